// Stand-in for the OPPO (HeyTap) push SDK (com.heytap.msp.push, not served; its servers command devices):
// the callback interface of its 2.x/3.0 API that the app implements.
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int responseCode, String registerID);

    void onUnRegister(int responseCode);

    void onSetPushTime(int responseCode, String pushTime);

    void onGetPushStatus(int responseCode, int status);

    void onGetNotificationStatus(int responseCode, int status);
}

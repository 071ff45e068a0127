/*
 * Implements the heytap push callback interface. The register callback stores the returned
 * register id in ThirdPushTokenMgr and then forwards it with setPushTokenToTIM, while every other
 * callback only logs its codes. Separately, createNotificationChannel registers a single
 * default-importance notification channel with a fixed id on devices that support channels.
 */
package test.jimei.thirdPush.oppoPush;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.heytap.msp.push.callback.ICallBackResultService;

import test.jimei.im.push.ThirdPushTokenMgr;

public class OPPOPushImpl implements ICallBackResultService {
    private static final String TAG = "hxg";

    @Override
    public void onRegister(int responseCode, String registerID) {
        Log.i(TAG, "oppo注册成功onRegister responseCode: " + responseCode + " registerID: " + registerID);
        // registerID is stored as given whatever responseCode holds, and it must be stored before
        // setPushTokenToTIM, which takes no argument.
        ThirdPushTokenMgr.getInstance().setThirdPushToken(registerID);
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
    }

    @Override
    public void onUnRegister(int i) {
        Log.i(TAG, "oppo注册失败onUnRegister responseCode: " + i);
    }

    @Override
    public void onSetPushTime(int i, String s) {
        Log.i(TAG, "onSetPushTime responseCode: " + i + " s: " + s);
    }

    @Override
    public void onGetPushStatus(int i, int i1) {
        Log.i(TAG, "onGetPushStatus responseCode: " + i + " status: " + i1);
    }

    @Override
    public void onGetNotificationStatus(int i, int i1) {
        Log.i(TAG, "onGetNotificationStatus responseCode: " + i + " status: " + i1);
    }

    /**
     * Does nothing below API 26. The channel id is fixed, so a repeated call addresses the same
     * channel rather than adding another, and context must be non-null because its
     * NotificationManager is fetched.
     */
    public void createNotificationChannel(Context context) {
        // notification channels exist from Android 8.0 (API 26) on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "OPPOChannelId";
            CharSequence channelName = "OPPO通知渠道";
            String channelDescription = "OPPO通知渠道";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            notificationChannel.setDescription(channelDescription);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }
}

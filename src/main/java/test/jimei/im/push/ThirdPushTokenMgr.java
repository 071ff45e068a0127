/*
 * A single shared instance keeps the last token given to setThirdPushToken. setPushTokenToTIM then
 * picks a business id from the lowercased manufacturer name and hands both to the IM offline push
 * manager. The token must be set first, or the send call only logs and returns. The result arrives
 * later through a callback and is only logged.
 */
package test.jimei.im.push;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;

/**
 * Keeps the push token a vendor receiver got and hands it to IM with the business id of the
 * device's brand (FCM's for other brands).
 */
public class ThirdPushTokenMgr {
    private static final String TAG = "hxg";
    /**
     * Created when the class loads, so getInstance needs no locking and always returns this one
     * object.
     */
    private static final ThirdPushTokenMgr INSTANCE = new ThirdPushTokenMgr();

    private String thirdPushToken;

    public static ThirdPushTokenMgr getInstance() {
        return INSTANCE;
    }

    public String getThirdPushToken() {
        return thirdPushToken;
    }

    public void setThirdPushToken(String thirdPushToken) {
        this.thirdPushToken = thirdPushToken;
    }

    public void setPushTokenToTIM() {
        // Copied to a local so the empty check and the send use the same value.
        String token = thirdPushToken;
        // TextUtils.isEmpty is true for both null and "", so nothing is sent until a non-empty
        // token has been set.
        if (TextUtils.isEmpty(token)) {
            Log.i(TAG, "setPushTokenToTIM third token is empty");
            return;
        }
        // Lowercased so the checks below match regardless of case. For example, "Xiaomi" becomes
        // "xiaomi" and selects XM_PUSH_BUZID. A null manufacturer becomes "" and falls through to
        // the last branch.
        String brand = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        long businessID;
        // These are contains checks, not equals, run in order, and the first match wins.
        if (brand.contains("xiaomi")) {
            businessID = PrivateConstants.XM_PUSH_BUZID;
        } else if (brand.contains("meizu")) {
            businessID = PrivateConstants.MZ_PUSH_BUZID;
        } else if (brand.contains("oppo")) {
            businessID = PrivateConstants.OPPO_PUSH_BUZID;
        } else if (brand.contains("vivo")) {
            businessID = PrivateConstants.VIVO_PUSH_BUZID;
        } else {
            // Any brand not matched above gets the FCM id.
            businessID = PrivateConstants.GOOGLE_FCM_PUSH_BUZID;
        }
        // The callback runs later. Both outcomes are only logged, so a failed upload is not
        // retried here.
        V2TIMManager.getOfflinePushManager().setOfflinePushConfig(new V2TIMOfflinePushConfig(businessID, token), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "setOfflinePushToken success");
            }

            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "setOfflinePushToken err code = " + code + " " + desc);
            }
        });
    }
}

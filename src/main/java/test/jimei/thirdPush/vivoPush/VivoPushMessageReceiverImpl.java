/*
 * Vivo push receiver that only logs the registration id, plus a static extra string that getParams
 * hands out once.
 */
package test.jimei.thirdPush.vivoPush;

import android.content.Context;
import android.util.Log;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class VivoPushMessageReceiverImpl extends OpenClientPushMessageReceiver {
    private static final String TAG = "hxg";
    private static String sExt = "";

    @Override
    public void onReceiveRegId(Context context, String s) {
        Log.i(TAG, "onReceiveRegId = " + s);
    }

    // returns the stored extra once and clears it
    public static String getParams() {
        // Read, then reset: a second call returns "" until sExt is set again.
        String ext = sExt;
        sExt = "";
        return ext;
    }

}

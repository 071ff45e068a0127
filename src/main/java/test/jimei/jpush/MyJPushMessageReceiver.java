package test.jimei.jpush;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import test.jimei.activity.BaseActivity;

/**
 * Turns a JPush custom message into BaseActivity's MESSAGE_RECEIVED_ACTION local broadcast, with the
 * text under KEY_MESSAGE and the extras JSON under KEY_EXTRAS (only when it is a non-empty JSON object).
 */
public class MyJPushMessageReceiver extends JPushMessageReceiver {
    private static final String TAG = "hxg";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e(TAG, "[onMessage] " + customMessage);
        Intent msgIntent = new Intent(BaseActivity.MESSAGE_RECEIVED_ACTION);
        msgIntent.putExtra(BaseActivity.KEY_MESSAGE, customMessage.message);
        if (!ExampleUtil.isEmpty(customMessage.extra)) {
            try {
                if (new JSONObject(customMessage.extra).length() > 0) {
                    msgIntent.putExtra(BaseActivity.KEY_EXTRAS, customMessage.extra);
                }
            } catch (JSONException e) {
                Log.e(TAG, "extras not JSON: " + customMessage.extra);
            }
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
    }
}

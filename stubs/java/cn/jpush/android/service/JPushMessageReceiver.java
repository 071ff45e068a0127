// Stand-in for the JPush SDK (cn.jpush.android, not served; its servers command devices):
// the receiver base class through which custom messages reach the app. deliver(...) stands in for the server: it
// broadcasts a CustomMessage (action cn.jpush.android.intent.RECEIVE_MESSAGE, category = the app's package) to the
// receiver that the manifest registers for it, whose onMessage then gets it.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    public static void deliver(Context context, CustomMessage message) {
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtra(JPushInterface.EXTRA_MSG_ID, message.messageId);
        intent.putExtra(JPushInterface.EXTRA_MESSAGE, message.message);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, message.extra);
        intent.putExtra(JPushInterface.EXTRA_TITLE, message.title);
        context.sendBroadcast(intent);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            CustomMessage message = new CustomMessage(intent.getStringExtra(JPushInterface.EXTRA_MESSAGE),
                    intent.getStringExtra(JPushInterface.EXTRA_EXTRA), intent.getStringExtra(JPushInterface.EXTRA_TITLE));
            message.messageId = intent.getStringExtra(JPushInterface.EXTRA_MSG_ID);
            onMessage(context, message);
        }
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }
}

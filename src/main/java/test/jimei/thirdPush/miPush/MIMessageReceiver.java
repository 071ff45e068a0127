/*
 * Handles Xiaomi push SDK callbacks by first relaying each one to a JPush
 * PluginXiaomiPlatformsReceiver and then logging it. The register result also extracts the
 * registration id, stores it in the ThirdPushTokenMgr singleton and forwards it with
 * setPushTokenToTIM. Command results go to the plugin first and then to the superclass.
 */
package test.jimei.thirdPush.miPush;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.service.PluginXiaomiPlatformsReceiver;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import test.jimei.im.push.ThirdPushTokenMgr;

public class MIMessageReceiver extends PushMessageReceiver {

  /**
   * Last registration id taken from a successful register result on this instance; null until one
   * arrives.
   */
  private String mRegId;
  final PluginXiaomiPlatformsReceiver receiver = new PluginXiaomiPlatformsReceiver();
  private static final String TAG = "hxg";



  @Override
  public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    Log.d(TAG, "onReceivePassThroughMessage is called. ");

    receiver.onReceivePassThroughMessage(  context,  message);

  }

  @Override
  public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    receiver.onNotificationMessageClicked(context,  message);
    Log.d(TAG, "onNotificationMessageClicked miPushMessage " + message.toString());
    // TextUtils.isEmpty is true both for a missing "ext" key and for an empty value, and either
    // case is only logged.
    if (TextUtils.isEmpty(message.getExtra().get("ext"))) {
      Log.w(TAG, "onNotificationMessageClicked: no extra data found");
    }

  }

  @Override
  public void onNotificationMessageArrived(Context context, MiPushMessage message) {

    receiver.onNotificationMessageArrived(context,  message);
    Log.d(TAG, "onNotificationMessageArrived is called. ");

  }

  @Override
  public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    receiver.onReceiveRegisterResult( context,  message);

    Log.d(TAG, "onReceiveRegisterResult is called. " + message.toString());
    String command = message.getCommand();
    String arg = null;
    List<String> commandArguments = message.getCommandArguments();
    // Only the first argument is read, and with no arguments arg stays null.
    if (commandArguments != null && commandArguments.size() > 0) {
      arg = commandArguments.get(0);
    }
    Log.d(TAG, "cmd: " + command + " | arg: " + arg + " | result: " + message.getResultCode()
        + " | reason: " + message.getReason());
    // the first command argument of a successful register is the reg id
    if ("register".equals(command) && message.getResultCode() == 0) {
      // Any other command or a non-zero result code leaves mRegId as it was, and that earlier
      // value (null on a fresh instance) is still forwarded below.
      mRegId = arg;
    }
    Log.d(TAG, "regId: " + mRegId);
    ThirdPushTokenMgr.getInstance().setThirdPushToken(mRegId);
    ThirdPushTokenMgr.getInstance().setPushTokenToTIM();

  }

  @Override
  public void onCommandResult(Context context, MiPushCommandMessage message) {
    receiver.onCommandResult(context,message);
    super.onCommandResult(context, message);
  }
}

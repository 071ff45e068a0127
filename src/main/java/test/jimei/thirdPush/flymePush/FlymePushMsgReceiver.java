/*
 * Relays each callback of the com.meizu.cloud.pushsdk message receiver to a JPush
 * PluginMeizuPlatformsReceiver held in a field, passing the same arguments unchanged. The
 * register-status callback is the only one that does more. Before relaying, it stores the push id
 * in the ThirdPushTokenMgr singleton and then asks that manager to pass the token on through
 * setPushTokenToTIM.
 */
package test.jimei.thirdPush.flymePush;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.service.PluginMeizuPlatformsReceiver;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

import test.jimei.im.push.ThirdPushTokenMgr;

public class FlymePushMsgReceiver extends MzPushMessageReceiver {
  /**
   * One plugin instance lives for the life of this receiver object, and every override below
   * forwards to it, so the plugin sees the same events in the same order.
   */
  final PluginMeizuPlatformsReceiver receiver = new PluginMeizuPlatformsReceiver();

  @Override
  public void onReceive(Context context, Intent intent) {
    // The incoming intent is handed to the plugin, not to super.onReceive.
    receiver.onReceive(context, intent);
  }

  @Override
  public void onRegister(Context context, String pushId) {
    receiver.onRegister(context, pushId);
  }

  @Override
  public void onMessage(Context context, String message) {
    receiver.onMessage(context, message);
  }

  @Override
  public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
    String pushId = registerStatus.getPushId();
    Log.i("hxg", "魅族注册成功onRegisterStatus token = " + pushId);
    // The token has to be stored with setThirdPushToken before setPushTokenToTIM runs, because
    // that call takes no argument and works from whatever the manager already holds.
    ThirdPushTokenMgr.getInstance().setThirdPushToken(pushId);
    ThirdPushTokenMgr.getInstance().setPushTokenToTIM();

    // Relayed only after the local token work, so the plugin gets the same status object once the
    // manager is up to date.
    receiver.onRegisterStatus(context, registerStatus);
  }

  @Override
  public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
    receiver.onUnRegisterStatus(context, unRegisterStatus);
  }

  @Override
  public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
    receiver.onPushStatus(context, pushSwitchStatus);
  }

  @Override
  public void onSubTagsStatus(Context context, SubTagsStatus tagsStatus) {
    receiver.onSubTagsStatus(context, tagsStatus);
  }

  @Override
  public void onSubAliasStatus(Context context, SubAliasStatus aliasStatus) {
    receiver.onSubAliasStatus(context, aliasStatus);
  }

  @Override
  public void onNotificationClicked(Context context, MzPushMessage message) {
    receiver.onNotificationClicked(context, message);
  }

  @Override
  public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
    receiver.onNotificationArrived(context, mzPushMessage);
  }

  @Override
  public void onUnRegister(Context context, boolean b) {
    receiver.onUnRegister(context, b);
  }

  @Override
  public void onUpdateNotificationBuilder(PushNotificationBuilder pushNotificationBuilder) {
    receiver.onUpdateNotificationBuilder(pushNotificationBuilder);
  }
}

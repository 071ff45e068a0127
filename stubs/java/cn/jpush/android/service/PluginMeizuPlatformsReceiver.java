// Stand-in for the JPush SDK (cn.jpush.android, not served; its servers command devices):
// JPush's Meizu plugin receiver, to which the app's Meizu receiver forwards its callbacks; it does nothing with them.
package cn.jpush.android.service;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;

public class PluginMeizuPlatformsReceiver extends MzPushMessageReceiver {
}

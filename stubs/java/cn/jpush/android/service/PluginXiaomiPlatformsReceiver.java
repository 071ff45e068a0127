// Stand-in for the JPush SDK (cn.jpush.android, not served; its servers command devices):
// JPush's Xiaomi plugin receiver, to which the app's Xiaomi receiver forwards its callbacks; it does nothing with them.
package cn.jpush.android.service;

import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class PluginXiaomiPlatformsReceiver extends PushMessageReceiver {
}

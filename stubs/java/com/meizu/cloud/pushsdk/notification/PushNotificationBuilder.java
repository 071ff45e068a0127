// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk, not served; its servers command devices, so nothing arrives here):
// the notification style.
package com.meizu.cloud.pushsdk.notification;

public class PushNotificationBuilder {
}

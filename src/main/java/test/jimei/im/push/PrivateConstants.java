/*
 * Gathers the push-channel app keys, ids and secrets for several phone-vendor push services, the
 * long business id that goes with each channel, and an app id for crash reporting, all as public
 * static final constants with no logic.
 */
package test.jimei.im.push;

public class PrivateConstants {
    /**
     * These String and long constants are compile-time constants, so Java inlines them into the
     * classes that read them; after changing one, rebuild every class that uses it.
     */
    public static final String OPPO_PUSH_APPKEY = "YOUR_OPPO_PUSH_APPKEY";
    public static final String OPPO_PUSH_APPID = "YOUR_OPPO_PUSH_APPID";
    public static final String OPPO_PUSH_APPSECRET = "YOUR_OPPO_PUSH_APPSECRET";

    public static final String XM_PUSH_APPID = "YOUR_XM_PUSH_APPID";
    public static final String XM_PUSH_APPKEY = "YOUR_XM_PUSH_APPKEY";

    public static final String MZ_PUSH_APPKEY = "YOUR_MZ_PUSH_APPKEY";
    public static final String MZ_PUSH_APPID = "YOUR_MZ_PUSH_APPID";

    // 华为推送
    public static final long HW_PUSH_BUZID = 15814;
    public static final String HW_PUSH_APPID = "YOUR_HW_PUSH_APPID";

    // 谷歌原生推送
    public static final long GOOGLE_FCM_PUSH_BUZID = 0;

    // OPPO推送
    public static final long OPPO_PUSH_BUZID = 15818;

    // VIVO推送
    public static final long VIVO_PUSH_BUZID = 15816;
    public static final String VIVO_PUSH_APPKEY = "YOUR_VIVO_PUSH_APPKEY";
    public static final String VIVO_PUSH_APPID = "YOUR_VIVO_PUSH_APPID";

    // 魅族推送
    public static final long MZ_PUSH_BUZID = 15815;

    // 小米推送
    public static final long XM_PUSH_BUZID = 15810;

    // Bugly APPID的值
    public static final String BUGLY_APPID = "";
}

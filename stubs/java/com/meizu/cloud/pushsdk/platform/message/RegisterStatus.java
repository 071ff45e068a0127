// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk, not served; its servers command devices, so nothing arrives here):
// the result of a registration, with the push id.
package com.meizu.cloud.pushsdk.platform.message;

public class RegisterStatus {
    private String code;
    private String message;
    private String pushId;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }
}

// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk, not served; its servers command devices, so nothing arrives here):
// a status result.
package com.meizu.cloud.pushsdk.platform.message;

public class SubAliasStatus {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

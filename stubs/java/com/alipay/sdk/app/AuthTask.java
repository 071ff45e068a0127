// Stand-in for Alipay's AuthTask (com.alipay.sdk 15.8.12 is served, but with no Alipay app it signs in through
// Alipay's servers, which cannot be reached here): authV2 refuses, with the SDK's network-error status 6002.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    public synchronized Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6002");
        result.put("result", "");
        result.put("memo", "网络连接出错");
        return result;
    }
}

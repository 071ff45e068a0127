// Stand-in for Alipay's PayTask (com.alipay.sdk 15.8.12 is served, but with no Alipay app it pays through Alipay's
// servers, which cannot be reached here): payV2 answers unpaid, with the SDK's network-error status 6002.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6002");
        result.put("result", "");
        result.put("memo", "网络连接出错");
        return result;
    }
}

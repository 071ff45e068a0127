/*
 * Copies resultStatus, result and memo out of the map Alipay's pay call returns. A null map leaves
 * all three null, and so does any missing key.
 */
package test.jimei.zfb;

import java.util.Map;

/**
 * 支付宝 PayTask.payV2 返回结果：resultStatus、result、memo
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        // result is kept raw, unlike in AuthResult, which splits it into fields.
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    /**
     * 9000 为支付成功
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}

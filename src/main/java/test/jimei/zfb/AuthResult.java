/*
 * Wraps the map returned by Alipay's auth call, keeping resultStatus, result and memo. It then
 * splits result on '&' and on the first '=' of each pair to pull out four named values. A null map
 * leaves every field null, and a missing result leaves the four parsed fields null.
 */
package test.jimei.zfb;

import java.util.Map;

/**
 * 支付宝 AuthTask.authV2 返回结果：resultStatus、result、memo，
 * 以及 result 中 key=value&key=value 里的 result_code、auth_code、alipay_open_id、user_id
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;
    private String alipayOpenId;
    private String userId;

    /**
     * @param removeBrackets 去掉取值两端的双引号
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        if (result == null) {
            return;
        }
        // Example: result result_code=200&auth_code="abc" with removeBrackets true gives
        // resultCode 200 and authCode abc. Pairs without '=' are skipped, and a repeated key keeps
        // its last value.
        for (String pair : result.split("&")) {
            // Only the first '=' splits the pair, so a value may itself contain '='.
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            // A lone '"' both starts and ends with a quote; the length test keeps substring(1, 0)
            // from throwing on it.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            switch (key) {
                case "result_code":
                    resultCode = value;
                    break;
                case "auth_code":
                    authCode = value;
                    break;
                case "alipay_open_id":
                    alipayOpenId = value;
                    break;
                case "user_id":
                    userId = value;
                    break;
                // Other keys are dropped here but still show through the raw result in toString.
                default:
                    break;
            }
        }
    }

    /**
     * 9000 为操作成功
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * 200 为授权成功
     */
    public String getResultCode() {
        return resultCode;
    }

    /**
     * 授权码，服务端用它绑定账号
     */
    public String getAuthCode() {
        return authCode;
    }

    @Override
    public String toString() {
        return "authCode={" + authCode + "}; resultStatus={" + resultStatus + "}; memo={" + memo + "}; resultCode={" + resultCode
                + "}; alipayOpenId={" + alipayOpenId + "}; userId={" + userId + "}; result={" + result + "}";
    }
}

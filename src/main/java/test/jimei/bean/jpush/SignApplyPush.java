package test.jimei.bean.jpush;

/**
 * Push extras of a clock-in application or its result.
 */
public class SignApplyPush {

    private String type;
    private String status;

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }
}

package test.jimei.bean;

/**
 * Result of an invite code check; only code and message are read.
 */
public class CheckShareCode {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

package test.jimei.bean;

/**
 * Result of a profile update; only code and message are read.
 */
public class MyInfo {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

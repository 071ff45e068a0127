package test.jimei.bean;

/**
 * Result of sending an interview; only code and message are read.
 */
public class SendInterviewBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

package test.jimei.bean;

/**
 * Result of creating an order; only code and message are read.
 */
public class OrderBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

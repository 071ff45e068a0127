package test.jimei.bean;

/**
 * Response whose data, when there is one, is a plain string.
 */
public class Empty {

    private int code;
    private String message;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}

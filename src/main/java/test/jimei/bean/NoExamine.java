package test.jimei.bean;

/**
 * Count of clock-ins waiting for review in data.
 */
public class NoExamine {

    private int code;
    private String message;
    private int data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getData() {
        return data;
    }
}

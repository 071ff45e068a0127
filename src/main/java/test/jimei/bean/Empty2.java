package test.jimei.bean;

/**
 * Response whose data is a flag: the new published state of a position.
 */
public class Empty2 {

    private int code;
    private String message;
    private boolean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isData() {
        return data;
    }
}

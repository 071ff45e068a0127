package test.jimei.bean;

/**
 * Agency address response: data is the address text.
 */
public class AgentCompany {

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

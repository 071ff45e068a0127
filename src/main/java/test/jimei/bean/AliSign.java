package test.jimei.bean;

/**
 * Alipay authorization info: data is the signed request string.
 */
public class AliSign {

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

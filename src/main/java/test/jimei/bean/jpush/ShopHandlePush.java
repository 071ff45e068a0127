package test.jimei.bean.jpush;

/**
 * Push extras of a shop review result; status is "true" or "false".
 */
public class ShopHandlePush {

    private String type;
    private String status;

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }
}

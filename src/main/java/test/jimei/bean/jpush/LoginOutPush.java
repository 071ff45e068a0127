package test.jimei.bean.jpush;

/**
 * Push extras; type names the message.
 */
public class LoginOutPush {

    private String type;

    public String getType() {
        return type;
    }
}

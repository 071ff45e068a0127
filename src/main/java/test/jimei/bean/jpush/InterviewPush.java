package test.jimei.bean.jpush;

/**
 * Push extras; type names the message.
 */
public class InterviewPush {

    private String type;

    public String getType() {
        return type;
    }
}

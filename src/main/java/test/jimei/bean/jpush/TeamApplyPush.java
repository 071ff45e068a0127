package test.jimei.bean.jpush;

/**
 * Push extras of a team application.
 */
public class TeamApplyPush {

    private String type;

    public String getType() {
        return type;
    }
}

package test.jimei.bean.jpush;

/**
 * Push extras of a team application result.
 */
public class TeamApplyResultPush {

    private String type;
    private String status;

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }
}

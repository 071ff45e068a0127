package test.jimei.bean.jpush;

/**
 * Push extras; type names the message.
 */
public class ArticleGreyPush {

    private String type;

    public String getType() {
        return type;
    }
}

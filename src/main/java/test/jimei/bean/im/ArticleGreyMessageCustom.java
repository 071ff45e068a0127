package test.jimei.bean.im;

/**
 * IM custom message shown as a grey tip, with one text for models and one for brokers.
 */
public class ArticleGreyMessageCustom {

    private String cellName;
    private String modelPrompt;
    private String otherPrompt;

    public String getCellName() {
        return cellName;
    }

    public String getModelPrompt() {
        return modelPrompt;
    }

    public String getOtherPrompt() {
        return otherPrompt;
    }
}

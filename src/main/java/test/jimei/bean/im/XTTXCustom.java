/*
 * Holds five strings from a custom IM message: cellName, picture, title, summary and url. None has
 * a setter, so reflection must fill them, and each is null when absent.
 */
package test.jimei.bean.im;

/**
 * IM custom message of a web card.
 */
public class XTTXCustom {

    private String cellName;
    private String picture;
    private String title;
    private String summary;
    private String url;

    public String getCellName() {
        return cellName;
    }

    public String getPicture() {
        return picture;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getUrl() {
        return url;
    }
}

/*
 * Holds a single document as parsed from a response: a title and an HTML body under data.
 */
package test.jimei.bean;

/**
 * One platform document (title and HTML content).
 */
public class ArticleOne {

    private int code;
    private String message;
    /**
     * Null when the response carries no data, so callers check it before reading the title or
     * body.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}

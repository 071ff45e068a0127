/*
 * Holds one page of articles as parsed from a response, each row being just a title and its HTML
 * body, plus a page count for paging.
 */
package test.jimei.bean;

import java.util.List;

/**
 * Page of articles (title and HTML content).
 */
public class ArticleBean {

    private int code;
    private String message;
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * Rows of the current page; null when the response has none.
         */
        private List<DataBean> data;
        /**
         * Total pages available, so loading stops after the last one.
         */
        private int total_page;

        public List<DataBean> getData() {
            return data;
        }

        public int getTotal_page() {
            return total_page;
        }

        public static class DataBean {

            private String title;
            /**
             * HTML markup, which has to be rendered as HTML rather than shown as plain text.
             */
            private String content;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }
        }
    }
}

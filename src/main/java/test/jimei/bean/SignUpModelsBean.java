/*
 * Wraps a paged list in two levels. The outer object has a code, a message and a DataBeanX.
 * DataBeanX has the entries and a total page count. Each entry has an int id, a portrait URL and a
 * nickname, and no setters, so reflection must fill them.
 */
package test.jimei.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Page of job seekers a broker can put into an order.
 */
public class SignUpModelsBean {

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

        private List<DataBean> data;
        /**
         * Reads 0 rather than null when absent, like every int field in this file.
         */
        private int total_page;

        public List<DataBean> getData() {
            return data;
        }

        public int getTotal_page() {
            return total_page;
        }

        /**
         * Passed back to the order screen in an Intent.
         */
        public static class DataBean implements Serializable {

            /**
             * Every field added to this Serializable class must be serializable too, or putting an
             * entry into an Intent fails.
             */
            private int id;
            private String headPortrait;
            private String nickname;

            public int getId() {
                return id;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public String getNickname() {
                return nickname;
            }
        }
    }
}

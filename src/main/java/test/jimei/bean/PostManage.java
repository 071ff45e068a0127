/*
 * Wraps a page of positions: DataBeanX holds the DataBean list and total_page. Each DataBean holds
 * an id for the row and for its publisher, a name, a tag list, the publisher's name and the money
 * as text. With getters only, unset fields read 0 or null.
 */
package test.jimei.bean;

import java.util.List;

/**
 * Page of the shop's positions.
 */
public class PostManage {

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
        private int total_page;

        public List<DataBean> getData() {
            return data;
        }

        public int getTotal_page() {
            return total_page;
        }

        public static class DataBean {

            private int id;
            private int publisherId;
            private String name;
            /**
             * Weight label then height label.
             */
            private List<String> tags;
            private String publisher;
            private String money;

            public int getId() {
                return id;
            }

            public int getPublisherId() {
                return publisherId;
            }

            public String getName() {
                return name;
            }

            /**
             * Returns the list as stored. Reading the height label calls get(1), which throws
             * IndexOutOfBoundsException when fewer than two tags arrived, so check size() first.
             */
            public List<String> getTags() {
                return tags;
            }

            public String getPublisher() {
                return publisher;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}

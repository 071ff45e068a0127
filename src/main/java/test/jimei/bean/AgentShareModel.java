/*
 * Holds one page of the broker's models as parsed from a response, each with the id, avatar,
 * nickname and body figures that a card shows. A total page count travels with the rows for
 * paging.
 */
package test.jimei.bean;

import java.util.List;

/**
 * Page of the broker's own models, offered as cards in a chat.
 */
public class AgentShareModel {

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
         * The models of the requested page only.
         */
        private List<DataBean> data;
        /**
         * Number of pages available, used to tell whether more can be requested.
         */
        private int total_page;

        public List<DataBean> getData() {
            return data;
        }

        public int getTotal_page() {
            return total_page;
        }

        public static class DataBean {

            /**
             * Model id, 0 when absent from the entry.
             */
            private int id;
            private String headPortrait;
            private String nickname;
            /**
             * Height and weight arrive as Strings and are not parsed here; convert them before
             * comparing as numbers.
             */
            private String height;
            private String weight;

            public int getId() {
                return id;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHeight() {
                return height;
            }

            public String getWeight() {
                return weight;
            }
        }
    }
}

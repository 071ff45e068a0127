/*
 * Wraps a paged list: code, message, then a DataBeanX with the entries and a total page count.
 * Each entry holds an int memberId, a portrait URL, a member name and an int num.
 */
package test.jimei.bean;

import java.util.List;

/**
 * Page of an agency's brokers.
 */
public class TeamChargeAgentDirectorListBean {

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
         * Reads 0 when absent, as do memberId and num.
         */
        private int total_page;

        public List<DataBean> getData() {
            return data;
        }

        public int getTotal_page() {
            return total_page;
        }

        public static class DataBean {

            private int memberId;
            private String headPortrait;
            private String memberName;
            /**
             * This is an unexplained int count. It is stored as received and not checked here.
             */
            private int num;

            public int getMemberId() {
                return memberId;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public String getMemberName() {
                return memberName;
            }

            public int getNum() {
                return num;
            }
        }
    }
}

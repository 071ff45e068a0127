/*
 * Wraps a paged list of members. Besides the entries and total_page, DataBeanX carries a second
 * int, data_total. Each entry has a memberId, a portrait URL, a name, and days and surplusDay as
 * ints.
 */
package test.jimei.bean;

import java.util.List;

/**
 * Page of team members with their worked and remaining days.
 */
public class TeamMemberListBean {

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
        /**
         * This second total sits next to total_page. The two are independent ints, and both read 0
         * when absent.
         */
        private int data_total;

        public List<DataBean> getData() {
            return data;
        }

        public int getTotal_page() {
            return total_page;
        }

        public int getData_total() {
            return data_total;
        }

        public static class DataBean {

            private int memberId;
            private String headPortrait;
            private String memberName;
            private int days;
            /**
             * Stored as sent rather than derived from days. Nothing here keeps the two consistent,
             * and it reads 0 if missing.
             */
            private int surplusDay;

            public int getMemberId() {
                return memberId;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public String getMemberName() {
                return memberName;
            }

            public int getDays() {
                return days;
            }

            public int getSurplusDay() {
                return surplusDay;
            }
        }
    }
}

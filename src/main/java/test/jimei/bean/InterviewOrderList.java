/*
 * Holds one page of interview entries, waiting for review or already reviewed, as parsed from a
 * response. Each entry has an id, the member's avatar and nickname, when it was added and a reason
 * text, plus a page count.
 */
package test.jimei.bean;

import java.util.List;

/**
 * Page of interviews to review or reviewed.
 */
public class InterviewOrderList {

    private int code;
    private String message;
    /**
     * Null when the response has no data; callers check it before reading the page.
     */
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
         * Entries of the current page only.
         */
        private List<DataBean> data;
        /**
         * Number of pages, used to tell whether more entries can be requested.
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
             * Entry id to use when acting on the interview.
             */
            private int id;
            /**
             * Null if the entry has no member key, so check it before reading the avatar or name.
             */
            private MemberBean member;
            private String addTime;
            /**
             * Free text; null when the entry carries no reason.
             */
            private String reason;

            public int getId() {
                return id;
            }

            public MemberBean getMember() {
                return member;
            }

            public String getAddTime() {
                return addTime;
            }

            public String getReason() {
                return reason;
            }

            public static class MemberBean {

                private String headPortrait;
                private String nickname;

                public String getHeadPortrait() {
                    return headPortrait;
                }

                public String getNickname() {
                    return nickname;
                }
            }
        }
    }
}

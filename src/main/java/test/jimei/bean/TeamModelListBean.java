/*
 * Unlike the paged beans in this package, data here is a plain List with no page count, so one
 * response holds the whole list. Each entry has a memberId, a portrait URL, a name and two time
 * strings.
 */
package test.jimei.bean;

import java.util.List;

/**
 * Members of a team group with their contract dates.
 */
public class TeamModelListBean {

    private int code;
    private String message;
    /**
     * Null when the response leaves it out, so check it before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int memberId;
        private String headPortrait;
        private String memberName;
        /**
         * confirmTime and endTime stay strings, so any date arithmetic between them needs parsing
         * first.
         */
        private String confirmTime;
        private String endTime;

        public int getMemberId() {
            return memberId;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getConfirmTime() {
            return confirmTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}

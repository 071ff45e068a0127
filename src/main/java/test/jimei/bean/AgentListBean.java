/*
 * Holds a list of brokers as parsed from a response: each entry gives the member id together with
 * the name and avatar to display for it.
 */
package test.jimei.bean;

import java.util.List;

/**
 * Recommended brokers (for a shop or for a model).
 */
public class AgentListBean {

    private int code;
    private String message;
    /**
     * Null rather than empty when the response carries no data.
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

        /**
         * Left at 0 if the entry has no memberId key.
         */
        private int memberId;
        private String memberName;
        private String headPortrait;

        public int getMemberId() {
            return memberId;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }
    }
}

/*
 * Holds a single interview invitation as parsed from a response: the broker's nickname and phone,
 * the time and place, remarks and the model's answer.
 */
package test.jimei.bean;

/**
 * One interview invitation.
 */
public class InterviewOrderBean {

    private int code;
    private String message;
    /**
     * Null when the response carries no data.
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

        /**
         * Null when absent, so reading the nickname needs a null check.
         */
        private AgentMemberBean agentMember;
        /**
         * The phone comes as a separate field rather than inside agentMember.
         */
        private String agentMemberPhone;
        /**
         * Time string shown as sent; nothing here parses it.
         */
        private String interviewTime;
        private String address;
        private String remarks;
        /**
         * 0 unanswered, 1 accepted, 2 refused by the model.
         */
        private int modelStatus;

        public AgentMemberBean getAgentMember() {
            return agentMember;
        }

        public String getAgentMemberPhone() {
            return agentMemberPhone;
        }

        public String getInterviewTime() {
            return interviewTime;
        }

        public String getAddress() {
            return address;
        }

        public String getRemarks() {
            return remarks;
        }

        /**
         * An int that defaults to 0, so a response without modelStatus reads as unanswered.
         */
        public int getModelStatus() {
            return modelStatus;
        }

        public static class AgentMemberBean {

            private String nickname;

            public String getNickname() {
                return nickname;
            }
        }
    }
}

/*
 * Carries one agency's month of achievement: a total plus one row per broker with the deal count
 * and amount. This class maps only data; any code or message in the response is not read into it.
 */
package test.jimei.bean;

import java.util.List;

/**
 * An agency's achievement of a month: the total and one row per broker.
 */
public class CompanyAchievementBean {

    /**
     * Null when the response has no data, and with no code field here that null check is the only
     * sign of a failed result.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Month total as text, shown as sent.
         */
        private String totalMoney;
        /**
         * One row per broker; null rather than empty when the key is missing.
         */
        private List<ListBean> list;

        public String getTotalMoney() {
            return totalMoney;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int memberId;
            private String memberName;
            /**
             * Team the broker belongs to, 0 when the key is absent.
             */
            private int teamId;
            private String headPortrait;
            /**
             * Number of people the broker closed deals with in the month.
             */
            private int dealNumberOfPeople;
            /**
             * Amount as text; parse before adding rows together.
             */
            private String money;

            public int getMemberId() {
                return memberId;
            }

            public String getMemberName() {
                return memberName;
            }

            public int getTeamId() {
                return teamId;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public int getDealNumberOfPeople() {
                return dealNumberOfPeople;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}

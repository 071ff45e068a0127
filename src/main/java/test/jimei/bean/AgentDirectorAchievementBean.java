/*
 * Carries one broker's month of earnings as parsed from a response: the month total sits beside
 * one page of transactions, and each transaction names the order, shop or member it came from.
 * Only getters exist, so values reach these fields only when the JSON is parsed into them, and
 * each field name has to match its JSON key.
 */
package test.jimei.bean;

import java.util.List;

/**
 * One broker's earnings of a month: the month total and a page of transactions.
 */
public class AgentDirectorAchievementBean {

    /**
     * Left at 0 when the response has no code key.
     */
    private int code;
    private String message;
    /**
     * Null when the response has no data, so callers check it before reading the total or the
     * page.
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
         * Kept as a String and shown as sent; parse it before doing any arithmetic.
         */
        private String totalMoney;
        private CompanyTransactionPageBean companyTransactionPage;

        public String getTotalMoney() {
            return totalMoney;
        }

        public CompanyTransactionPageBean getCompanyTransactionPage() {
            return companyTransactionPage;
        }

        public static class CompanyTransactionPageBean {

            /**
             * Only the rows of the current page; earlier pages are not included here.
             */
            private List<DataBean> data;
            /**
             * Number of pages, so a caller loading more can tell when the last one has been
             * reached.
             */
            private int total_page;

            public List<DataBean> getData() {
                return data;
            }

            public int getTotal_page() {
                return total_page;
            }

            public static class DataBean {

                private String addTime;
                private String money;
                /**
                 * One of the GLF_* codes; the text shown is chosen by it.
                 */
                private String typeCode;
                /**
                 * The three from* fields describe where the money came from; any of them stays
                 * null when the response omits it.
                 */
                private String fromModelOrder;
                private String fromShopName;
                private String fromMemberNickName;

                public String getAddTime() {
                    return addTime;
                }

                public String getMoney() {
                    return money;
                }

                public String getTypeCode() {
                    return typeCode;
                }

                public String getFromModelOrder() {
                    return fromModelOrder;
                }

                public String getFromShopName() {
                    return fromShopName;
                }

                public String getFromMemberNickName() {
                    return fromMemberNickName;
                }
            }
        }
    }
}

/*
 * Holds the user's most recently published position so that a new one can start from the same
 * figures. Every figure except id arrives as a String and is neither parsed nor checked here.
 */
package test.jimei.bean;

/**
 * The last position published by the current user; id 0 when there is none.
 */
public class LastPost {

    private int code;
    private String message;
    /**
     * Null when the response carries no data, which is different from a position whose id is 0.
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
         * Also 0 when the key is missing, so a missing id reads the same as no previous position.
         */
        private int id;
        /**
         * Height and weight are text, ready to copy back into form fields unchanged.
         */
        private String height;
        private String weight;
        /**
         * salary and minSalary are separate texts; nothing here checks that one is not below the
         * other.
         */
        private String salary;
        private String minSalary;
        /**
         * Proportion kept as text; it has to be parsed before any comparison.
         */
        private String minProportion;
        /**
         * stay and stayData travel as a pair of texts and are shown as sent.
         */
        private String stay;
        private String stayData;
        /**
         * Subsidy and traffic figures as text, empty or null when not set.
         */
        private String subsidy;
        private String traffic;
        /**
         * Amount as text, copied as it is.
         */
        private String marketingMoney;
        /**
         * The three proportion fields are independent Strings, one per level; nothing here relates
         * them or checks any sum.
         */
        private String oneProportion;
        private String twoProportion;
        private String threeProportion;

        public int getId() {
            return id;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getSalary() {
            return salary;
        }

        public String getMinSalary() {
            return minSalary;
        }

        public String getMinProportion() {
            return minProportion;
        }

        public String getStay() {
            return stay;
        }

        public String getStayData() {
            return stayData;
        }

        public String getSubsidy() {
            return subsidy;
        }

        public String getTraffic() {
            return traffic;
        }

        public String getMarketingMoney() {
            return marketingMoney;
        }

        public String getOneProportion() {
            return oneProportion;
        }

        public String getTwoProportion() {
            return twoProportion;
        }

        public String getThreeProportion() {
            return threeProportion;
        }
    }
}

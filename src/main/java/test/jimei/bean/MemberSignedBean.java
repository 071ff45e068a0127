/*
 * Carries a response whose DataBean holds the contract's entry and end times as text, the earned
 * money, two day counts and a list with one DateItemsBean per day. Readers walk from getData() to
 * getDateItems(). There are no setters, so fields are filled only reflectively, and absent ones
 * keep their defaults.
 */
package test.jimei.bean;

import java.util.List;

/**
 * A member's clock-in month: contract bounds, earnings and one item per day.
 */
public class MemberSignedBean {

    private int code;
    private String message;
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

        private String entryTime;
        private String endTime;
        /**
         * money is a double, so sums of such values can show binary rounding: 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        private double money;
        private int days;
        private int surplusDay;
        private List<DateItemsBean> dateItems;

        public String getEntryTime() {
            return entryTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public double getMoney() {
            return money;
        }

        public int getDays() {
            return days;
        }

        public int getSurplusDay() {
            return surplusDay;
        }

        /**
         * Returns the stored list itself, not a copy, or null when the field was never set.
         */
        public List<DateItemsBean> getDateItems() {
            return dateItems;
        }

        public static class DateItemsBean {

            private boolean isSign;
            private int status;
            private String data;

            public boolean isIsSign() {
                return isSign;
            }

            public int getStatus() {
                return status;
            }

            public String getData() {
                return data;
            }
        }
    }
}

/*
 * Carries a response made of an int code, a string message and one rule object, which holds an int
 * id, start and end times as strings, and an int maximum distance. Nothing here sets these fields,
 * so reflection must fill them, as a JSON parser does.
 */
package test.jimei.bean;

/**
 * The shop's clock-in rule.
 */
public class ShopSignSettingBean {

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

        private int id;
        private String signStartTime;
        private String signEndTime;
        /**
         * Reads 0 when the response leaves it out, because an unset int keeps Java's default.
         */
        private int maxSignDistance;

        public int getId() {
            return id;
        }

        public String getSignStartTime() {
            return signStartTime;
        }

        public String getSignEndTime() {
            return signEndTime;
        }

        public int getMaxSignDistance() {
            return maxSignDistance;
        }
    }
}

/*
 * Wraps one offer's shop name, director phone, a day count and an address in the code, message and
 * data envelope, read only through getters.
 */
package test.jimei.bean;

/**
 * The model's offer; data is null when there is none.
 */
public class OfferBean {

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

        private String shopName;
        private String directorPhone;
        /**
         * Because day is an int, an unset value reads 0, the same as a sent 0.
         */
        private int day;
        private String address;

        public String getShopName() {
            return shopName;
        }

        public String getDirectorPhone() {
            return directorPhone;
        }

        public int getDay() {
            return day;
        }

        public String getAddress() {
            return address;
        }
    }
}

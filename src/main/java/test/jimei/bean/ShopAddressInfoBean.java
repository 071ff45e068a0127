/*
 * Wraps a DataBean with the shop's title, its address and its position as two doubles.
 */
package test.jimei.bean;

/**
 * Name and location of the user's shop.
 */
public class ShopAddressInfoBean {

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

        private String title;
        private String address;
        /**
         * lat and lng are primitives, so an unset pair reads 0.0 and 0.0, which is a real point
         * and cannot be told apart from a sent zero.
         */
        private double lat;
        private double lng;

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}

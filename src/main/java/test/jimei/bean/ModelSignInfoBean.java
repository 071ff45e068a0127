/*
 * Wraps today's clock-in state. DataBean mixes an int status, a boolean isSign, an int isLate, the
 * shop's name and address, and start and end times as text. modelSignTime and reason are typed
 * Object, so a caller must test for null and for the runtime type before casting.
 */
package test.jimei.bean;

/**
 * Today's clock-in state of the current model and the rule of the shop.
 */
public class ModelSignInfoBean {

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

        private int status;
        /**
         * A missing isSign reads false and a missing isLate reads 0, so absence cannot be told
         * apart from a sent false or 0.
         */
        private boolean isSign;
        private int isLate;
        private Object modelSignTime;
        private Object reason;
        private String signShopName;
        private String signAddress;
        private String signStartTime;
        private String signEndTime;

        public int getStatus() {
            return status;
        }

        public boolean isIsSign() {
            return isSign;
        }

        public int getIsLate() {
            return isLate;
        }

        public Object getModelSignTime() {
            return modelSignTime;
        }

        public Object getReason() {
            return reason;
        }

        public String getSignShopName() {
            return signShopName;
        }

        public String getSignAddress() {
            return signAddress;
        }

        public String getSignStartTime() {
            return signStartTime;
        }

        public String getSignEndTime() {
            return signEndTime;
        }
    }
}

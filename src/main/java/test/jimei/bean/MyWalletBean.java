/*
 * Wraps a DataBean with historical and daily earnings plus a nested WalletBean holding the balance
 * and the frozen amount, every amount kept as a String. Reading the balance takes
 * getData().getWallet().getBalance(), and any link may be null, since fields without setters are
 * only set reflectively.
 */
package test.jimei.bean;

/**
 * The user's wallet; the amounts are strings shown as they are.
 */
public class MyWalletBean {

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

        private WalletBean wallet;
        private String historicalEarnings;
        private String dayEarnings;

        public WalletBean getWallet() {
            return wallet;
        }

        public String getHistoricalEarnings() {
            return historicalEarnings;
        }

        public String getDayEarnings() {
            return dayEarnings;
        }

        public static class WalletBean {

            /**
             * Because these amounts are text, they are returned with no formatting or rounding
             * applied here.
             */
            private String balance;
            private String freezing;

            public String getBalance() {
                return balance;
            }

            public String getFreezing() {
                return freezing;
            }
        }
    }
}

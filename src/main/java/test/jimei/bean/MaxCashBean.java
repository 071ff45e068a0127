package test.jimei.bean;

/**
 * Withdrawal rule: the most that may be withdrawn at once.
 */
public class MaxCashBean {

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

        private double dayMaxMoney;

        public double getDayMaxMoney() {
            return dayMaxMoney;
        }
    }
}

/*
 * Lists the cash-out accounts as parsed from a response, one entry per account type, with a flag
 * saying whether that type is bound and, if so, the holder's name and the account.
 */
package test.jimei.bean;

import java.util.List;

/**
 * Cash-out accounts, one entry per account type.
 */
public class CashBindListBean {

    private int code;
    private String message;
    /**
     * Null rather than empty when the response carries no data.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        /**
         * "ali" or "wx".
         */
        private String typeCode;
        /**
         * False, the default, when the key is missing, so a missing flag reads as not bound.
         */
        private boolean exist;
        private String name;
        /**
         * Typed as Object so any JSON value, null included, parses; callers convert it to text
         * themselves.
         */
        private Object account;

        public int getId() {
            return id;
        }

        public String getTypeCode() {
            return typeCode;
        }

        public boolean isExist() {
            return exist;
        }

        public String getName() {
            return name;
        }

        public Object getAccount() {
            return account;
        }
    }
}

/*
 * Carries a code, a message and one member: an int id, a role code, an int isAssign and a list of
 * shop objects, each holding only an int id.
 */
package test.jimei.bean;

import java.util.List;

/**
 * Public info of any member; shops is null when the member has no shop.
 */
public class SomeOneInfoBean {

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
        private String roleCode;
        /**
         * This is an int, not a boolean, and it reads 0 when the response leaves it out.
         */
        private int isAssign;
        private List<ShopsBean> shops;

        public int getId() {
            return id;
        }

        public String getRoleCode() {
            return roleCode;
        }

        public int getIsAssign() {
            return isAssign;
        }

        /**
         * Returns the field as stored, so callers must test for null before they iterate.
         */
        public List<ShopsBean> getShops() {
            return shops;
        }

        public static class ShopsBean {

            private int id;

            public int getId() {
                return id;
            }
        }
    }
}

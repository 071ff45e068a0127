/*
 * Nests three levels. DataBeanX carries the history money as text and two int counts,
 * SubordinateBean is a page with its total_page, and each inner DataBean is one member with id,
 * picture, nickname and its own superiorA. Reaching a member takes getData(), getSubordinate(),
 * getData() and then an index, and any step can yield null when that part was not set.
 */
package test.jimei.bean;

import java.util.List;

/**
 * The members invited by the user, with totals and a page of them in subordinate.
 */
public class MyFamilyBean {

    private int code;
    private String message;
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private String historyMoney;
        private int superiorA;
        private int superiorB;
        private SubordinateBean subordinate;

        public String getHistoryMoney() {
            return historyMoney;
        }

        public int getSuperiorA() {
            return superiorA;
        }

        public int getSuperiorB() {
            return superiorB;
        }

        public SubordinateBean getSubordinate() {
            return subordinate;
        }

        public static class SubordinateBean {

            private List<DataBean> data;
            private int total_page;

            public List<DataBean> getData() {
                return data;
            }

            public int getTotal_page() {
                return total_page;
            }

            public static class DataBean {

                private int id;
                private String headPortrait;
                private String nickname;
                /**
                 * This per-row superiorA shares its name with the outer count but is a separate
                 * field; nothing here reconciles the two.
                 */
                private int superiorA;

                public int getId() {
                    return id;
                }

                public String getHeadPortrait() {
                    return headPortrait;
                }

                public String getNickname() {
                    return nickname;
                }

                public int getSuperiorA() {
                    return superiorA;
                }
            }
        }
    }
}

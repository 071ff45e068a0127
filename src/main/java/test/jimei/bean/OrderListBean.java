/*
 * Holds a page of orders: DataBeanX pairs the DataBean list with total_page. Each DataBean carries
 * the order's models as ModelVosBean rows, a model count, fees, deposit and total in both number
 * and text form, payment fields, time stamps and a ToMemberBean. Fields have getters only, so they
 * are filled reflectively, and absent ones read 0, 0.0 or null.
 */
package test.jimei.bean;

import java.util.List;

/**
 * Page of model orders.
 */
public class OrderListBean {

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
            private List<ModelVosBean> modelVos;
            /**
             * modelNumber is a separate field from modelVos, and nothing here makes it equal to
             * modelVos.size().
             */
            private int modelNumber;
            /**
             * Fees and deposit are ints while totalMoney is a double, and each has a String twin.
             * The number and text forms are filled independently, so a reader that shows one and
             * computes with the other can see them differ.
             */
            private int handlingCostsMoney;
            private int deposit;
            private double totalMoney;
            private String handlingCostsMoneyString;
            private String depositString;
            private String totalMoneyString;
            private String payTradeOrder;
            private String createTime;
            /**
             * payTime, like cancelTime below, is typed Object, so a reader must check for null and
             * for the runtime type before using it.
             */
            private Object payTime;
            private String payType;
            /**
             * Null until the shop confirms the order.
             */
            private Object businessConfirmTime;
            private Object cancelTime;
            private ToMemberBean toMember;

            public int getId() {
                return id;
            }

            public List<ModelVosBean> getModelVos() {
                return modelVos;
            }

            public int getModelNumber() {
                return modelNumber;
            }

            public int getHandlingCostsMoney() {
                return handlingCostsMoney;
            }

            public int getDeposit() {
                return deposit;
            }

            public double getTotalMoney() {
                return totalMoney;
            }

            public String getHandlingCostsMoneyString() {
                return handlingCostsMoneyString;
            }

            public String getDepositString() {
                return depositString;
            }

            public String getTotalMoneyString() {
                return totalMoneyString;
            }

            public String getPayTradeOrder() {
                return payTradeOrder;
            }

            public String getCreateTime() {
                return createTime;
            }

            public Object getPayTime() {
                return payTime;
            }

            public String getPayType() {
                return payType;
            }

            public Object getBusinessConfirmTime() {
                return businessConfirmTime;
            }

            public Object getCancelTime() {
                return cancelTime;
            }

            public ToMemberBean getToMember() {
                return toMember;
            }

            /**
             * One row per model in the order, giving picture, nickname and mobile as text.
             */
            public static class ModelVosBean {

                private String headPortrait;
                private String nickname;
                private String mobile;

                public String getHeadPortrait() {
                    return headPortrait;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getMobile() {
                    return mobile;
                }
            }

            /**
             * A nested member summary that holds only a nickname and a picture.
             */
            public static class ToMemberBean {

                private String nickname;
                private String headPortrait;

                public String getNickname() {
                    return nickname;
                }

                public String getHeadPortrait() {
                    return headPortrait;
                }
            }
        }
    }
}

/*
 * Holds an order-detail result: a top-level status code, message and id around one data object,
 * which carries the order's amounts, team and member ids, payment fields, one nested member and a
 * list of nested model entries. Each type is a plain mutable holder whose getters return the
 * stored value and whose setters store the argument with no check or conversion. Fields left unset
 * keep Java defaults: ints read 0, the double reads 0.0, and strings, objects and lists read null,
 * so callers cannot tell an unset int from a real zero. Several amounts appear twice, once as a
 * number and once as a string, and the bean never keeps the two in step.
 */
package test.jimei.bean;

import java.util.List;

public class OrderDetail {

    /**
     * An int, so a missing code reads as 0; nothing here checks it against any set of codes.
     */
    private int code;
    /**
     * Typed Object, so callers must check the runtime type before use; a wrong cast throws
     * ClassCastException.
     */
    private Object message;
    private DataBean data;
    /**
     * Typed Object, while DataBean.id is an int, so the two cannot be compared without converting
     * this one first.
     */
    private Object id;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    /**
     * Returns the stored reference itself, so changes made through it change this bean; it is null
     * until setData is called.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    /**
     * Static nested class, so it can be created without an OrderDetail instance and holds no link
     * back to one.
     */
    public static class DataBean {

        private int id;
        private int toMemberId;
        /**
         * The nested member object and toMemberId above are separate fields; setting one does not
         * set the other, so they can disagree.
         */
        private ToMemberBean toMember;
        private int modelNumber;
        /**
         * Stored as an int, so it holds no fraction, unlike totalMoney; handlingCostsMoneyString
         * is a separate field and is not derived from this number.
         */
        private int handlingCostsMoney;
        private String handlingCostsMoneyString;
        private int deposit;
        private String depositString;
        /**
         * A double, so it can carry a fraction but is subject to binary rounding; for example 0.1
         * plus 0.2 gives 0.30000000000000004 when printed without formatting.
         */
        private double totalMoney;
        private String totalMoneyString;
        private int shopTeamId;
        private int agentTeamId;
        private int fromMemberId;
        /**
         * Status and time values are kept as plain text with no parsing or format check.
         */
        private String payStatus;
        private String payTime;
        private String createTime;
        private String payTradeOrder;
        private String payType;
        private int salary;
        private int marketingMoney;
        /**
         * These fields accept any object, which is stored as is; a caller must test the runtime
         * type before casting, or the cast throws ClassCastException.
         */
        private Object divideItemOne;
        private Object divideItemTwo;
        private Object divideItemThree;
        private Object proportion;
        private Object stay;
        private Object stayData;
        private Object subsidy;
        private Object traffic;
        /**
         * Unlike payTime and createTime, which are Strings, these two times are typed Object, so
         * code reading all four times cannot treat them alike.
         */
        private Object businessConfirmTime;
        private Object cancelTime;
        /**
         * Null until set; getModelVos hands out this same list, so entries added or removed by a
         * caller change the bean.
         */
        private List<ModelVosBean> modelVos;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getToMemberId() {
            return toMemberId;
        }

        public void setToMemberId(int toMemberId) {
            this.toMemberId = toMemberId;
        }

        public ToMemberBean getToMember() {
            return toMember;
        }

        public void setToMember(ToMemberBean toMember) {
            this.toMember = toMember;
        }

        public int getModelNumber() {
            return modelNumber;
        }

        public void setModelNumber(int modelNumber) {
            this.modelNumber = modelNumber;
        }

        public int getHandlingCostsMoney() {
            return handlingCostsMoney;
        }

        /**
         * Takes an int, so a fractional amount must be rounded or cut first; for example a cast
         * (int) 12.9 gives 12.
         */
        public void setHandlingCostsMoney(int handlingCostsMoney) {
            this.handlingCostsMoney = handlingCostsMoney;
        }

        public String getHandlingCostsMoneyString() {
            return handlingCostsMoneyString;
        }

        public void setHandlingCostsMoneyString(String handlingCostsMoneyString) {
            this.handlingCostsMoneyString = handlingCostsMoneyString;
        }

        public int getDeposit() {
            return deposit;
        }

        public void setDeposit(int deposit) {
            this.deposit = deposit;
        }

        public String getDepositString() {
            return depositString;
        }

        public void setDepositString(String depositString) {
            this.depositString = depositString;
        }

        public double getTotalMoney() {
            return totalMoney;
        }

        /**
         * Accepts any double, including negative values, NaN and infinity, with no check.
         */
        public void setTotalMoney(double totalMoney) {
            this.totalMoney = totalMoney;
        }

        public String getTotalMoneyString() {
            return totalMoneyString;
        }

        public void setTotalMoneyString(String totalMoneyString) {
            // Independent of totalMoney: after setTotalMoney(99.5), getTotalMoneyString still
            // returns whatever string was set before, or null.
            this.totalMoneyString = totalMoneyString;
        }

        public int getShopTeamId() {
            return shopTeamId;
        }

        public void setShopTeamId(int shopTeamId) {
            this.shopTeamId = shopTeamId;
        }

        public int getAgentTeamId() {
            return agentTeamId;
        }

        public void setAgentTeamId(int agentTeamId) {
            this.agentTeamId = agentTeamId;
        }

        public int getFromMemberId() {
            return fromMemberId;
        }

        public void setFromMemberId(int fromMemberId) {
            this.fromMemberId = fromMemberId;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPayTradeOrder() {
            return payTradeOrder;
        }

        public void setPayTradeOrder(String payTradeOrder) {
            this.payTradeOrder = payTradeOrder;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public int getSalary() {
            return salary;
        }

        public void setSalary(int salary) {
            this.salary = salary;
        }

        public int getMarketingMoney() {
            return marketingMoney;
        }

        public void setMarketingMoney(int marketingMoney) {
            this.marketingMoney = marketingMoney;
        }

        public Object getDivideItemOne() {
            return divideItemOne;
        }

        public void setDivideItemOne(Object divideItemOne) {
            this.divideItemOne = divideItemOne;
        }

        public Object getDivideItemTwo() {
            return divideItemTwo;
        }

        public void setDivideItemTwo(Object divideItemTwo) {
            this.divideItemTwo = divideItemTwo;
        }

        public Object getDivideItemThree() {
            return divideItemThree;
        }

        public void setDivideItemThree(Object divideItemThree) {
            this.divideItemThree = divideItemThree;
        }

        public Object getProportion() {
            return proportion;
        }

        public void setProportion(Object proportion) {
            this.proportion = proportion;
        }

        public Object getStay() {
            return stay;
        }

        public void setStay(Object stay) {
            this.stay = stay;
        }

        public Object getStayData() {
            return stayData;
        }

        public void setStayData(Object stayData) {
            this.stayData = stayData;
        }

        public Object getSubsidy() {
            return subsidy;
        }

        public void setSubsidy(Object subsidy) {
            this.subsidy = subsidy;
        }

        public Object getTraffic() {
            return traffic;
        }

        public void setTraffic(Object traffic) {
            this.traffic = traffic;
        }

        public Object getBusinessConfirmTime() {
            return businessConfirmTime;
        }

        public void setBusinessConfirmTime(Object businessConfirmTime) {
            this.businessConfirmTime = businessConfirmTime;
        }

        public Object getCancelTime() {
            return cancelTime;
        }

        public void setCancelTime(Object cancelTime) {
            this.cancelTime = cancelTime;
        }

        public List<ModelVosBean> getModelVos() {
            return modelVos;
        }

        /**
         * Stores the caller's list without copying, so later changes to that list show through
         * getModelVos.
         */
        public void setModelVos(List<ModelVosBean> modelVos) {
            this.modelVos = modelVos;
        }

        /**
         * Member summary with id, nickname, head portrait and phone; phone is typed Object while
         * the other text fields are Strings, so it needs a type check before use as text.
         */
        public static class ToMemberBean {

            private int id;
            private String nickname;
            private String headPortrait;
            private Object phone;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public void setHeadPortrait(String headPortrait) {
                this.headPortrait = headPortrait;
            }

            public Object getPhone() {
                return phone;
            }

            public void setPhone(Object phone) {
                this.phone = phone;
            }
        }

        /**
         * One entry of modelVos, holding profile text, status numbers, two money fields, and image
         * and tag lists; like the outer types it stores values exactly as set.
         */
        public static class ModelVosBean {

            private int id;
            private String nickname;
            private String headPortrait;
            private String createTime;
            private Object video;
            /**
             * workStatus, score and isAssign are plain ints, so any value is stored, including
             * ones outside whatever range callers expect.
             */
            private int workStatus;
            private String roleCode;
            /**
             * Height and weight are kept as text, so no unit or numeric range is enforced here.
             */
            private String height;
            private String weight;
            private String city;
            private int score;
            private String agentStart;
            private String expectMoney;
            private String expectWorkAddress;
            private Object workAsk;
            private int isAssign;
            private Object statusStr;
            private String mobile;
            /**
             * A String beside the double newHandlingCostsMoney; the bean never converts between
             * them, so the two can hold different amounts.
             */
            private String handlingCostsMoney;
            private double newHandlingCostsMoney;
            /**
             * Any int is stored; if a caller uses it with imageList.get, a negative value or one
             * not below the list size throws IndexOutOfBoundsException.
             */
            private int coverIndex;
            /**
             * Both lists are null until set and are returned as the same references that were
             * stored, with no copy.
             */
            private List<String> imageList;
            private List<String> tags;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public void setHeadPortrait(String headPortrait) {
                this.headPortrait = headPortrait;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public Object getVideo() {
                return video;
            }

            public void setVideo(Object video) {
                this.video = video;
            }

            public int getWorkStatus() {
                return workStatus;
            }

            public void setWorkStatus(int workStatus) {
                this.workStatus = workStatus;
            }

            public String getRoleCode() {
                return roleCode;
            }

            public void setRoleCode(String roleCode) {
                this.roleCode = roleCode;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public String getAgentStart() {
                return agentStart;
            }

            public void setAgentStart(String agentStart) {
                this.agentStart = agentStart;
            }

            public String getExpectMoney() {
                return expectMoney;
            }

            public void setExpectMoney(String expectMoney) {
                this.expectMoney = expectMoney;
            }

            public String getExpectWorkAddress() {
                return expectWorkAddress;
            }

            public void setExpectWorkAddress(String expectWorkAddress) {
                this.expectWorkAddress = expectWorkAddress;
            }

            public Object getWorkAsk() {
                return workAsk;
            }

            public void setWorkAsk(Object workAsk) {
                this.workAsk = workAsk;
            }

            public int getIsAssign() {
                return isAssign;
            }

            public void setIsAssign(int isAssign) {
                this.isAssign = isAssign;
            }

            public Object getStatusStr() {
                return statusStr;
            }

            public void setStatusStr(Object statusStr) {
                this.statusStr = statusStr;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getHandlingCostsMoney() {
                return handlingCostsMoney;
            }

            public void setHandlingCostsMoney(String handlingCostsMoney) {
                this.handlingCostsMoney = handlingCostsMoney;
            }

            public double getNewHandlingCostsMoney() {
                return newHandlingCostsMoney;
            }

            public void setNewHandlingCostsMoney(double newHandlingCostsMoney) {
                this.newHandlingCostsMoney = newHandlingCostsMoney;
            }

            public int getCoverIndex() {
                return coverIndex;
            }

            public void setCoverIndex(int coverIndex) {
                this.coverIndex = coverIndex;
            }

            public List<String> getImageList() {
                return imageList;
            }

            /**
             * Keeps the caller's list itself, so later edits to that list are seen by
             * getImageList.
             */
            public void setImageList(List<String> imageList) {
                this.imageList = imageList;
            }

            public List<String> getTags() {
                return tags;
            }

            public void setTags(List<String> tags) {
                this.tags = tags;
            }
        }
    }
}

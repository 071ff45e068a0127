/*
 * Profile response whose DataBean holds display text (nickname, phone, height, weight, province,
 * city, expected work address and money), a tags list, a comma-joined images string with an int
 * coverIndex, and shop and team ids. It shares many field names with UserInfoBean.MemberBean, but
 * the two types are unrelated.
 */
package test.jimei.bean;

import java.util.List;

/**
 * Profile of the current user.
 */
public class UserInfoBean2 {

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

        /**
         * Reads 0 when absent, and nothing checks it against the URL count. For example, images
         * "a,b" splits into two URLs, so coverIndex 2 would fall outside that array.
         */
        private int coverIndex;
        private String headPortrait;
        private String nickname;
        private String phone;
        /**
         * height and weight are text, so comparing or summing them needs parsing.
         */
        private String height;
        private String weight;
        private String province;
        private String city;
        private String expectWorkAddress;
        /**
         * expectMoney is a string, so it can hold a range or other text; parse it before using it
         * as a number.
         */
        private String expectMoney;
        private List<String> tags;
        /**
         * Photo URLs joined by commas.
         */
        private String images;
        private String shopName;
        /**
         * shopId and teamId read 0 when absent, and 0 is not told apart from a missing shop or
         * team.
         */
        private int shopId;
        private int teamId;

        public int getCoverIndex() {
            return coverIndex;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getExpectWorkAddress() {
            return expectWorkAddress;
        }

        public String getExpectMoney() {
            return expectMoney;
        }

        public List<String> getTags() {
            return tags;
        }

        public String getImages() {
            return images;
        }

        public String getShopName() {
            return shopName;
        }

        public int getShopId() {
            return shopId;
        }

        public int getTeamId() {
            return teamId;
        }
    }
}

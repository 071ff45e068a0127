/*
 * Wraps one model profile in the code, message and data envelope. DataBean holds the id, body
 * figures as text, contact and city, the expected work place and pay, and two string lists for
 * images and tags. With getters only, the fields are set reflectively or not at all: an absent int
 * reads 0 and an absent object reads null.
 */
package test.jimei.bean;

import java.util.List;

/**
 * A model's public profile.
 */
public class ModelBean {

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
        private String headPortrait;
        private String nickname;
        private String height;
        private String weight;
        /**
         * isAssign is an int flag read as a number; an absent value reads 0, the same as a sent 0.
         */
        private int isAssign;
        private String mobile;
        private String city;
        private String expectWorkAddress;
        private String expectMoney;
        private List<String> imageList;
        private List<String> tags;

        public int getId() {
            return id;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public int getIsAssign() {
            return isAssign;
        }

        public String getMobile() {
            return mobile;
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

        /**
         * Both list getters hand out the stored list itself, so changes made by a caller show in
         * this bean.
         */
        public List<String> getImageList() {
            return imageList;
        }

        public List<String> getTags() {
            return tags;
        }
    }
}

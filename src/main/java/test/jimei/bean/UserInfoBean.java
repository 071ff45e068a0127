/*
 * Login response whose DataBean holds two strings, token and userSig, and a nested MemberBean.
 * MemberBean carries ids (id, shopId, teamId), role and share codes, profile text, a tags list, a
 * comma-joined images string, two booleans (offer, shopCheck) and two int flags (isAssign, isBd).
 * No setters exist, so reflection must fill every field.
 */
package test.jimei.bean;

import java.util.List;

/**
 * Login result: the session token, the IM signature and the member.
 */
public class UserInfoBean {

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
         * token and userSig are kept exactly as received, and each is null if the response lacks
         * it.
         */
        private String token;
        private String userSig;
        private MemberBean member;

        public String getToken() {
            return token;
        }

        public String getUserSig() {
            return userSig;
        }

        public MemberBean getMember() {
            return member;
        }

        public static class MemberBean {

            private int id;
            private String roleCode;
            private String shareCode;
            private String nickname;
            private String headPortrait;
            /**
             * offer and shopCheck read false when absent. isAssign and isBd are ints that read 0
             * instead.
             */
            private boolean offer;
            private int isAssign;
            private String shopName;
            private boolean shopCheck;
            /**
             * Null when the response has no tags, so test it before iterating.
             */
            private List<String> tags;
            private String phone;
            /**
             * shopId and teamId read 0 when absent, so from this bean alone 0 cannot be told apart
             * from a missing shop or team.
             */
            private int shopId;
            /**
             * height and weight are strings, not numbers, so any arithmetic needs parsing first.
             */
            private String height;
            private String weight;
            private int teamId;
            private String createTime;
            private int isBd;
            /**
             * Photo URLs joined by commas.
             */
            private String images;

            public int getId() {
                return id;
            }

            public String getRoleCode() {
                return roleCode;
            }

            public String getShareCode() {
                return shareCode;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public boolean isOffer() {
                return offer;
            }

            public int getIsAssign() {
                return isAssign;
            }

            public String getShopName() {
                return shopName;
            }

            public boolean isShopCheck() {
                return shopCheck;
            }

            public List<String> getTags() {
                return tags;
            }

            public String getPhone() {
                return phone;
            }

            public int getShopId() {
                return shopId;
            }

            public String getHeight() {
                return height;
            }

            public String getWeight() {
                return weight;
            }

            public int getTeamId() {
                return teamId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getIsBd() {
                return isBd;
            }

            /**
             * Returns the joined string unsplit. For example, "a,b" split on commas gives two
             * URLs, but "" gives one empty element, so guard before splitting.
             */
            public String getImages() {
                return images;
            }
        }
    }
}

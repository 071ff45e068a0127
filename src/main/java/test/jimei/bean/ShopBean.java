/*
 * Describes one position in the code, message and data envelope. DataBean holds the ids, a status
 * int, a DirectorBean with id and nickname, a ShopVoBean with title, city, address and a list of
 * ImagesBean file URLs, and many pay and condition terms as strings. Reaching a picture takes
 * getData().getShopVo().getImages().get(i).getFileUrl(), and any step before the index may be
 * null. Fields have getters only and are set reflectively.
 */
package test.jimei.bean;

import java.util.List;

/**
 * One recruit position and its shop.
 */
public class ShopBean {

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
        /**
         * shopId holds the shop's key as an int while shopVo carries the shop's details; neither
         * is checked against the other here.
         */
        private int shopId;
        /**
         * 1 published, 0 not.
         */
        private int status;
        private DirectorBean director;
        private ShopVoBean shopVo;
        /**
         * Every term from salary to cycle is text, including the amounts and proportions, so
         * arithmetic needs parsing and a null check. An absent term reads null.
         */
        private String salary;
        private String minSalary;
        private String marketingMoney;
        /**
         * Three ranked proportions and a minimum are kept in separate fields, and no code here
         * orders or sums them.
         */
        private String oneProportion;
        private String twoProportion;
        private String threeProportion;
        private String minProportion;
        private String stay;
        private String stayData;
        private String subsidy;
        private String traffic;
        private String height;
        private String weight;
        private String cycle;

        public int getId() {
            return id;
        }

        public int getShopId() {
            return shopId;
        }

        public int getStatus() {
            return status;
        }

        public DirectorBean getDirector() {
            return director;
        }

        public ShopVoBean getShopVo() {
            return shopVo;
        }

        public String getSalary() {
            return salary;
        }

        public String getMinSalary() {
            return minSalary;
        }

        public String getMarketingMoney() {
            return marketingMoney;
        }

        public String getOneProportion() {
            return oneProportion;
        }

        public String getTwoProportion() {
            return twoProportion;
        }

        public String getThreeProportion() {
            return threeProportion;
        }

        public String getMinProportion() {
            return minProportion;
        }

        public String getStay() {
            return stay;
        }

        public String getStayData() {
            return stayData;
        }

        public String getSubsidy() {
            return subsidy;
        }

        public String getTraffic() {
            return traffic;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getCycle() {
            return cycle;
        }

        public static class DirectorBean {

            private int id;
            private String nickname;

            public int getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }
        }

        public static class ShopVoBean {

            private String title;
            private String city;
            private String address;
            /**
             * An unset list is null and an empty one has no entries, so a caller must guard
             * against both before get(0).
             */
            private List<ImagesBean> images;

            public String getTitle() {
                return title;
            }

            public String getCity() {
                return city;
            }

            public String getAddress() {
                return address;
            }

            public List<ImagesBean> getImages() {
                return images;
            }

            public static class ImagesBean {

                /**
                 * fileUrl is the only field of an image entry.
                 */
                private String fileUrl;

                public String getFileUrl() {
                    return fileUrl;
                }
            }
        }
    }
}

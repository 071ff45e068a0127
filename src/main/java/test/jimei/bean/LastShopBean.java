/*
 * Holds one response: a numeric code, a message and a DataBean with the position's figures, plus a
 * ShopVoBean with the shop's address, title and city. Every field is private and has a getter but
 * no setter, so values can only be filled reflectively. An absent field keeps its default: 0 for
 * ints, null otherwise.
 */
package test.jimei.bean;

/**
 * The latest published position of a shop.
 */
public class LastShopBean {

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
        private int shopId;
        /**
         * Height, weight and salary are kept as text and returned unparsed, so a reader that needs
         * numbers must parse them and handle null.
         */
        private String height;
        private String weight;
        private String salary;
        private ShopVoBean shopVo;

        public int getId() {
            return id;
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

        public String getSalary() {
            return salary;
        }

        public ShopVoBean getShopVo() {
            return shopVo;
        }

        public static class ShopVoBean {

            private String address;
            private String title;
            private String city;

            public String getAddress() {
                return address;
            }

            public String getTitle() {
                return title;
            }

            public String getCity() {
                return city;
            }
        }
    }
}

/*
 * Holds one page of published positions in the code, message and data envelope. DataBeanX keeps
 * the DataBean list and two paging counts, each DataBean holds one position's id, weight, height
 * and salary as text, and ShopVoBean holds its shop's thumbnail, title and city. Every class pairs
 * each getter with a setter and has the implicit no-argument constructor, so an instance can be
 * built and copied field by field. Setters store values unchanged.
 */
package test.jimei.bean;

import java.util.List;

/**
 * Page of published positions. The data part is cached with fastjson, so every class keeps its
 * getters and setters.
 */
public class ShopListBean {

    private int code;
    private String message;
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Paging wrapper: total_page and data_total are stored as given and are not compared with
     * data.size(), and an unset list reads null rather than empty.
     */
    public static class DataBeanX {

        private List<DataBean> data;
        private int total_page;
        private int data_total;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Keeps the caller's list itself, so later changes to that list show through getData().
         */
        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public int getTotal_page() {
            return total_page;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }

        public int getData_total() {
            return data_total;
        }

        public void setData_total(int data_total) {
            this.data_total = data_total;
        }

        public static class DataBean {

            private int id;
            /**
             * shopVo nests the display details. An unset shopVo reads null, so a reader needs a
             * null check before getTitle() or getThumbnail().
             */
            private ShopVoBean shopVo;
            private String weight;
            private String height;
            private String salary;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public ShopVoBean getShopVo() {
                return shopVo;
            }

            public void setShopVo(ShopVoBean shopVo) {
                this.shopVo = shopVo;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getSalary() {
                return salary;
            }

            public void setSalary(String salary) {
                this.salary = salary;
            }

            public static class ShopVoBean {

                private String thumbnail;
                private String title;
                private String city;

                public String getThumbnail() {
                    return thumbnail;
                }

                /**
                 * Stores the thumbnail text as given, with no check on its format.
                 */
                public void setThumbnail(String thumbnail) {
                    this.thumbnail = thumbnail;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getCity() {
                    return city;
                }

                public void setCity(String city) {
                    this.city = city;
                }
            }
        }
    }
}

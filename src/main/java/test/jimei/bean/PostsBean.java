/*
 * Holds a page of positions: DataBeanX pairs the DataBean list with total_page. Each DataBean has
 * an id, salary, height and weight as text, plus a ShopVoBean with title and city and a
 * DirectorBean with a nickname. Fields have only getters and are filled reflectively, and unset
 * objects read null.
 */
package test.jimei.bean;

import java.util.List;

/**
 * Page of positions a broker may send as cards.
 */
public class PostsBean {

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
            /**
             * shopVo and director are separate nested objects, and either may be null, so
             * getShopVo().getTitle() needs a null check first.
             */
            private ShopVoBean shopVo;
            private DirectorBean director;
            /**
             * Salary, height and weight are strings passed through unparsed.
             */
            private String salary;
            private String height;
            private String weight;

            public int getId() {
                return id;
            }

            public ShopVoBean getShopVo() {
                return shopVo;
            }

            public DirectorBean getDirector() {
                return director;
            }

            public String getSalary() {
                return salary;
            }

            public String getHeight() {
                return height;
            }

            public String getWeight() {
                return weight;
            }

            public static class ShopVoBean {

                private String title;
                private String city;

                public String getTitle() {
                    return title;
                }

                public String getCity() {
                    return city;
                }
            }

            public static class DirectorBean {

                private String nickname;

                public String getNickname() {
                    return nickname;
                }
            }
        }
    }
}

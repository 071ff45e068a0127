/*
 * Models one page of model entries inside the usual code, message and data envelope. DataBeanX
 * holds the page's DataBean list and two paging counts, and each DataBean holds one model's
 * summary. Unlike the read-only beans, every class here pairs each getter with a setter and has
 * the implicit no-argument constructor, so an instance can be built field by field and read back
 * the same way. Each setter stores its argument as given, with no copy and no check.
 */
package test.jimei.bean;

import java.util.List;

/**
 * Page of models. The data part is cached with fastjson, so every class keeps its getters and
 * setters.
 */
public class ModelListBean {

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
     * Paging wrapper: data is this page's items, and total_page and data_total are the counts as
     * received. Nothing here checks that the list size agrees with them, and an unset list reads
     * null rather than empty.
     */
    public static class DataBeanX {

        private List<DataBean> data;
        private int total_page;
        private int data_total;

        public List<DataBean> getData() {
            return data;
        }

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
             * Holds the photos in order, and coverIndex points into this list. No setter checks
             * bounds, so a reader must test 0 <= coverIndex < imageList.size() before calling get;
             * with 3 photos, only 0 to 2 are valid.
             */
            private List<String> imageList;
            /**
             * Index of the cover photo in imageList.
             */
            private int coverIndex;
            private String nickname;
            private String height;
            private String weight;
            private String expectWorkAddress;
            private String expectMoney;
            private List<String> tags;
            private int isAssign;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public List<String> getImageList() {
                return imageList;
            }

            public void setImageList(List<String> imageList) {
                this.imageList = imageList;
            }

            public int getCoverIndex() {
                return coverIndex;
            }

            /**
             * Accepts any int, negatives included. An unset index reads 0, which picks the first
             * photo whenever the list is non-empty.
             */
            public void setCoverIndex(int coverIndex) {
                this.coverIndex = coverIndex;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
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

            public String getExpectWorkAddress() {
                return expectWorkAddress;
            }

            public void setExpectWorkAddress(String expectWorkAddress) {
                this.expectWorkAddress = expectWorkAddress;
            }

            public String getExpectMoney() {
                return expectMoney;
            }

            public void setExpectMoney(String expectMoney) {
                this.expectMoney = expectMoney;
            }

            public List<String> getTags() {
                return tags;
            }

            /**
             * Like setImageList, this keeps the caller's list reference, so later changes to that
             * list show through this bean.
             */
            public void setTags(List<String> tags) {
                this.tags = tags;
            }

            public int getIsAssign() {
                return isAssign;
            }

            public void setIsAssign(int isAssign) {
                this.isAssign = isAssign;
            }
        }
    }
}

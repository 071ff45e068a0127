/*
 * Holds the home banners as a page of image and link pairs. Unlike the read-only beans, every
 * level has setters as well as getters, so the object can be rebuilt from stored JSON as well as
 * filled from a response.
 */
package test.jimei.bean;

import java.util.List;

/**
 * Home banners. The data part is cached with fastjson, so every class keeps its getters and
 * setters.
 */
public class BannerBean {

    private int code;
    private String message;
    /**
     * The part stored and rebuilt later; code and message are only needed while the response is
     * handled.
     */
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

    public static class DataBeanX {

        /**
         * Banner entries in display order as received.
         */
        private List<DataBean> data;
        /**
         * Page count; separate from data_total, which counts the entries.
         */
        private int total_page;
        /**
         * Count of entries across all pages, e.g. 7 entries at 5 per page gives total_page 2.
         */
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

            /**
             * Image address the banner loads.
             */
            private String img;
            /**
             * Link opened in a web view, empty for none.
             */
            private String url;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}

/*
 * Holds one page of wallet bill entries as parsed from a response: each entry has a time, a kind
 * given as text, a ready-formatted signed amount and the avatar of the member involved. A page
 * count travels with the rows.
 */
package test.jimei.bean;

import java.util.List;

/**
 * Page of wallet bill entries.
 */
public class BillBean {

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

        /**
         * Rows of the current page; null when the response has none.
         */
        private List<DataBean> data;
        /**
         * Number of pages, used to tell whether more bills can be requested.
         */
        private int total_page;

        public List<DataBean> getData() {
            return data;
        }

        public int getTotal_page() {
            return total_page;
        }

        public static class DataBean {

            /**
             * Shown as sent; no date parsing happens here.
             */
            private String time;
            /**
             * The entry kind as text; the row layout is chosen by it.
             */
            private String typeCodeRemarks;
            /**
             * Signed amount, e.g. "+50.00".
             */
            private String formatMoney;
            /**
             * Null when the entry has no fromMember key, so read the avatar only after a null
             * check.
             */
            private FromMemberBean fromMember;

            public String getTime() {
                return time;
            }

            public String getTypeCodeRemarks() {
                return typeCodeRemarks;
            }

            public String getFormatMoney() {
                return formatMoney;
            }

            public FromMemberBean getFromMember() {
                return fromMember;
            }

            public static class FromMemberBean {

                private String headPortrait;

                public String getHeadPortrait() {
                    return headPortrait;
                }
            }
        }
    }
}

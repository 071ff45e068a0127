/*
 * Describes a shop application, from the shop name and the boss's contact details through the
 * location and licence images to the gallery and its chosen cover. Responses fill the fields, and
 * the setters let the same DataBean be edited screen by screen and then sent as a request. Apart
 * from id, a blank form is simply the defaults: null Strings and lists, 0 for ints and 0.0 for
 * doubles.
 */
package test.jimei.bean;

import java.util.List;

/**
 * The boss's shop application. DataBean is also sent back as the body of the settlement request.
 */
public class BusinessSettlementBean {

    /**
     * Left at 0 when the response has no code key.
     */
    private int code;
    private String message;
    /**
     * Null when the response carries no data; callers check it before editing.
     */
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
         * 0 when no application exists yet.
         */
        private int id;
        private String title;
        /**
         * bossName and bossPhone hold the owner's contact details as typed; no format is checked
         * here.
         */
        private String bossName;
        private String bossPhone;
        /**
         * Invite code of the member who referred the shop, kept as text.
         */
        private String extensionMemberShareCode;
        private String city;
        private String address;
        /**
         * lat and lng default to 0.0, which reads as a real point, so a missing location cannot be
         * told from one at 0,0 by value alone.
         */
        private double lat;
        private double lng;
        /**
         * License and the two other licences hold image addresses as Strings.
         */
        private String license;
        private String specialLicence;
        /**
         * Review state of the special licence as a number; it is 0 when the response sends none.
         */
        private int specialLicenceStatus;
        private String entertainmentLicence;
        /**
         * Same kind of review state for the entertainment licence, also 0 when absent.
         */
        private int entertainmentLicenceStatus;
        /**
         * Index into images for the cover; with three images, 2 picks the last one. Nothing here
         * checks that it lies inside the list.
         */
        private int coverIndex;
        /**
         * Gallery images in the order the index above counts them.
         */
        private List<ImagesBean> images;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBossName() {
            return bossName;
        }

        public void setBossName(String bossName) {
            this.bossName = bossName;
        }

        public String getBossPhone() {
            return bossPhone;
        }

        public void setBossPhone(String bossPhone) {
            this.bossPhone = bossPhone;
        }

        public String getExtensionMemberShareCode() {
            return extensionMemberShareCode;
        }

        public void setExtensionMemberShareCode(String extensionMemberShareCode) {
            this.extensionMemberShareCode = extensionMemberShareCode;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public String getLicense() {
            return license;
        }

        public void setLicense(String license) {
            this.license = license;
        }

        public String getSpecialLicence() {
            return specialLicence;
        }

        public void setSpecialLicence(String specialLicence) {
            this.specialLicence = specialLicence;
        }

        public int getSpecialLicenceStatus() {
            return specialLicenceStatus;
        }

        public void setSpecialLicenceStatus(int specialLicenceStatus) {
            this.specialLicenceStatus = specialLicenceStatus;
        }

        public String getEntertainmentLicence() {
            return entertainmentLicence;
        }

        public void setEntertainmentLicence(String entertainmentLicence) {
            this.entertainmentLicence = entertainmentLicence;
        }

        public int getEntertainmentLicenceStatus() {
            return entertainmentLicenceStatus;
        }

        public void setEntertainmentLicenceStatus(int entertainmentLicenceStatus) {
            this.entertainmentLicenceStatus = entertainmentLicenceStatus;
        }

        public int getCoverIndex() {
            return coverIndex;
        }

        public void setCoverIndex(int coverIndex) {
            this.coverIndex = coverIndex;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        /**
         * One gallery image. fileName can be set but has no getter, so it is written when the
         * request is built and never read back through this class.
         */
        public static class ImagesBean {

            private String fileName;
            private String fileUrl;

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public String getFileUrl() {
                return fileUrl;
            }

            public void setFileUrl(String fileUrl) {
                this.fileUrl = fileUrl;
            }
        }
    }
}

/*
 * Wraps a DataBean with the team's name and its director's name, both text. getData() is null when
 * data was never set, so check it before reading either name.
 */
package test.jimei.bean;

/**
 * Team named by a scanned QR code, and its manager.
 */
public class QRTeamInfoBean {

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

        private String name;
        private String directorName;

        public String getName() {
            return name;
        }

        public String getDirectorName() {
            return directorName;
        }
    }
}

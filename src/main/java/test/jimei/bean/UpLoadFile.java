package test.jimei.bean;

/**
 * Result of an upload: the public URL of the stored file.
 */
public class UpLoadFile {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String fileUrl;

        public String getFileUrl() {
            return fileUrl;
        }
    }
}

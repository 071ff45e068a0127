package test.jimei.bean;

/**
 * Feedback sent as a JSON body; the field names are the JSON keys.
 */
public class ReportBean {

    /**
     * Problem type.
     */
    private String remarks;
    /**
     * Title.
     */
    private String dataValue;
    /**
     * The photo URLs as one list string, only set when there are photos.
     */
    private String image;
    /**
     * Description.
     */
    private String reason;
    private String sceneEnum;

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setDataValue(String dataValue) {
        this.dataValue = dataValue;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSceneEnum(String sceneEnum) {
        this.sceneEnum = sceneEnum;
    }
}

package test.jimei.bean.im;

/**
 * IM custom message of an interview invitation; customId is the interview id.
 */
public class InterviewCustom {

    private String cellName;
    private Integer customId;
    private String date;
    private String address;
    private String note;

    public String getCellName() {
        return cellName;
    }

    public Integer getCustomId() {
        return customId;
    }

    public String getDate() {
        return date;
    }

    public String getAddress() {
        return address;
    }

    public String getNote() {
        return note;
    }
}

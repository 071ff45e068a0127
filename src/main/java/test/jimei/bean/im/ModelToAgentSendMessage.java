/*
 * Plain mutable bean holding two boolean flags, two int ids and two String ids for a message, each
 * with a bare getter and setter. Nothing validates or relates the values, so fields never set read
 * as false, 0 or null. The boolean getters keep the doubled "isIs" prefix in their names.
 */
package test.jimei.bean.im;

public  class ModelToAgentSendMessage{

    private boolean isModel;
    private boolean isRecruit;
    private int memberId;
    private String receiverId;
    private int recruitId;
    private String senderId;

    public boolean isIsModel() {
        return isModel;
    }

    public void setIsModel(boolean isModel) {
        this.isModel = isModel;
    }

    public boolean isIsRecruit() {
        return isRecruit;
    }

    public void setIsRecruit(boolean isRecruit) {
        this.isRecruit = isRecruit;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public int getRecruitId() {
        return recruitId;
    }

    public void setRecruitId(int recruitId) {
        this.recruitId = recruitId;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }
}

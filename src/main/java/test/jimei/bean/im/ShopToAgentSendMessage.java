package test.jimei.bean.im;

/**
 * Body asking the server to send a shop's position card and a model's card to a broker. Gson writes
 * the fields, so their names are the JSON keys.
 */
public class ShopToAgentSendMessage {

    private boolean isModel;
    private boolean isRecruit;
    private int memberId;
    private String receiverId;
    private String senderId;

    public void setIsModel(boolean isModel) {
        this.isModel = isModel;
    }

    public void setIsRecruit(boolean isRecruit) {
        this.isRecruit = isRecruit;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }
}

/*
 * Holds a model card: an int modelId plus strings for cellName, title, sender and receiver ids,
 * picture, nickName, height and weight. Each field has one plain getter and setter pair with no
 * checks, so any value, null included, is stored as given.
 */
package test.jimei.bean.im;

import java.io.Serializable;

/**
 * IM custom message of a model card. Put in Intents and written with fastjson, so it keeps getters
 * and setters.
 */
public class ModelInfoCustom implements Serializable {

    /**
     * All fields are String or int, which keeps the class serializable for Intent extras. A new
     * field of a type that is not serializable would break that.
     */
    private String cellName;
    private String title;
    private String senderId;
    private String receiverId;
    /**
     * modelId is an int, while senderId and receiverId are strings, so code moving ids between
     * them must convert.
     */
    private int modelId;
    private String picture;
    /**
     * Note the capital N: the accessors are getNickName and setNickName, unlike the nickname used
     * in other beans, and serializers that go through accessors take the property name from them.
     */
    private String nickName;
    private String height;
    private String weight;

    public String getCellName() {
        return cellName;
    }

    public void setCellName(String cellName) {
        this.cellName = cellName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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
}

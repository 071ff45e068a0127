/*
 * Holds a position card. Sender and receiver ids are strings, informationId and shopId are ints,
 * and the shop name, address, city, height, weight and salary are strings. Every field has one
 * getter and one setter with no checks.
 */
package test.jimei.bean.im;

import java.io.Serializable;

/**
 * IM custom message of a position card. Put in Intents and written with fastjson, so it keeps
 * getters and setters.
 */
public class RecruitInfoCustom implements Serializable {

    /**
     * All fields are String or int, which keeps the class serializable for Intent extras. Any
     * added field must be serializable too.
     */
    private String cellName;
    private String title;
    /**
     * Stored as given with no format check. These string ids are separate from the int
     * informationId and shopId.
     */
    private String senderId;
    private String receiverId;
    /**
     * The position id.
     */
    private int informationId;
    /**
     * Reads 0 until setShopId is called, just like informationId.
     */
    private int shopId;
    private String shopName;
    private String address;
    private String city;
    /**
     * height and weight are text, so comparing them with a model's values needs parsing on both
     * sides.
     */
    private String height;
    private String weight;
    /**
     * Free text, not a number. Nothing here checks its format.
     */
    private String salary;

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

    public int getInformationId() {
        return informationId;
    }

    public void setInformationId(int informationId) {
        this.informationId = informationId;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }
}

package test.jimei.bean;

/**
 * Review status of the boss's shop application in data: -1 none, 0 pending, 1 approved, 2 refused.
 */
public class ShopStatus {

    private int data;

    public int getData() {
        return data;
    }
}

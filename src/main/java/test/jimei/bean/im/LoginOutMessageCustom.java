package test.jimei.bean.im;

/**
 * IM custom message telling of a login on another device.
 */
public class LoginOutMessageCustom {

    private String cellName;

    public String getCellName() {
        return cellName;
    }
}

package test.jimei.bean.im;

/**
 * IM custom message of a handled clock-in.
 */
public class SignHandleMessageCustom {

    private String cellName;

    public String getCellName() {
        return cellName;
    }
}

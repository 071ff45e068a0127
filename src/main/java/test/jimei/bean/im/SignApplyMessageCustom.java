package test.jimei.bean.im;

/**
 * IM custom message of a clock-in application.
 */
public class SignApplyMessageCustom {

    private String cellName;

    public String getCellName() {
        return cellName;
    }
}

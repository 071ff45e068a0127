/*
 * Holds three strings from a custom IM message: cellName, picture and nickname. Each is null when
 * absent.
 */
package test.jimei.bean.im;

/**
 * IM custom message of a team application.
 */
public class JoinTeamCustom {

    private String cellName;
    private String picture;
    private String nickname;

    public String getCellName() {
        return cellName;
    }

    public String getPicture() {
        return picture;
    }

    public String getNickname() {
        return nickname;
    }
}

/*
 * Carries the tag strings as a plain list in data; getData() returns that list itself, or null
 * when it was never set.
 */
package test.jimei.bean;

import java.util.List;

/**
 * The selectable personality tags.
 */
public class PersonalTag {

    private int code;
    private String message;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getData() {
        return data;
    }
}

/*
 * Static helper. For example, isEmpty("  ") is true, because trim removes the spaces and leaves
 * length 0.
 */
package test.jimei.jpush;

/**
 * 极光推送工具
 */
public class ExampleUtil {

    /**
     * null、空串或只有空白时为 true
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}

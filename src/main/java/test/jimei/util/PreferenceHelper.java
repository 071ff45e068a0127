/*
 * Static wrappers over private SharedPreferences: each call opens the file by name and puts or
 * gets one key. Writes use apply(), so the value is in memory at once and reaches disk later; a
 * read in the same process right after a write sees the new value.
 */
package test.jimei.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写，fileName 为文件名（如 USER_FILE）
 */
public class PreferenceHelper {

    private static SharedPreferences sp(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void write(Context context, String fileName, String k, int v) {
        // apply() reports no failure. Reading a key with a different type from the one it was
        // written with throws ClassCastException from SharedPreferences.
        sp(context, fileName).edit().putInt(k, v).apply();
    }

    public static void write(Context context, String fileName, String k, boolean v) {
        sp(context, fileName).edit().putBoolean(k, v).apply();
    }

    public static void write(Context context, String fileName, String k, String v) {
        sp(context, fileName).edit().putString(k, v).apply();
    }

    /**
     * 未保存时为 0
     */
    public static int readInt(Context context, String fileName, String k) {
        return sp(context, fileName).getInt(k, 0);
    }

    public static int readInt(Context context, String fileName, String k, int defv) {
        // defv is returned only when the key is absent; a stored 0 is returned as 0.
        return sp(context, fileName).getInt(k, defv);
    }

    /**
     * 未保存时为 false
     */
    public static boolean readBoolean(Context context, String fileName, String k) {
        return sp(context, fileName).getBoolean(k, false);
    }

    public static boolean readBoolean(Context context, String fileName, String k, boolean defBool) {
        return sp(context, fileName).getBoolean(k, defBool);
    }

    /**
     * 未保存时为 ""
     */
    public static String readString(Context context, String fileName, String k) {
        return sp(context, fileName).getString(k, "");
    }

    /**
     * 清空整个文件
     */
    public static void clean(Context context, String fileName) {
        // Removes every key in this one file and leaves other preference files alone.
        sp(context, fileName).edit().clear().apply();
    }
}

/*
 * Writes and reads whole text files in the app's private files directory as UTF-8. Each write
 * replaces the file, and each read returns its full content or "" on failure.
 */
package test.jimei.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * 应用私有目录下的文本缓存（如首页列表的 JSON）
 */
public class FileUtil {

    /**
     * 覆盖写入 fileName
     */
    public static void writeFileData(Context context, String fileName, String content) {
        // MODE_PRIVATE truncates an existing file, so each call replaces the content instead of
        // appending. The stream is closed even when write throws, and write errors are only
        // printed.
        try (FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取 fileName 的全部内容，文件不存在时为 ""
     */
    public static String readFileData(Context context, String fileName) {
        try (FileInputStream in = context.openFileInput(fileName)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, len);
            }
            // All bytes are collected before decoding once, so a multi-byte character split across
            // two 4096-byte reads still decodes correctly. Any IOException, not just a missing
            // file, makes the method return "".
            return bytes.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}

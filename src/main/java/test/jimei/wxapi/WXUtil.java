/*
 * Turns a Bitmap into PNG bytes held in memory, recycling the bitmap afterward when asked.
 */
package test.jimei.wxapi;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享工具
 */
public class WXUtil {

    /**
     * 图片转为 PNG 字节（分享缩略图 thumbData），needRecycle 时回收 bmp
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling only after compress matters, because a recycled bitmap can no longer be
        // encoded.
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}

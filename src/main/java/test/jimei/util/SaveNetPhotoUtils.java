/*
 * Downloads an image on a new thread, decodes it, stores it as a JPEG in the shared image
 * collection through MediaStore, and then posts a toast on the main thread saying whether the save
 * worked. The flag saved becomes true only after the last step, compress, succeeds, so any earlier
 * failure shows the failure message.
 */
package test.jimei.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 下载网络图片并保存到相册
 */
public class SaveNetPhotoUtils {

    /**
     * 在子线程下载 url 的图片，写入 MediaStore 图片库，完成后提示结果
     */
    public static void savePhoto(final Context context, final String url) {
        // The application context keeps the thread from holding on to the calling activity during
        // the download.
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean saved = false;
                try (InputStream in = new URL(url).openStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // decodeStream returns null for data it cannot decode as an image; saved then
                    // stays false.
                    if (bitmap != null) {
                        ContentValues values = new ContentValues();
                        // The millisecond timestamp gives each save a different display name
                        // unless two saves land in the same millisecond.
                        values.put(MediaStore.Images.Media.DISPLAY_NAME, "jimei_" + System.currentTimeMillis() + ".jpg");
                        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                        Uri uri = appContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        // insert may return null when the provider refuses the row, and then
                        // nothing is written.
                        if (uri != null) {
                            try (OutputStream out = appContext.getContentResolver().openOutputStream(uri)) {
                                // 100 is the highest JPEG quality; the result of compress decides
                                // which toast is shown.
                                saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Network, I/O and security exceptions all end up here, so the toast still
                    // appears after any failure.
                    e.printStackTrace();
                }
                final String msg = saved ? "海报已保存到相册" : "海报保存失败";
                // A toast needs a thread with a Looper; posting to the main looper moves the call
                // off the download thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(appContext, msg);
                    }
                });
            }
        }).start();
    }
}

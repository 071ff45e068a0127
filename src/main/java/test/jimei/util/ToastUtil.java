/*
 * Shows the message in a short Toast; call it on a thread that has a Looper, such as the main
 * thread.
 */
package test.jimei.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 短时提示
 */
public class ToastUtil {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}

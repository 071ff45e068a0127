// Replacement for the chat UI kit module test.tencent.qcloud.tim.uikit (not served):
// toasts on the application context.
package test.tencent.qcloud.tim.uikit.utils;

import android.widget.Toast;

import test.tencent.qcloud.tim.uikit.TUIKit;

public class ToastUtil {
    public static void toastShortMessage(String message) {
        Toast.makeText(TUIKit.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Builds a waiting dialog with no title from the dialog_wait layout and shows the given message in
 * it; the caller decides when to show and dismiss it.
 */
package test.jimei.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import test.jimei.R;

/**
 * 对话框
 */
public class DialogUtil {

    /**
     * 等待对话框：转圈和提示文字，点外面不关闭；由调用方 show()/dismiss()
     */
    public static Dialog getWaitDialog(Context context, String msg) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The content view has to be set before findViewById, because the message TextView only
        // exists once the layout is inflated.
        dialog.setContentView(R.layout.dialog_wait);
        ((TextView) dialog.findViewById(R.id.tv_wait_msg)).setText(msg);
        // A transparent window background keeps the default dialog frame from showing around the
        // layout's own drawing.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}

// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served):
// the option picker: a panel with a title bar (取消 picker_cancel, title picker_title, 确定 picker_submit) and one
// WheelView per level (picker_options1, picker_options2), each option a clickable row. The second level follows the
// first. 确定 hands the chosen indexes to onOptionsSelect. Shown as a dialog (isDialog) or laid over the decor view.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.List;

import test.jimei.R;

public class OptionsPickerView<T> {
    private final OptionsPickerBuilder options;
    private final Context context;
    private final FrameLayout root;
    private final WheelView wheel1;
    private final WheelView wheel2;
    private List<List<T>> options2Items;
    private Dialog dialog;
    private ViewGroup decorView;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.options = builder;
        this.context = builder.decorView != null ? builder.decorView.getContext() : builder.context;
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(builder.bgColor);
        panel.setClickable(true);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setBackgroundColor(builder.titleBgColor);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (14 * density);
        titleBar.setPadding(pad, pad / 2, pad, pad / 2);
        TextView cancel = text("取消", builder.cancelColor, 16);
        cancel.setId(R.id.picker_cancel);
        TextView title = text(builder.titleText, builder.titleColor, builder.titleSize);
        title.setId(R.id.picker_title);
        title.setGravity(Gravity.CENTER);
        final TextView submit = text("确定", builder.submitColor, 16);
        submit.setId(R.id.picker_submit);
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(submit);
        panel.addView(titleBar);
        View divider = new View(context);
        divider.setBackgroundColor(builder.dividerColor);
        panel.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheel1 = wheel(R.id.picker_options1);
        wheel2 = wheel(R.id.picker_options2);
        LinearLayout.LayoutParams wheelParams = new LinearLayout.LayoutParams(0, (int) (220 * density), 1);
        wheels.addView(wheel1, wheelParams);
        wheels.addView(wheel2, new LinearLayout.LayoutParams(wheelParams));
        panel.addView(wheels);

        root = new FrameLayout(context);
        root.setBackgroundColor(builder.isDialog ? 0 : 0x60000000);
        root.setClickable(true);
        FrameLayout.LayoutParams panelParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, builder.isDialog ? Gravity.CENTER : Gravity.BOTTOM);
        root.addView(panel, panelParams);
        // A tap anywhere outside the panel always dismisses the picker here, whereas the library
        // lets the builder's outside-cancelable setting decide whether such a tap dismisses it.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (options.listener != null) {
                    // This stub builds only two wheels, so options3 is always 0; the library also
                    // offers a third linked level and passes that wheel's index here.
                    options.listener.onOptionsSelect(wheel1.getCurrentItem(), options2Items == null ? 0 : wheel2.getCurrentItem(), 0, submit);
                }
                dismiss();
            }
        });
    }

    private TextView text(String s, int color, int size) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        tv.setPadding(8, 8, 8, 8);
        return tv;
    }

    private WheelView wheel(int id) {
        WheelView wheel = new WheelView(context);
        wheel.setId(id);
        wheel.setTextSize(options.contentTextSize);
        wheel.setTextColorCenter(options.textColorCenter);
        wheel.setTextColorOut(options.textColorOut);
        wheel.setDividerColor(options.dividerColor);
        return wheel;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options2Items = options2Items;
        wheel1.setCurrentItem(options.option1);
        wheel1.setAdapter(new ArrayWheelAdapter<>(options1Items));
        if (options2Items == null) {
            wheel2.setVisibility(View.GONE);
            return;
        }
        wheel2.setCurrentItem(options.option2);
        showSecondLevel(options.option1);
        wheel1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                showSecondLevel(index);
            }
        });
    }

    private void showSecondLevel(int index) {
        List<T> items = index >= 0 && index < options2Items.size() ? options2Items.get(index) : java.util.Collections.<T>emptyList();
        if (wheel2.getCurrentItem() >= items.size()) {
            wheel2.setCurrentItem(Math.max(0, items.size() - 1));
        }
        wheel2.setAdapter(new ArrayWheelAdapter<>(items));
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        if (options.isDialog || (options.decorView == null && !(context instanceof Activity))) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            dialog.show();
        } else {
            decorView = options.decorView != null ? options.decorView
                    : (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
            decorView.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public boolean isShowing() {
        return dialog != null ? dialog.isShowing() : decorView != null;
    }

    /**
     * The view is removed at once here, with no exit animation; the library first plays its out
     * animation on the panel when not shown as a dialog, and only removes the view after that
     * animation ends.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (decorView != null) {
            decorView.removeView(root);
            decorView = null;
        }
    }
}

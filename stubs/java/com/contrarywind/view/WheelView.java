// Stand-in for the wheel view of Android-PickerView (com.contrarywind, not served):
// a scrolling list of the adapter's items, one clickable TextView per item; a click picks the item (shown in
// the centre colour) and tells the listener. The current index is kept across setAdapter, as in the library.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Scrolling this list never changes the selection; only a click on a row sets the current item and
 * calls the listener. The library's wheel instead selects the item that scrolling leaves in the
 * centre and reports it once scrolling stops.
 */
public class WheelView extends ScrollView {
    private final LinearLayout items;
    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;
    private float textSize = 16;
    private float lineSpacingMultiplier = 1.6f;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private int dividerColor = 0xFFD5D5D5;
    private int dividerWidth = 2;
    private boolean cyclic;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        addView(items, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        items.removeAllViews();
        int padding = (int) (textSize * (lineSpacingMultiplier - 1) * getResources().getDisplayMetrics().scaledDensity / 2);
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            final int index = i;
            TextView row = new TextView(getContext());
            row.setText(String.valueOf(adapter.getItem(i)));
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            row.setGravity(Gravity.CENTER);
            row.setPadding(0, padding, 0, padding);
            row.setClickable(true);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(index);
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(index);
                    }
                }
            });
            items.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        showCurrent();
    }

    private void showCurrent() {
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView row = (TextView) items.getChildAt(i);
            row.setTextColor(i == currentItem ? textColorCenter : textColorOut);
            row.setSelected(i == currentItem);
        }
        if (currentItem >= 0 && currentItem < items.getChildCount()) {
            final View row = items.getChildAt(currentItem);
            post(new Runnable() {
                @Override
                public void run() {
                    scrollTo(0, Math.max(0, row.getTop() - getHeight() / 2 + row.getHeight() / 2));
                }
            });
        }
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        showCurrent();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setTextSize(float size) {
        this.textSize = size;
        for (int i = 0; i < items.getChildCount(); i++) {
            ((TextView) items.getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
    }

    /** The list does not wrap around; the setting is only kept. */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** This list draws no divider lines; width and colour are only kept. */
    public void setDividerWidth(int dividerWidth) {
        this.dividerWidth = dividerWidth;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        showCurrent();
    }

    public void setTextColorOut(int textColorOut) {
        this.textColorOut = textColorOut;
        showCurrent();
    }
}

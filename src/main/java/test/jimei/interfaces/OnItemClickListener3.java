/*
 * Two methods with the same signature, so a lambda cannot implement it; the method called tells
 * which tap fired.
 */
package test.jimei.interfaces;

import android.view.View;

/**
 * 列表项两个按钮的点击
 */
public interface OnItemClickListener3 {
    void onItemClick(View view, int position);

    void onItemClick2(View view, int position);
}

/*
 * One method, so a lambda can implement it; it receives the tapped view and its list position.
 */
package test.jimei.interfaces;

import android.view.View;

/**
 * 列表项点击
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}

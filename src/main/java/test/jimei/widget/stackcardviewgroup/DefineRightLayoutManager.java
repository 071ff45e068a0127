/*
 * Same stacked-card layout with toRight set, so the rear cards show on the right; the context
 * argument is not used.
 */
package test.jimei.widget.stackcardviewgroup;

import android.content.Context;

/**
 * 横向层叠卡片，后面的卡片向右露出
 */
public class DefineRightLayoutManager extends DefineLeftLayoutManager {

    public DefineRightLayoutManager(Context context, DefineConfig config) {
        super(config, true);
    }
}

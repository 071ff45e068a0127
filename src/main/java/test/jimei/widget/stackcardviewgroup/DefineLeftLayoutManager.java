/*
 * Horizontal RecyclerView layout that stacks up to initialStackCount cards in one place. The card
 * at the scroll position is added last so it is drawn in front, and each card behind it is scaled
 * down and shifted by space for each level. Scrolling changes one pixel offset, where one card
 * width equals one item. fill rebuilds the whole stack from that offset on every layout and
 * scroll, detaching all views and recycling the ones it doesn't reuse. toRight picks the side the
 * rear cards show on.
 */
package test.jimei.widget.stackcardviewgroup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向层叠卡片：当前卡片在最前，后面的卡片依次缩小并向左露出；左右滑动切换卡片
 */
public class DefineLeftLayoutManager extends RecyclerView.LayoutManager {
    private final DefineConfig config;
    private final boolean toRight;
    /**
     * Scroll position in pixels, kept between 0 and maxOffset; offset / unit is the front card's
     * index, and the remainder is the progress toward the next card.
     */
    private int offset;

    public DefineLeftLayoutManager(Context context, DefineConfig config) {
        this(config, false);
    }

    /**
     * @param toRight 后面的卡片向右露出
     */
    protected DefineLeftLayoutManager(DefineConfig config, boolean toRight) {
        this.config = config;
        this.toRight = toRight;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    /**
     * 卡片宽度，也是切换一张卡片的滑动距离
     */
    private int unit() {
        // Clamped to at least 1 so the divisions in fill and findLastVisibleItemPosition never
        // divide by zero. Example: width 1080 with no padding, space 45 and three cards gives 1080
        // - 90 = 990.
        return Math.max(1, cardWidth(getWidth()));
    }

    private int cardWidth(int width) {
        return width - getPaddingLeft() - getPaddingRight() - config.space * (config.initialStackCount - 1);
    }

    private int maxOffset() {
        // Lets the last item reach the front: 5 items with a unit of 990 give 4 * 990 = 3960.
        return Math.max(0, (getItemCount() - 1) * unit());
    }

    /**
     * 列表高度为 wrap_content 时，卡片按 3:4 的竖幅照片定高
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = chooseSize(widthSpec, getPaddingLeft() + getPaddingRight(), getMinimumWidth());
        // For a wrap_content height, the card width times 4/3 plus vertical padding is offered; a
        // 990 px card gives 1320.
        setMeasuredDimension(width, chooseSize(heightSpec, cardWidth(width) * 4 / 3 + getPaddingTop() + getPaddingBottom(), getMinimumHeight()));
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Pulls the offset back into range when the item count has shrunk since the last layout.
        offset = Math.min(offset, maxOffset());
        fill(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only the distance actually moved is returned, so at either end RecyclerView sees the
        // shortfall and stops the fling.
        int target = Math.max(0, Math.min(maxOffset(), offset + dx));
        int consumed = target - offset;
        offset = target;
        fill(recycler);
        return consumed;
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        if (count == 0) {
            return;
        }
        int unit = unit();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int first = offset / unit;
        float fraction = (offset % unit) / (float) unit;
        // The stack ends at the last item when fewer than initialStackCount items remain.
        int last = Math.min(first + config.initialStackCount - 1, count - 1);
        // When rear cards show on the left, the front card is placed space * (initialStackCount -
        // 1) px in from the left padding, so the shifted cards stay inside the view; when they
        // show on the right it starts at the padding.
        int left = getPaddingLeft() + (toRight ? 0 : config.space * (config.initialStackCount - 1));
        // 从最后面的卡片开始添加，当前卡片最后添加而显示在最前
        for (int i = last; i >= first; i--) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            view.measure(View.MeasureSpec.makeMeasureSpec(unit, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            layoutDecorated(view, left, getPaddingTop(), left + unit, getPaddingTop() + height);
            // Level is the card's distance behind the front, minus the scroll progress. Example:
            // offset 1485 and unit 990 give first 1 and fraction 0.5; item 1 gets level -0.5 and
            // slides left 495 px at full size, while item 2 gets level 0.5, scale 0.9 and a 22.5
            // px shift.
            float level = i - first - fraction;
            if (level < 0) {
                // 当前卡片随手指移出
                view.setTranslationX(level * unit);
                view.setScaleX(1f);
                view.setScaleY(1f);
            } else {
                // Scale never goes below 0, even for deep levels with a large scaleRatio.
                float scale = Math.max(0f, 1f - config.scaleRatio * level);
                view.setTranslationX((toRight ? 1 : -1) * level * config.space);
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        }
        // The scrap list is copied because recycling removes entries from it; views that were not
        // re-added in this pass go back to the pool.
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
    }

    /**
     * 叠放中最后面那张卡片的位置
     */
    public int findLastVisibleItemPosition() {
        if (getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        // Same formula as the last index in fill, so it names the rearmost card currently drawn.
        return Math.min(offset / unit() + config.initialStackCount - 1, getItemCount() - 1);
    }
}

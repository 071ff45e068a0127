/*
 * Two methods, so a lambda cannot implement it; the implementer needs both bodies.
 */
package test.jimei.interfaces;

/**
 * 嵌套列表点击（外层位置、内层位置）和列表项点击
 */
public interface OnItemClickListener6 {
    void onItemClick(int position, int childPosition);

    void onItemClick2(int position);
}

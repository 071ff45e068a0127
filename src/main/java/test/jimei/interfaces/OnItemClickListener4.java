/*
 * One method, so a lambda can implement it with both indexes as parameters.
 */
package test.jimei.interfaces;

/**
 * 嵌套列表点击：外层位置和内层位置
 */
public interface OnItemClickListener4 {
    void onItemClick(int position, int childPosition);
}

/*
 * One method, so a lambda works; note that the method name begins with a capital O.
 */
package test.jimei.interfaces;

/**
 * RecyclerView 列表项点击
 */
public interface OnItemClickRecyclerView {
    void OnItemClick(int position);
}

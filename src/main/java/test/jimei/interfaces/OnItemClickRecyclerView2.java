/*
 * One method, usable as a lambda; each call passes the position together with a name string.
 */
package test.jimei.interfaces;

/**
 * RecyclerView 列表项点击，带名称
 */
public interface OnItemClickRecyclerView2 {
    void OnItemClick(int position, String name);
}

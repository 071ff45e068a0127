/*
 * Three methods, so a lambda cannot implement it; implementers must define all three.
 */
package test.jimei.interfaces;

/**
 * 列表项三处点击
 */
public interface OnItemClickListener5 {
    void onItemClick(int position);

    void onItemClick2(int position);

    void onItemClick3(int position);
}

// Stand-in for the wheel view of Android-PickerView (com.contrarywind, not served):
// told the index of the item picked in a WheelView.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}

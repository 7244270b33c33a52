package com.contrarywind.listener;

/**
 * Stand-in for the Android-PickerView (contrarywind) wheel library: told the position of the item
 * the user picks on a {@link com.contrarywind.view.WheelView}.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}

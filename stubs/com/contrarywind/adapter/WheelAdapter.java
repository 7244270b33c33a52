package com.contrarywind.adapter;

/**
 * Stand-in for the Android-PickerView (contrarywind) wheel library: the items a
 * {@link com.contrarywind.view.WheelView} shows.
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}

package com.contrarywind.interfaces;

/**
 * Stand-in for the Android-PickerView (contrarywind) wheel library: an item that supplies its own
 * text for a wheel; items that don't implement it are shown with toString().
 */
public interface IPickerViewData {
    String getPickerViewText();
}

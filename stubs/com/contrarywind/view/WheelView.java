package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Android-PickerView (contrarywind) WheelView: a plain scrolling single-choice
 * list instead of a drawn 3D wheel. Tapping a row makes it the current item and tells the
 * item-selected listener. A row shows {@link IPickerViewData#getPickerViewText()} when the item
 * has it, else the item's toString().
 */
public class WheelView extends ListView {

    private WheelAdapter<?> wheelAdapter;
    // Named in full: inside a ListView the short name means AdapterView.OnItemSelectedListener.
    private com.contrarywind.listener.OnItemSelectedListener onItemSelectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setCurrentItem(position);
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(position);
                }
            }
        });
    }

    /**
     * A plain list never wraps round, so a cyclic wheel has nothing to change here.
     */
    public void setCyclic(boolean cyclic) {
    }

    /**
     * Shows the adapter's items and makes the first one current.
     */
    public void setAdapter(WheelAdapter<?> adapter) {
        this.wheelAdapter = adapter;
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            texts.add(getText(adapter.getItem(i)));
        }
        super.setAdapter(new ArrayAdapter<>(getContext(),
                android.R.layout.simple_list_item_single_choice, texts));
        setCurrentItem(0);
    }

    public WheelAdapter<?> getWheelAdapter() {
        return wheelAdapter;
    }

    public void setOnItemSelectedListener(com.contrarywind.listener.OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setCurrentItem(int index) {
        if (wheelAdapter == null || wheelAdapter.getItemsCount() == 0) {
            return;
        }
        setItemChecked(index, true);
        setSelection(index);
    }

    /**
     * The checked row, or 0 while nothing is shown.
     */
    public int getCurrentItem() {
        int position = getCheckedItemPosition();
        return position == INVALID_POSITION ? 0 : position;
    }

    private static String getText(Object item) {
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return String.valueOf(item);
    }
}

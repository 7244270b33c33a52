package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Android-PickerView's OptionsPickerView: one to three columns of items. With
 * setPicker the columns are linked (the second shows the sub-list of the first column's item, the
 * third the sub-list of the second's); with setNPicker each column has its own fixed list. Each
 * setPicker/setNPicker starts again at the positions given to setSelectOptions. Confirm reports
 * the three positions, 0 for a column the picker doesn't have.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView wheel1;
    private final WheelView wheel2;
    private final WheelView wheel3;

    private boolean linked;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private List<T> nItems2;
    private List<T> nItems3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        wheel1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (linked) {
                    fillLinked2(mPickerOptions.isRestoreItem ? 0 : wheel2.getCurrentItem());
                    fillLinked3(mPickerOptions.isRestoreItem ? 0 : wheel3.getCurrentItem());
                }
            }
        });
        wheel2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (linked) {
                    fillLinked3(mPickerOptions.isRestoreItem ? 0 : wheel3.getCurrentItem());
                }
            }
        });
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items,
                          List<List<List<T>>> options3Items) {
        linked = true;
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        fill(wheel1, items1, mPickerOptions.option1);
        fillLinked2(mPickerOptions.option2);
        fillLinked3(mPickerOptions.option3);
    }

    /** Columns that don't depend on each other; a null list leaves that column out. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        linked = false;
        items1 = options1Items;
        nItems2 = options2Items;
        nItems3 = options3Items;
        fill(wheel1, items1, mPickerOptions.option1);
        fill(wheel2, nItems2, mPickerOptions.option2);
        fill(wheel3, nItems3, mPickerOptions.option3);
    }

    private void fillLinked2(int position) {
        fill(wheel2, items2 == null ? null : subList(items2, wheel1.getCurrentItem()), position);
    }

    private void fillLinked3(int position) {
        List<List<T>> level2 = items3 == null ? null : subList(items3, wheel1.getCurrentItem());
        fill(wheel3, items3 == null ? null : subList(level2, wheel2.getCurrentItem()), position);
    }

    /** Shows a list in a column (hidden for a null list), at the position if it has one. */
    private void fill(WheelView wheel, List<T> items, int position) {
        if (items == null) {
            wheel.setVisibility(View.GONE);
            wheel.setAdapter(new ArrayWheelAdapter<>(Collections.<T>emptyList()));
            return;
        }
        wheel.setVisibility(View.VISIBLE);
        wheel.setAdapter(new ArrayWheelAdapter<>(items));
        if (!items.isEmpty()) {
            wheel.setCurrentItem(Math.max(0, Math.min(position, items.size() - 1)));
        }
    }

    /** The sub-list at a position, or an empty list where there is none. */
    private static <E> List<E> subList(List<List<E>> lists, int position) {
        if (lists == null || position >= lists.size() || lists.get(position) == null) {
            return Collections.emptyList();
        }
        return lists.get(position);
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getCurrentItem(),
                    wheel2.getCurrentItem(), wheel3.getCurrentItem(), null);
        }
    }
}

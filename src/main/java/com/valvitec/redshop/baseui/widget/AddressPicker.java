package com.valvitec.redshop.baseui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;

import com.valvitec.redshop.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A dialog with three wheels, province / city / district, that hands the confirmed choice to its
 * {@link AddressSelectListener}. The regions come from res/raw/address_oldbase.txt, one city a
 * line: {@code province|city|district,district,...} (lines of one province kept together).
 */
public class AddressPicker {

    /** Receives the confirmed province, city and district names. */
    public interface AddressSelectListener {
        void onAddressSelected(String province, String city, String area);
    }

    /** province -> city -> districts, in file order; read once. */
    private static Map<String, Map<String, List<String>>> regions;

    private final Dialog dialog;
    private final NumberPicker provincePicker, cityPicker, areaPicker;
    private String[] provinces, cities, areas;

    public AddressPicker(Context context, final AddressSelectListener listener) {
        loadRegions(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_address_picker_oldbase, null);
        provincePicker = (NumberPicker) view.findViewById(R.id.np_address_province);
        cityPicker = (NumberPicker) view.findViewById(R.id.np_address_city);
        areaPicker = (NumberPicker) view.findViewById(R.id.np_address_area);

        provinces = regions.keySet().toArray(new String[0]);
        setValues(provincePicker, provinces);
        showCities();
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showCities();
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showAreas();
            }
        });

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        view.findViewById(R.id.tv_address_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_address_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onAddressSelected(provinces[provincePicker.getValue()],
                        cities[cityPicker.getValue()], areas[areaPicker.getValue()]);
            }
        });
    }

    public void show() {
        dialog.show();
    }

    private void showCities() {
        cities = regions.get(provinces[provincePicker.getValue()]).keySet().toArray(new String[0]);
        setValues(cityPicker, cities);
        showAreas();
    }

    private void showAreas() {
        areas = regions.get(provinces[provincePicker.getValue()]).get(cities[cityPicker.getValue()])
                .toArray(new String[0]);
        setValues(areaPicker, areas);
    }

    private static void setValues(NumberPicker picker, String[] values) {
        // The old names must go before the range shrinks below them.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
    }

    private static synchronized void loadRegions(Context context) {
        if (regions != null) {
            return;
        }
        Map<String, Map<String, List<String>>> result = new LinkedHashMap<String, Map<String, List<String>>>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.address_oldbase), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split("\\|");
                if (parts.length < 3) {
                    continue;
                }
                Map<String, List<String>> provinceCities = result.get(parts[0]);
                if (provinceCities == null) {
                    provinceCities = new LinkedHashMap<String, List<String>>();
                    result.put(parts[0], provinceCities);
                }
                provinceCities.put(parts[1], new ArrayList<String>(Arrays.asList(parts[2].split(","))));
            }
        } catch (IOException e) {
            throw new IllegalStateException("address_oldbase unreadable", e);
        }
        regions = result;
    }
}

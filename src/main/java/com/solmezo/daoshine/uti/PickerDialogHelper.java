/*
 * Shows wheel pickers from the pickerview library with shared blue styling: a year-month-day date
 * picker, and option pickers for a plain list, a titled list, a two-level list or a generated
 * integer range. Each method configures a builder, builds the view, fills in options where needed
 * and calls show at once. The choice comes back only through the listener passed in, so nothing is
 * returned to the caller.
 */
package com.solmezo.daoshine.uti;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.solmezo.daoshine.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * describe：选择器工具类
 */
public class PickerDialogHelper {

    public static void showYMDTimePicker(Context context, Calendar minDate, Calendar maxDate,
                                         Calendar defaultDate, String title,
                                         OnTimeSelectListener timeSelectListener) {
        //时间选择器 参数说明
        TimePickerBuilder timePicker = new TimePickerBuilder(context, timeSelectListener);
        // The six flags map to year, month, day, hour, minute and second, so only the three date
        // columns appear.
        boolean[] mType = {true, true, true, false, false, false};
        timePicker.setType(mType);   //确定时间层级
        //时间选择器默认选中的时间
        timePicker.setDate(defaultDate);
        timePicker.isCyclic(false);//是否循环滚动
        timePicker.setTitleText(title);
        // Dates outside minDate..maxDate cannot be scrolled to, so defaultDate should lie within
        // that range.
        timePicker.setRangDate(minDate, maxDate);
        timePicker.isCenterLabel(true);
        timePicker.setSubmitColor(ContextCompat.getColor(context, R.color.blue));
        timePicker.setCancelColor(ContextCompat.getColor(context, R.color.blue));
        timePicker.setTextColorCenter(ContextCompat.getColor(context, R.color.color_main));
        // false keeps the picker inside the activity window rather than in a separate dialog;
        // showNumberPicker is the only method here that lets the caller choose this.
        timePicker.isDialog(false);
        TimePickerView pickerView = timePicker.build();
        pickerView.show();
    }

    /**
     * selectIndex is the position in strings to preselect, not a value; the listener receives the
     * chosen index, which the caller maps back to strings.
     */
    public static void showPickerOption(Context context, List<String> strings, int selectIndex,
                                        OnOptionsSelectListener listener) {
        OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(context, listener);
        OptionsPickerView optionsPickerView = pickerBuilder.setCyclic(false, false, false)
                .setSubmitColor(ContextCompat.getColor(context, R.color.blue))
                .setCancelColor(ContextCompat.getColor(context, R.color.blue))
                .setTextColorCenter(ContextCompat.getColor(context, R.color.blue))
                .setSelectOptions(selectIndex).isCenterLabel(true)
                .isDialog(false).build();
        // Options are set on the built view, so build must come first; show is called afterwards
        // so the wheel opens already filled.
        optionsPickerView.setPicker(strings);
        optionsPickerView.show();
    }

    public static void showPickerOption(Context context, String title, List<String> strings, int selectIndex,
                                        OnOptionsSelectListener listener) {
        OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(context, listener);
        OptionsPickerView optionsPickerView = pickerBuilder.setCyclic(false, false, false)
                .setSubmitColor(ContextCompat.getColor(context, R.color.blue))
                .setCancelColor(ContextCompat.getColor(context, R.color.blue))
                .setTextColorCenter(ContextCompat.getColor(context, R.color.blue))
                .setSelectOptions(selectIndex).isCenterLabel(true)
                .setTitleText(title).isDialog(false).build();
        optionsPickerView.setPicker(strings);
        optionsPickerView.show();
    }

    /**
     * subStrings.get(i) holds the second-column choices for strings.get(i), so both lists need the
     * same size; selectIndex only presets the first column.
     */
    public static void showPickerOption(Context context, String title, List<String> strings, List<List<String>> subStrings,
                                        int selectIndex, OnOptionsSelectListener listener) {
        OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(context, listener);
        OptionsPickerView optionsPickerView = pickerBuilder.setCyclic(false, false, false)
                .setSubmitColor(ContextCompat.getColor(context, R.color.blue))
                .setCancelColor(ContextCompat.getColor(context, R.color.blue))
                .setTextColorCenter(ContextCompat.getColor(context, R.color.blue))
                .setSelectOptions(selectIndex).isCenterLabel(true)
                .setTitleText(title).isDialog(false).build();
        optionsPickerView.setPicker(strings, subStrings);
        optionsPickerView.show();
    }

    public static void showNumberPicker(Context context, int first, int last, int selectIndex, boolean isDialog,
                                        OnOptionsSelectListener listener) {
        OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(context, listener);
        // Only the first column wraps around when scrolled; the two unused columns stay
        // non-cyclic.
        OptionsPickerView optionsPickerView = pickerBuilder.setCyclic(true, false, false)
                .setSubmitColor(ContextCompat.getColor(context, R.color.blue))
                .setCancelColor(ContextCompat.getColor(context, R.color.blue))
                .setTextColorCenter(ContextCompat.getColor(context, R.color.blue))
                .setSelectOptions(selectIndex).isCenterLabel(true)
                .isDialog(isDialog).build();
        // Values run from first to last inclusive, so first=1 and last=5 give 1..5, and
        // selectIndex 2 preselects 3; if first is greater than last, the list is empty.
        List<Integer> numbers = new ArrayList<>();
        for (int j = first; j <= last; j++) {
            numbers.add(j);
        }
        optionsPickerView.setPicker(numbers);
        optionsPickerView.show();
    }
}

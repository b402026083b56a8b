// Stand-in for Android-PickerView's TimePickerView: year to second columns, as chosen by the type flags, kept inside the date range.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    /**
     * 年、月(1-12)、日、时、分、秒；未显示的列取初始时间的值
     */
    private final int[] values;
    private final int[] minValues;
    private final int[] maxValues;
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final boolean cyclic;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar date,
                          Calendar startDate, Calendar endDate, boolean cyclic,
                          String title, int submitColor, int cancelColor, int textColorCenter, boolean isDialog) {
        super(context, title, submitColor, cancelColor, textColorCenter, isDialog);
        this.listener = listener;
        this.cyclic = cyclic;
        values = toValues(date != null ? date : Calendar.getInstance());
        minValues = startDate != null ? toValues(startDate) : new int[]{1900, 1, 1, 0, 0, 0};
        maxValues = endDate != null ? toValues(endDate) : new int[]{2100, 12, 31, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            if (type[i]) {
                final int level = i;
                pickers[i] = addColumn();
                pickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        values[level] = newVal;
                        refresh(level + 1);
                    }
                });
            }
        }
        refresh(0);
    }

    private static int[] toValues(Calendar calendar) {
        int[] result = new int[6];
        for (int i = 0; i < 6; i++) {
            result[i] = calendar.get(FIELDS[i]);
        }
        result[1] += 1;
        return result;
    }

    /**
     * 从 from 列起按上级列的值重算范围：上级都等于起始(截止)时间时，本列从起始值开始(到截止值为止)
     */
    private void refresh(int from) {
        for (int i = from; i < 6; i++) {
            boolean atMin = true;
            boolean atMax = true;
            for (int j = 0; j < i; j++) {
                atMin &= values[j] == minValues[j];
                atMax &= values[j] == maxValues[j];
            }
            int lo = atMin ? minValues[i] : (i == 1 || i == 2 ? 1 : 0);
            int hi = atMax ? maxValues[i] : highest(i);
            values[i] = Math.max(lo, Math.min(hi, values[i]));
            NumberPicker picker = pickers[i];
            if (picker != null) {
                if (lo > picker.getMaxValue()) {
                    picker.setMaxValue(hi);
                    picker.setMinValue(lo);
                } else {
                    picker.setMinValue(lo);
                    picker.setMaxValue(hi);
                }
                picker.setValue(values[i]);
                // 改范围后 NumberPicker 会重设循环，这里再设一次
                picker.setWrapSelectorWheel(cyclic);
            }
        }
    }

    private int highest(int level) {
        switch (level) {
            case 1:
                return 12;
            case 2:
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(values[0], values[1] - 1, 1);
                return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    @Override
    protected void onSubmit(View v) {
        if (listener != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
            listener.onTimeSelect(calendar.getTime(), v);
        }
    }
}

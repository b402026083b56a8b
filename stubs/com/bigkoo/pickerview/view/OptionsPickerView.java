// Stand-in for Android-PickerView's OptionsPickerView: one to three linked option columns in a dialog.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final boolean[] cyclic;
    private final int selectOption;
    private NumberPicker picker1;
    private NumberPicker picker2;
    private NumberPicker picker3;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, boolean[] cyclic, int selectOption,
                             String title, int submitColor, int cancelColor, int textColorCenter, boolean isDialog) {
        super(context, title, submitColor, cancelColor, textColorCenter, isDialog);
        this.listener = listener;
        this.cyclic = cyclic;
        this.selectOption = selectOption;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    /**
     * 第二、三列随前一列的选择变化
     */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        if (picker1 == null) {
            picker1 = addColumn();
            picker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fillSecond(0);
                }
            });
        }
        if (options2 != null && picker2 == null) {
            picker2 = addColumn();
            picker2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fillThird(0);
                }
            });
        }
        if (options3 != null && picker3 == null) {
            picker3 = addColumn();
        }
        fill(picker1, options1, selectOption, cyclic[0]);
        fillSecond(0);
    }

    private void fillSecond(int index) {
        if (options2 != null) {
            fill(picker2, options2.get(picker1.getValue()), index, cyclic[1]);
            fillThird(0);
        }
    }

    private void fillThird(int index) {
        if (options3 != null) {
            fill(picker3, options3.get(picker1.getValue()).get(picker2.getValue()), index, cyclic[2]);
        }
    }

    private static void fill(NumberPicker picker, List<?> items, int index, boolean cyclic) {
        int size = items == null ? 0 : items.size();
        // 空列表显示一个空白项
        String[] texts = new String[Math.max(size, 1)];
        texts[0] = "";
        for (int i = 0; i < size; i++) {
            Object item = items.get(i);
            String text = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            texts[i] = text == null ? "" : text;
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(Math.max(0, Math.min(index, texts.length - 1)));
        picker.setWrapSelectorWheel(cyclic);
    }

    @Override
    protected void onSubmit(View v) {
        if (listener != null && picker1 != null) {
            listener.onOptionsSelect(picker1.getValue(),
                    picker2 == null ? 0 : picker2.getValue(),
                    picker3 == null ? 0 : picker3.getValue(), v);
        }
    }
}

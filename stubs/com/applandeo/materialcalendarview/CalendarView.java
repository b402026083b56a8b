// Stand-in for the Material Calendar View library's CalendarView: the framework month calendar with a date range and a day click callback.
package com.applandeo.materialcalendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.applandeo.materialcalendarview.listeners.OnDayClickListener;

import java.util.Calendar;

public class CalendarView extends FrameLayout {
    private final android.widget.CalendarView calendarView;
    private OnDayClickListener onDayClickListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        calendarView = new android.widget.CalendarView(context);
        addView(calendarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            if (onDayClickListener != null) {
                Calendar day = Calendar.getInstance();
                day.clear();
                day.set(year, month, dayOfMonth);
                onDayClickListener.onDayClick(new EventDay(day));
            }
        });
    }

    /**
     * 最早可选的日期，同时选中这一天
     */
    public void setMinimumDate(Calendar calendar) {
        calendarView.setMinDate(calendar.getTimeInMillis());
        calendarView.setDate(calendar.getTimeInMillis(), false, true);
    }

    public void setMaximumDate(Calendar calendar) {
        calendarView.setMaxDate(calendar.getTimeInMillis());
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        this.onDayClickListener = listener;
    }
}

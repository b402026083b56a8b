// Stand-in for the Material Calendar View library's EventDay (a day on the calendar).
package com.applandeo.materialcalendarview;

import java.util.Calendar;

public class EventDay {
    private final Calendar calendar;

    public EventDay(Calendar calendar) {
        this.calendar = calendar;
    }

    public Calendar getCalendar() {
        return calendar;
    }
}

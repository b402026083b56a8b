/*
 * Lets the user set a count for each day in a date window on a calendar, and returns all counts as
 * a list sorted by date. initData fills map, which links a formatted date to a count, in one of
 * two ways. Without an item, one default count goes to yesterday and the next 31 days. Otherwise
 * the counts come from the item's makeAppointmentList. Clicking a day loads that day's count into
 * the input, and typing writes the text back under the selected date. onViewClicked sorts the
 * entries and returns them under "item" with RESULT_OK.
 */
package com.solmezo.daoshine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.listeners.OnDayClickListener;
import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseActivity;
import com.solmezo.daoshine.bean.MenuBean;
import com.solmezo.daoshine.bean.TimeCountBean;
import com.solmezo.daoshine.widget.InputCardView;
import com.orhanobut.logger.Logger;
import com.galverex.commonlibrary.utils.TimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimeAppointmentActivity extends BaseActivity {
    /**
     * The new-item loop runs from -1 to maxDays - 1, so it stores maxDays + 1 keys: yesterday
     * through today + 30.
     */
    private static final int maxDays = 31;
    CalendarView calendarView;
    InputCardView itemAppointment;
    private String count;
    /**
     * Keys come from TimeUtils.getAppointmentTime in every place, so lookups and writes must use
     * that same format to meet.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * The currently selected day, which the text watcher writes to. It starts at the minimum date
     * of the window.
     */
    private String date;
    MenuBean bean;
    private boolean isEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_appointment);
    }

    @Override
    protected void initData() {
        count = getIntent().getStringExtra("count");
        bean = (MenuBean) getIntent().getSerializableExtra("item");
        // The boolean "type" extra only chooses the title.
        isEdit = getIntent().getBooleanExtra("type", false);
        if (isEdit) {
            setTitle("修改库存");
        } else {
            setTitle("编辑预约信息");
        }
        if (bean == null) {
            //从昨天开始，每天都填入默认数量
            Calendar calendarNow = Calendar.getInstance();
            calendarNow.add(Calendar.DAY_OF_MONTH, -1);
            date = TimeUtils.getAppointmentTime(calendarNow.getTimeInMillis());
            itemAppointment.setContent(count);

            Calendar calendarMax = Calendar.getInstance();
            // today + (31 - 1) = today + 30 is the last selectable day, and it matches the last
            // key the loop writes.
            calendarMax.add(Calendar.DAY_OF_MONTH, maxDays - 1);
            calendarView.setMinimumDate(calendarNow);
            calendarView.setMaximumDate(calendarMax);
            for (int i = -1; i < maxDays; i++) {
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_MONTH, i);
                String date = TimeUtils.getAppointmentTime(calendar.getTimeInMillis());
                map.put(date, count);
            }
        } else {
            // Entry 0 is the day before createTime: it is the first selectable day and the one the
            // input starts on.
            Calendar calendarNow = (TimeUtils.getDate(bean.getCreateTime()));
            calendarNow.add(Calendar.DAY_OF_MONTH, -1);
            date = TimeUtils.getAppointmentTime(calendarNow.getTimeInMillis());

            // With n list entries the maximum is createTime + (n - 2) days. For example, 5 entries
            // give createTime + 3.
            Calendar calendarMax = (TimeUtils.getDate(bean.getCreateTime()));
            calendarMax.add(Calendar.DAY_OF_MONTH, bean.makeAppointmentList.size() - 2);
            TimeCountBean timeCountBean = bean.makeAppointmentList.get(0);
            // The input starts with the num of entry 0.
            itemAppointment.setContent(timeCountBean.num);
            calendarView.setMinimumDate(calendarNow);
            calendarView.setMaximumDate(calendarMax);
            for (int i = 0; i < bean.makeAppointmentList.size(); i++) {
                Calendar calendar = (TimeUtils.getDate(bean.getCreateTime()));
                // Entry i is keyed to createTime + (i - 1) days. With 5 entries the keys run from
                // createTime - 1 to createTime + 3, and the last one equals the maximum date.
                calendar.add(Calendar.DAY_OF_MONTH, i - 1);
                String date = TimeUtils.getAppointmentTime(calendar.getTimeInMillis());
                map.put(date, bean.makeAppointmentList.get(i).num);
            }
            Logger.d(map.toString());
        }

        calendarView.setOnDayClickListener(new OnDayClickListener() {
            @Override
            public void onDayClick(EventDay eventDay) {
                // A day with no key gives null, which is passed straight to the input.
                Calendar clickedDayCalendar = eventDay.getCalendar();
                date = TimeUtils.getAppointmentTime(clickedDayCalendar.getTimeInMillis());
                itemAppointment.setContent(map.get(date));
            }
        });
        itemAppointment.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = editable.toString();
                // Empty text is not stored, so clearing the field keeps the earlier count for that
                // date.
                if (!TextUtils.isEmpty(content)) map.put(date, content);
                Logger.d(map.toString());
            }
        });
    }

    public void onViewClicked() {
        List<TimeCountBean> list = new ArrayList<>();
        // HashMap order is not defined, so the entries are copied and sorted by their key strings
        // before the list is built.
        List<Map.Entry<String, String>> mapList = new ArrayList<>(map.entrySet());
        //对map中的key值进行排序
        Collections.sort(mapList, (o1, o2) -> o1.getKey().compareTo(o2.getKey()));
        for (Map.Entry<String, String> entry : mapList) {
            list.add(new TimeCountBean(entry.getKey(), entry.getValue()));
        }
        Intent intent = new Intent();
        // The ArrayList is cast to Serializable for putExtra and returned to the caller under
        // "item".
        intent.putExtra("item", (Serializable) list);
        setResult(RESULT_OK, intent);
        finish();
    }
}

/*
 * Robolectric tests that log in, build MainActivity and reach the finance page either from Home's
 * finance strip or from Mine's list, then check the day detail tab and the week, month and year
 * charts. Expected figures are recomputed here from the SALES table by sum, inside and ranking,
 * with every sale placed at the start of a day counted back from today, so the expectations move
 * with the clock. showsDay and showsPeriod first wait until the screen shows the recomputed
 * numbers, then compare labels, line points, totals, averages and ranking rows, reading private
 * chart and fragment fields through field().
 */
package com.solmezo.daoshine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solmezo.daoshine.ui.activity.MainActivity;
import com.solmezo.daoshine.ui.fragment.finance.FinanceChartFragment;
import com.solmezo.daoshine.ui.fragment.finance.FinanceChartMonthFragment;
import com.solmezo.daoshine.ui.fragment.finance.FinanceChartWeekFragment;
import com.solmezo.daoshine.ui.fragment.finance.FinanceChartYearFragment;
import com.solmezo.daoshine.ui.fragment.finance.FinanceDetailFragment;
import com.solmezo.daoshine.ui.fragment.home.HomeFragmentV2;
import com.solmezo.daoshine.ui.fragment.home.HomeSecondFragment;
import com.solmezo.daoshine.ui.fragment.home.HomeTopFragment;
import com.solmezo.daoshine.ui.fragment.mine.MineFragment;
import com.solmezo.daoshine.uti.DataUtil;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import im.dacer.androidcharts.LineView;

/**
 * F1 detail by day and F2 charts, from Home's finance strip or Mine's finance entry, against the server
 * stand-in. SALES are 13800000001's sales in seed.json by days ago: confirmed or finished service orders
 * and paid, unrefunded goods.
 */
@RunWith(RobolectricTestRunner.class)
public class FinanceJobsTest {
    /**
     * Each row is {days before today, "name|specs", amount}; the key has the same form showsPeriod
     * builds from a ranking row, and day 0 totals 298.00 + 39.90 = 337.90.
     */
    private static final Object[][] SALES = {
            {0, "精油SPA|双人套餐", 298.00}, {0, "手工红糖|500g装", 39.90},
            {1, "精油SPA|单人套餐", 198.00}, {1, "手工红糖|500g装", 79.80},
            {2, "足疗|标准足疗", 128.00}, {3, "手工红糖|500g装", 39.90},
            {6, "手工红糖|500g装", 39.90}, {7, "手工红糖|500g装", 39.90}};

    private org.robolectric.android.controller.ActivityController<MainActivity> app;
    private HomeFragmentV2 home;
    /**
     * Set only by openedFinance, inside its wait condition; the tests read it after the finance
     * page has opened.
     */
    private HomeTopFragment top;

    @Before
    public void setUp() {
        // The server must be running and the app pointed at it before login, and login must finish
        // before MainActivity is built.
        AppRunner.startServer();
        AppRunner.login("13800000001", "123456");
        app = Robolectric.buildActivity(MainActivity.class).setup();
        home = (HomeFragmentV2) app.get().getSupportFragmentManager().findFragmentByTag(HomeFragmentV2.TAG);
        // openFromHome clicks a view inside HomeSecondFragment, so every test waits for that child
        // fragment and for the shop info before it starts.
        AppRunner.waitFor("the home page and the shop", () -> child(home, HomeSecondFragment.class) != null
                && DataUtil.getShopInfo() != null);
    }

    @After
    public void tearDown() {
        app.pause().stop().destroy(); // EventBus lets go of the screens
    }

    /** Home's finance strip opens the finance page on its detail tab. */
    private void openFromHome() {
        // Clicking the strip must leave a HomeTopFragment that holds a FinanceDetailFragment,
        // which openedFinance waits for.
        child(home, HomeSecondFragment.class).getView().findViewById(R.id.ll_top).performClick();
        openedFinance();
    }

    /** Mine's 财务信息 entry goes back to Home and opens the finance page there. */
    private void openFromMine() {
        app.get().findViewById(R.id.rb_money).performClick();
        Fragment[] mine = new Fragment[1];
        // The Mine fragment and its view are looked up again on each poll because neither exists
        // until the main looper has run.
        AppRunner.waitFor("the mine page", () -> (mine[0] = app.get().getSupportFragmentManager()
                .findFragmentByTag(MineFragment.TAG)) != null && mine[0].getView() != null);
        // The finance entry is the third row (position 2) of Mine's list; the title check fails
        // fast if the rows change order.
        View entry = holder(mine[0].getView().findViewById(R.id.recyclerView), 2);
        assertEquals("财务信息", text(entry, R.id.tv_title));
        entry.performClick();
        openedFinance();
        // After the entry the bottom bar must be back on rb_home, because the finance page lives
        // inside the Home fragment.
        assertTrue(((android.widget.RadioButton) app.get().findViewById(R.id.rb_home)).isChecked());
    }

    private void openedFinance() {
        // Assigning top inside the condition leaves the field pointing at the HomeTopFragment
        // found on the successful poll.
        AppRunner.waitFor("the finance page", () -> (top = child(home, HomeTopFragment.class)) != null
                && child(top, FinanceDetailFragment.class) != null);
    }

    @Test
    public void detailShowsTheDaysSalesAndFollowsThePickedDate() {
        openFromHome();
        FinanceDetailFragment detail = child(top, FinanceDetailFragment.class);
        View page = detail.getView();
        showsDay(page, 0, "精油SPA|双人套餐|+298.00", "手工红糖|500g装|+39.90");

        // the end of the list: page 2 has nothing more, the day's rows stay, and pulling again asks nothing
        android.view.ViewGroup refresh = page.findViewById(R.id.refreshLayout);
        AppRunner.pullUp(refresh);
        // pageNum, read by reflection, is 2 after the first pull and still 2 after the second.
        assertEquals(2, (int) field(detail, "pageNum"));
        // The load indicator is taken to be the refresh layout's last child; the test waits for it
        // to hide so the second pull starts after the first load has ended.
        View spinner = refresh.getChildAt(refresh.getChildCount() - 1);
        assertTrue(spinner instanceof android.widget.ProgressBar);
        AppRunner.waitFor("page 2", () -> spinner.getVisibility() == View.GONE);
        AppRunner.pullUp(refresh);
        assertEquals(2, (int) field(detail, "pageNum"));
        showsDay(page, 0, "精油SPA|双人套餐|+298.00", "手工红糖|500g装|+39.90");

        // pickDay opens the date picker from ll_time and turns its year, month and day wheels; day
        // 1 shows its two sales and day 4 has none, so ll_no_data shows.
        pickDay(page, day(1));
        showsDay(page, 1, "精油SPA|单人套餐|+198.00", "手工红糖|500g装|+79.80");
        pickDay(page, day(4));
        showsDay(page, 4);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_no_data).getVisibility());

        // the day after today is past the picker's range: the wheel stops at today
        Calendar today = day(0);
        page.findViewById(R.id.ll_time).performClick();
        // Month is passed 1-based because Calendar.MONTH counts from 0; the day one past today
        // must still land on today's rows, and ll_no_data hides again.
        AppRunner.pickInDialog(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH) + 1);
        showsDay(page, 0, "精油SPA|双人套餐|+298.00", "手工红糖|500g装|+39.90");
        assertEquals(View.GONE, page.findViewById(R.id.ll_no_data).getVisibility());

        top.getView().findViewById(R.id.fb_bottom).performClick(); // 收起: back to Home
        AppRunner.waitFor("the home page", () -> home.isHome && child(home, HomeSecondFragment.class).isVisible());
    }

    @Test
    public void chartsShowTheLineTotalAverageAndRankingOfEachPeriod() {
        openFromMine();
        top.getView().findViewById(R.id.rb_chart).performClick();
        AppRunner.waitFor("the chart tab", () -> child(top, FinanceChartFragment.class) != null);
        FinanceChartFragment chart = child(top, FinanceChartFragment.class);
        AppRunner.waitFor("the week chart", () -> child(chart, FinanceChartWeekFragment.class) != null);
        View week = child(chart, FinanceChartWeekFragment.class).getView();
        int thisWeek = Calendar.getInstance().get(Calendar.WEEK_OF_YEAR);
        showsPeriod(week, weekStart(thisWeek), 7, Calendar.DAY_OF_MONTH);
        // Week n of the strip sits at position n - 1. (thisWeek + 25) % 52 + 1 stays within 1..52
        // and picks a week about half a year away: week 10 gives 36, week 30 gives 56 % 52 + 1 =
        // 5.
        int otherWeek = (thisWeek + 25) % 52 + 1;
        clickItem(week.findViewById(R.id.recyclerView_data), otherWeek - 1);
        showsPeriod(week, weekStart(otherWeek), 7, Calendar.DAY_OF_MONTH);
        View picked = holder(week.findViewById(R.id.recyclerView_data), otherWeek - 1);
        // The picked item labels its week with two digits, such as 05周, and shows its view_line
        // marker.
        assertEquals(String.format("%02d周", otherWeek), text(picked, R.id.tv_date));
        assertEquals(View.VISIBLE, picked.findViewById(R.id.view_line).getVisibility());

        chart.getView().findViewById(R.id.rb_month).performClick();
        AppRunner.waitFor("the month chart", () -> child(chart, FinanceChartMonthFragment.class) != null);
        // Switching to the month tab only hides the week fragment; it stays among the chart's
        // child fragments.
        assertTrue(child(chart, FinanceChartWeekFragment.class).isHidden());
        View month = child(chart, FinanceChartMonthFragment.class).getView();
        Calendar first = day(0);
        first.set(Calendar.DAY_OF_MONTH, 1);
        showsPeriod(month, first, first.getActualMaximum(Calendar.DAY_OF_MONTH), Calendar.DAY_OF_MONTH);
        // The strip is ordered by Calendar.MONTH, which counts from 0, so the previous month's
        // value is its position directly (January is item 0).
        first.add(Calendar.MONTH, -1);
        clickItem(month.findViewById(R.id.recyclerView_data), first.get(Calendar.MONTH));
        // In January the previous month is last year's December, but item 11 of the strip is this
        // year's December, so the expected start moves forward a year.
        if (first.get(Calendar.MONTH) == Calendar.DECEMBER) {
            first.add(Calendar.YEAR, 1); // the strip holds the months of this year only
        }
        showsPeriod(month, first, first.getActualMaximum(Calendar.DAY_OF_MONTH), Calendar.DAY_OF_MONTH);

        chart.getView().findViewById(R.id.rb_year).performClick();
        AppRunner.waitFor("the year chart", () -> child(chart, FinanceChartYearFragment.class) != null);
        View year = child(chart, FinanceChartYearFragment.class).getView();
        Calendar january = day(0);
        january.set(Calendar.DAY_OF_YEAR, 1);
        // Twelve points, one per month, from the first day of this year.
        showsPeriod(year, january, 12, Calendar.MONTH);
    }

    @Test
    public void aChartKeepsItsFiguresWhenTheServerCannotBeReached() {
        openFromHome();
        top.getView().findViewById(R.id.rb_chart).performClick();
        AppRunner.waitFor("the week chart", () -> child(top, FinanceChartFragment.class) != null
                && child(child(top, FinanceChartFragment.class), FinanceChartWeekFragment.class) != null);
        View week = child(child(top, FinanceChartFragment.class), FinanceChartWeekFragment.class).getView();
        int thisWeek = Calendar.getInstance().get(Calendar.WEEK_OF_YEAR);
        // The first load must succeed so there are figures to keep; the total and average texts
        // are saved before the server becomes unreachable.
        showsPeriod(week, weekStart(thisWeek), 7, Calendar.DAY_OF_MONTH);
        String total = text(week, R.id.tv_total);
        String average = text(week, R.id.tv_aver);

        System.setProperty("daoshine.server", "http://127.0.0.1:1/server/"); // nothing listens there
        // Position (thisWeek + 25) % 52 is the same other week as in the chart test, so this click
        // starts a request that fails.
        clickItem(week.findViewById(R.id.recyclerView_data), (thisWeek + 25) % 52);
        AppRunner.waitFor("the failure", () -> "数据获取失败，请检查网络或稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure toast the line still starts at this week's first day and the total and
        // average are unchanged, so a failed load leaves the shown week in place.
        assertEquals(date(weekStart(thisWeek)), ((List<String>) field(week.findViewById(R.id.line_view), "bottomTextList")).get(0));
        assertEquals(total, text(week, R.id.tv_total));
        assertEquals(average, text(week, R.id.tv_aver));
    }

    // ---- what the screens show

    /** The day's picker label, total and rows ("name|specs|+total"), checked against seed.json. */
    private static void showsDay(View page, int daysAgo, String... rows) {
        Calendar day = day(daysAgo);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Waiting on both the total text and the row count keeps the checks from reading the
        // previous day's list while the new one loads.
        AppRunner.waitFor("the day's total", () -> money(sum(day, day, Calendar.DAY_OF_MONTH, 1))
                .equals(text(page, R.id.tv_text)) && list.getAdapter().getItemCount() == rows.length);
        settle();
        assertEquals(day.get(Calendar.YEAR) + "年", text(page, R.id.tv_year));
        // The picker label carries month and day with two digits each, apart from the year label
        // above it.
        assertEquals(new SimpleDateFormat("MM月dd日", Locale.CHINA).format(day.getTime()), text(page, R.id.tv_time));
        assertEquals(money(sum(day, day, Calendar.DAY_OF_MONTH, 1)), text(page, R.id.tv_text));
        List<String> shown = new ArrayList<>();
        // Rows are compared in list order as name|specs|+total, so both content and order must
        // match the rows passed in.
        for (int i = 0; i < rows.length; i++) {
            View row = holder(list, i);
            shown.add(text(row, R.id.tv_name) + "|" + text(row, R.id.tv_specs) + "|" + text(row, R.id.tv_total));
        }
        assertEquals(java.util.Arrays.asList(rows), shown);
    }

    /**
     * The line over the period (one point a day or a month, from start), its total and average, and
     * the ranking of the products sold in it, all against seed.json.
     */
    private static void showsPeriod(View page, Calendar start, int points, int step) {
        LineView line = page.findViewById(R.id.line_view);
        String first = date(start);
        // Waiting for the first label to equal the period's start keeps the checks from reading
        // the line of the period shown before.
        AppRunner.waitFor("the chart from " + first, () -> {
            List<String> labels = field(line, "bottomTextList");
            return !labels.isEmpty() && labels.get(0).equals(first);
        });
        // bottomTextList and dataLists are private LineView fields read by reflection; only the
        // first line, values.get(0), is checked.
        List<String> labels = field(line, "bottomTextList");
        List<List<Float>> values = field(line, "dataLists");
        assertEquals(points, labels.size());
        double total = 0;
        Calendar point = (Calendar) start.clone();
        for (int i = 0; i < points; i++) {
            assertEquals(date(point), labels.get(i));
            // Each point covers [point, point + step), so with DAY_OF_MONTH it is one day and with
            // MONTH a whole month.
            double sold = sum(point, point, step, 1);
            assertEquals(sold, values.get(0).get(i), 0.001);
            total += sold;
            point.add(step, 1);
        }
        assertEquals(total, number(text(page, R.id.tv_total)), 0.001);
        // The tolerance of 0.0051 lets a two-decimal label pass: 823.50 over 7 points is
        // 117.642857…, shown as 117.64, off by under 0.003.
        assertEquals(total / points, number(text(page, R.id.tv_aver)), 0.0051);

        Map<String, Double> ranking = ranking(start, points, step);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // With no sales in the period the list may have no adapter at all; either that or a row
        // count equal to the ranking size ends the wait.
        AppRunner.waitFor("the ranking", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == ranking.size()
                || list.getAdapter() == null && ranking.isEmpty());
        int i = 0;
        for (Map.Entry<String, Double> product : ranking.entrySet()) {
            View row = holder(list, i++);
            assertEquals(String.valueOf(i), text(row, R.id.tv_rank));
            assertEquals(product.getKey(), text(row, R.id.tv_name) + "|" + text(row, R.id.tv_specs));
            // The expected money text uses Double.toString, so 79.8 is expected as ￥79.8, not
            // ￥79.80.
            assertEquals("￥" + product.getValue(), text(row, R.id.tv_money));
            // Percent is the product's share of the period total, compared after removing %:
            // 298.00 of 823.50 is about 36.19, within 0.051.
            assertEquals(product.getValue() * 100 / total, number(text(row, R.id.tv_percent).replace("%", "")), 0.051);
        }
    }

    // ---- seed.json's sales

    private static double sum(Calendar from, Calendar to, int step, int count) {
        // Adds each sale whose day falls in the window starting at from and spanning count steps;
        // showsDay and showsPeriod's points pass count 1.
        double sum = 0;
        for (Object[] sale : SALES) {
            if (inside(day((Integer) sale[0]), from, step, count)) sum += (Double) sale[2];
        }
        return sum;
    }

    /**
     * Half-open window [from, from + count × step): day(1) with one DAY_OF_MONTH step takes day 1
     * but not day 0, which starts exactly at the end.
     */
    private static boolean inside(Calendar day, Calendar from, int step, int count) {
        Calendar end = (Calendar) from.clone();
        end.add(step, count);
        return !day.before(from) && day.before(end);
    }

    /** Products sold in the period, highest first. */
    private static Map<String, Double> ranking(Calendar start, int points, int step) {
        Map<String, Double> sums = new LinkedHashMap<>();
        for (Object[] sale : SALES) {
            if (inside(day((Integer) sale[0]), start, step, points)) {
                // Merged sums are rounded to cents, so repeated additions such as 39.90 + 39.90
                // leave no floating-point tail in the expected ￥ text.
                sums.merge((String) sale[1], (Double) sale[2], (a, b) -> Math.round((a + b) * 100) / 100.0);
            }
        }
        Map<String, Double> sorted = new LinkedHashMap<>();
        // Sorted highest first; the stream sort is stable, so equal totals keep the order in which
        // SALES first lists them.
        sums.entrySet().stream().sorted((a, b) -> Double.compare(b.getValue(), a.getValue()))
                .forEach(e -> sorted.put(e.getKey(), e.getValue()));
        return sorted;
    }

    // ---- dates

    /** The start of the day so many days ago. */
    private static Calendar day(int daysAgo) {
        // Midnight is set before stepping back, so every sale and every window edge falls on a day
        // start; add rolls across month and year ends.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return c;
    }

    /** The first day of this year's week number so-and-so. */
    private static Calendar weekStart(int week) {
        Calendar c = day(0);
        // Uses the default locale's week numbering and first weekday, so week n starts on whatever
        // day that locale begins weeks with.
        c.set(Calendar.WEEK_OF_YEAR, week);
        c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
        return c;
    }

    private static String date(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    // ---- the user's hands and eyes

    private static void pickDay(View page, Calendar day) {
        page.findViewById(R.id.ll_time).performClick();
        AppRunner.pickInDialog(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
    }

    private static void clickItem(RecyclerView strip, int position) {
        // A RecyclerView has holders only for laid-out positions, so the strip is scrolled first
        // and the click waits until the holder exists.
        strip.scrollToPosition(position);
        AppRunner.waitFor("item " + position, () -> strip.findViewHolderForAdapterPosition(position) != null);
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static View holder(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppRunner.waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lets the number animations run out. */
    private static void settle() {
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static double number(String text) {
        // Parses what follows the first full-width colon; with no colon indexOf gives -1 and the
        // whole text is parsed.
        return Double.parseDouble(text.substring(text.indexOf('：') + 1).trim());
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object target, String name) {
        try {
            // getDeclaredField looks only at the object's own class, not its superclasses; a
            // missing field fails the test as an AssertionError.
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        // Returns the first child fragment of the type, or null while none is attached; callers
        // poll it inside waitFor.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }
}

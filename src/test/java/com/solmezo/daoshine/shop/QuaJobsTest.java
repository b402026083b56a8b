/*
 * Drives the qualification screens end to end under Robolectric. Each test logs in during setUp,
 * opens QuaActivity from MainActivity's shortcut, reads the rows its QuaFragment tabs render, and
 * opens a row as QuaDetailActivity. Robolectric records started activities instead of launching
 * them, so the helpers empty the shadow's queue of started intents, build the next screen from the
 * captured intent, and feed picker results back with receiveResult. detailIntent is the only
 * shared state: openTask stores the latest detail screen's intent so a test can later hand that
 * screen's RESULT_OK back to QuaActivity.
 */
package com.solmezo.daoshine.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galverex.commonlibrary.adapter.SelectImageAdapter;
import com.leon.lfilepickerlibrary.utils.Constant;
import com.solmezo.daoshine.AppRunner;
import com.solmezo.daoshine.R;
import com.solmezo.daoshine.bean.AddQuaInputBean;
import com.solmezo.daoshine.ui.activity.MainActivity;
import com.solmezo.daoshine.ui.activity.QuaActivity;
import com.solmezo.daoshine.ui.activity.QuaDetailActivity;
import com.solmezo.daoshine.ui.fragment.home.QuaFragment;
import com.solmezo.daoshine.uti.DataUtil;
import com.solmezo.daoshine.uti.PermissionConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * B3 qualification tasks listed by type and B4 a qualification submitted with text, pictures and a
 * PDF, from Home's shortcut against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class QuaJobsTest {
    /**
     * Runs before every test. The server is started before login is called, and image permissions
     * are granted on the shadow application so no permission prompt is needed.
     */
    @Before
    public void setUp() {
        AppRunner.startServer();
        // SplashActivity lets no one in before these are allowed
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConstant.PERMISSIONS_OF_IMAGE);
        AppRunner.login("13800000001", "123456");
    }

    @Test
    public void tabsListTheTasksOfTheirTypeAndLoadMore() {
        QuaActivity qua = openQua();
        QuaFragment first = tab(qua, 0);
        // rows() renders each row as title, a space, then state, in list order, so this checks
        // both rows of the first tab and their order.
        assertEquals("[食品经营许可证 已通过, 卫生许可证 去认证]", rows(first).toString());
        ((ViewPager) qua.findViewById(R.id.viewpager)).setCurrentItem(1);
        QuaFragment second = tab(qua, 1);
        AppRunner.waitFor("the second tab", () -> rows(second).size() == 2);
        assertEquals("[双十二满减活动 被驳回, 新店开业推广 去认证]", rows(second).toString());
        // pulling up at the end asks for page 2, which is empty: the list stays, load-more stops
        View refresh = first.getView().findViewById(R.id.refreshLayout);
        assertTrue(swipeUp(refresh));
        // Waits on the fragment's private pageNum rather than on the rows, because an empty page 2
        // leaves the row count unchanged at 2.
        AppRunner.waitFor("page 2", () -> ReflectionHelpers.<Integer>getField(first, "pageNum") == 3);
        assertEquals(2, rows(first).size());
        // A second pull must not set loadingMore, which shows load-more was turned off after the
        // empty page.
        assertFalse(swipeUp(refresh));
    }

    @Test
    public void qualificationIsSubmittedWithTextPicturesAndAPdf() throws Exception {
        QuaActivity qua = openQua();
        QuaFragment first = tab(qua, 0);
        QuaDetailActivity detail = openTask(qua, first, 1);
        LinearLayout sections = detail.findViewById(R.id.ll_content);
        // Sections by child index: 0 holds the text field, 1 the picture grid, 2 the file
        // selector, as the steps below use them.
        assertEquals(3, sections.getChildCount());
        // an unedited text section is refused
        tap(detail.findViewById(R.id.btn_submit));
        assertEquals("请填写文字说明", ShadowToast.getTextOfLatestToast());
        ((EditText) sections.getChildAt(0).findViewById(R.id.et_content)).setText("卫生许可证编号WS001");
        pickPictures(detail, sections.getChildAt(1), ShopJobsTest.image("w1"), ShopJobsTest.image("w2"));
        // Tapping ll_select of the file section starts the file picker, which answer() replies to
        // with the PDF path under Constant.RESULT_INFO.
        tap(sections.getChildAt(2).findViewById(R.id.ll_select));
        String pdf = pdf();
        answer(detail, "com.leon.lfilepickerlibrary.ui.LFilePickerActivity", Constant.RESULT_INFO, pdf);
        assertEquals(pdf, ((TextView) sections.getChildAt(2).findViewById(R.id.tv_title)).getText().toString());
        tap(detail.findViewById(R.id.btn_submit));
        // The uploads run asynchronously, so this polls until the detail screen finishes itself.
        AppRunner.waitFor("the submission", detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        String content = ReflectionHelpers.<AddQuaInputBean>getField(detail, "addQuaInputBean").content;
        // The pattern fixes the order of content: the text, then two png URLs, then one pdf URL,
        // joined by commas.
        assertTrue(content, content.matches("卫生许可证编号WS001(,http://\\S+/others/files/\\S+\\.png){2},http://\\S+/others/files/\\S+\\.pdf"));
        // back on the list, the task shows as done (the stand-in approves at once)
        shadowOf(qua).receiveResult(detailIntent, Activity.RESULT_OK, null);
        AppRunner.waitFor("the refreshed list", () -> rows(first).contains("卫生许可证 已通过"));
    }

    @Test
    public void sectionsFollowTheTaskAndItsState() throws Exception {
        QuaActivity qua = openQua();
        // approved: nothing to fill in
        QuaDetailActivity approved = openTask(qua, tab(qua, 0), 0);
        assertEquals(View.GONE, approved.findViewById(R.id.ll_input).getVisibility());
        // rejected: sent again, here with text and one picture
        ((ViewPager) qua.findViewById(R.id.viewpager)).setCurrentItem(1);
        QuaFragment second = tab(qua, 1);
        AppRunner.waitFor("the second tab", () -> rows(second).size() == 2);
        QuaDetailActivity rejected = openTask(qua, second, 0);
        assertEquals("重新添加资质", ((TextView) rejected.findViewById(R.id.btn_submit)).getText().toString());
        // two picture sections: each keeps and uploads its own pictures
        QuaDetailActivity opening = openTask(qua, second, 1);
        LinearLayout sections = opening.findViewById(R.id.ll_content);
        assertEquals(3, sections.getChildCount());
        ((EditText) sections.getChildAt(0).findViewById(R.id.et_content)).setText("开业八折");
        pickPictures(opening, sections.getChildAt(1), ShopJobsTest.image("d1"));
        // The second picture section gets two pictures, so content should carry three png URLs:
        // one from section 1, then two from section 2.
        pickPictures(opening, sections.getChildAt(2), ShopJobsTest.image("i1"), ShopJobsTest.image("i2"));
        // one io thread: the uploads answer in the order they went out
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.single());
        try {
            tap(opening.findViewById(R.id.btn_submit));
            AppRunner.waitFor("the submission", opening::isFinishing);
        } finally {
            RxJavaPlugins.reset();
        }
        String content = ReflectionHelpers.<AddQuaInputBean>getField(opening, "addQuaInputBean").content;
        assertTrue(content, content.matches("开业八折(,http://\\S+\\.png){3}"));
        // Reads the private picM map and checks that its entry under key 2 holds no comma.
        assertFalse(ReflectionHelpers.<Map<Integer, String>>getField(opening, "picM").get(2).contains(","));
        shadowOf(qua).receiveResult(detailIntent, Activity.RESULT_OK, null);
        AppRunner.waitFor("the refreshed list", () -> rows(second).contains("新店开业推广 已通过"));
    }

    @Test
    public void aTaskIsSentWithOneOfItsTwoPictureSectionsLeftEmpty() throws Exception {
        QuaActivity qua = openQua();
        ((ViewPager) qua.findViewById(R.id.viewpager)).setCurrentItem(1);
        QuaFragment second = tab(qua, 1);
        AppRunner.waitFor("the second tab", () -> rows(second).size() == 2);
        QuaDetailActivity opening = openTask(qua, second, 1);
        LinearLayout sections = opening.findViewById(R.id.ll_content);
        ((EditText) sections.getChildAt(0).findViewById(R.id.et_content)).setText("开业八折");
        // Only section 2 gets a picture. The expected content is the text and one URL, with no
        // empty slot or doubled comma for section 1.
        pickPictures(opening, sections.getChildAt(2), ShopJobsTest.image("i1"));
        tap(opening.findViewById(R.id.btn_submit));
        AppRunner.waitFor("the submission", opening::isFinishing);
        String content = ReflectionHelpers.<AddQuaInputBean>getField(opening, "addQuaInputBean").content;
        assertTrue(content, content.matches("开业八折,http://\\S+\\.png"));
    }

    /**
     * Set by openTask and read after a submission to replay the detail screen's result.
     */
    private Intent detailIntent;

    private static QuaActivity openQua() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the shop info to load before any tap on the home screen.
        AppRunner.waitFor("the shop info", () -> DataUtil.getShopInfo() != null);
        // The empty loop drains every intent already queued, so the next getNextStartedActivity
        // returns the one the shortcut starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what earlier screens started
        }
        tap(main.findViewById(R.id.sv_qua));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(QuaActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the captured intent so its extras reach QuaActivity.
        QuaActivity qua = Robolectric.buildActivity(QuaActivity.class, intent).setup().get();
        AppRunner.waitFor("the first tab", () -> rows(tab(qua, 0)).size() == 2);
        return qua;
    }

    private static QuaFragment tab(QuaActivity qua, int index) {
        // Reads QuaActivity's private fragments list; index selects the fragment at that position
        // in the list.
        return (QuaFragment) ReflectionHelpers.<java.util.List<Fragment>>getField(qua, "fragments").get(index);
    }

    /** Title and state of each row the list shows. */
    private static ArrayList<String> rows(QuaFragment tab) {
        ArrayList<String> rows = new ArrayList<>();
        // With no view yet, an empty list is returned so waitFor conditions stay false instead of
        // throwing.
        if (tab.getView() == null) {
            return rows;
        }
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        // Width is exactly 480 and height unspecified (mode and size 0), then a layout 2000 tall.
        // Under Robolectric the RecyclerView has no child rows until it is measured and laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tv_title)).getText() + " " + ((TextView) row.findViewById(R.id.tv_state)).getText());
        }
        return rows;
    }

    private QuaDetailActivity openTask(QuaActivity qua, QuaFragment tab, int row) {
        // Discards earlier for-result requests so the one read after the tap belongs to this row.
        while (shadowOf(qua).getNextStartedActivityForResult() != null) {
            // what earlier screens started
        }
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        tap(list.getChildAt(row));
        ShadowActivity.IntentForResult request = shadowOf(qua).getNextStartedActivityForResult();
        // Kept for receiveResult once the detail screen has finished.
        detailIntent = request.intent;
        return Robolectric.buildActivity(QuaDetailActivity.class, request.intent).setup().get();
    }

    /** Taps the picture section's add cell and answers PhotoPickerActivity with real image files. */
    private static void pickPictures(QuaDetailActivity detail, View section, String... paths) {
        RecyclerView grid = section.findViewById(R.id.recyclerView);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        // Lays the grid out so view holders exist for findViewHolderForAdapterPosition.
        grid.layout(0, 0, 480, 800);
        SelectImageAdapter adapter = (SelectImageAdapter) grid.getAdapter();
        // The add cell is the last adapter position; with no pictures yet it is position 0.
        tap(grid.findViewHolderForAdapterPosition(adapter.getItemCount() - 1).itemView);
        answer(detail, "com.solmezo.daoshine.uti.PhotoPickerActivity", "select_result", paths);
        // The adapter must hold exactly the paths sent back, one URL entry per picked file.
        assertEquals(paths.length, adapter.getUrlData().size());
    }

    private static void answer(Activity activity, String picker, String key, String... paths) {
        // Drops queued requests aimed at other activities until the picker's request is at the
        // head or the queue is empty.
        while (shadowOf(activity).peekNextStartedActivityForResult() != null
                && !picker.equals(shadowOf(activity).peekNextStartedActivityForResult().intent.getComponent().getClassName())) {
            shadowOf(activity).getNextStartedActivityForResult();
        }
        // The picker may be started only after posted work runs, so this polls for its request.
        AppRunner.waitFor(picker, () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(picker, request.intent.getComponent().getClassName());
        ArrayList<String> list = new ArrayList<>(java.util.Arrays.asList(paths));
        // The result intent carries the paths as a string ArrayList under the key that screen
        // reads.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(key, list));
    }

    private static String pdf() throws Exception {
        // Creates a real file named licence.pdf in the app's files directory, so the returned path
        // points to an existing file.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "licence.pdf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("%PDF-1.4\n1 0 obj<<>>endobj\ntrailer<<>>\n%%EOF\n".getBytes("US-ASCII"));
        }
        return file.getAbsolutePath();
    }

    /** A finger pulling the list up; true when the layout asked for the next page. */
    private static boolean swipeUp(View refresh) {
        // All three events share downTime t, so they form one gesture: down at y 400, move to y
        // 100 after 50 ms, up after 100 ms, a 300 px upward pull.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        // Reads the layout's private loadingMore flag once the gesture has ended.
        return ReflectionHelpers.<Boolean>getField(refresh, "loadingMore");
    }

    private static void tap(View view) {
        view.performClick();
        // performClick runs the listener at once; idling the main looper then runs whatever it
        // posted before the caller's next step.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

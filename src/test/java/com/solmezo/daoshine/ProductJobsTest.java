/*
 * Robolectric tests of the product tab and its editors: publishing goods and service projects
 * through chains of screens, putting them on and off sale, editing and deleting them, per-day
 * reservation stock, picture picking and upload, validity periods, guarantee choices and package
 * price rules. Each child screen is built by AppRunner.open from the Intent its parent started,
 * and returnResult hands its result back before the parent goes on, so steps follow the screens'
 * order. Some data is stored directly through GoodsModel or ProjectModel, waiting on
 * DataObserver.onFinish, and stored values are read back from the list adapter's items.
 */
package com.solmezo.daoshine;

import static com.solmezo.daoshine.AppRunner.open;
import static com.solmezo.daoshine.AppRunner.pickInDialog;
import static com.solmezo.daoshine.AppRunner.returnResult;
import static com.solmezo.daoshine.AppRunner.tap;
import static com.solmezo.daoshine.AppRunner.viewWithText;
import static com.solmezo.daoshine.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.listeners.OnDayClickListener;
import com.galverex.commonlibrary.utils.TimeUtils;
import com.solmezo.daoshine.base.BaseRecyclerAdapter;
import com.solmezo.daoshine.base.DataObserver;
import com.solmezo.daoshine.bean.GetProjectInputBean;
import com.solmezo.daoshine.bean.GoodMenuBean;
import com.solmezo.daoshine.bean.GoodsBean;
import com.solmezo.daoshine.bean.MenuBean;
import com.solmezo.daoshine.bean.ProjectBean;
import com.solmezo.daoshine.bean.TimeCountBean;
import com.solmezo.daoshine.dialog.DealDialogFragment;
import com.solmezo.daoshine.mvp.model.GoodsModel;
import com.solmezo.daoshine.mvp.model.ProjectModel;
import com.solmezo.daoshine.ui.activity.GoodsEditActivity;
import com.solmezo.daoshine.ui.activity.GoodsEditContentActivity;
import com.solmezo.daoshine.ui.activity.GoodsMenuEditActivity;
import com.solmezo.daoshine.ui.activity.GoodsMenuManageActivity;
import com.solmezo.daoshine.ui.activity.MainActivity;
import com.solmezo.daoshine.ui.activity.MenuEditActivity;
import com.solmezo.daoshine.ui.activity.MenuManageActivity;
import com.solmezo.daoshine.ui.activity.MenuManageUpdateActivity;
import com.solmezo.daoshine.ui.activity.ProjectEditActivityV2;
import com.solmezo.daoshine.ui.activity.ProjectEditContentActivity;
import com.solmezo.daoshine.ui.activity.SelectGoodsActivity;
import com.solmezo.daoshine.ui.activity.SelectPicActivity;
import com.solmezo.daoshine.ui.activity.TimeAppointmentActivity;
import com.solmezo.daoshine.ui.activity.UpdateProjectActivity;
import com.solmezo.daoshine.ui.fragment.project.ProFragmentV2;
import com.solmezo.daoshine.uti.DataUtil;
import com.solmezo.daoshine.uti.PhotoPickerActivity;
import com.solmezo.daoshine.uti.PhotoPickerHelper;
import com.solmezo.daoshine.widget.InputCardView;
import com.soundcloud.android.crop.Crop;
import fj.edittextcount.lib.FJEditTextCount;
import io.reactivex.disposables.Disposable;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The product tab: publishing goods and service projects, their actions, reservation stock, pictures. */
@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest {

    /**
     * Each test gets a freshly started server and a logged-in account before any screen is built.
     */
    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.login("13800000001", "123456");
    }

    /**
     * Builds a new MainActivity, taps its product tab button and waits until the tab's list holds
     * at least one item.
     */
    private ProFragmentV2 productTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_pro);
        ProFragmentV2 tab = (ProFragmentV2) main.getSupportFragmentManager().findFragmentByTag(ProFragmentV2.TAG);
        waitFor("the project list", () -> list(tab).getAdapter().getItemCount() > 0);
        return tab;
    }

    private static RecyclerView list(Fragment tab) {
        return tab.getView().findViewById(R.id.recyclerView);
    }

    /** Names shown by the list rows (laid out as on a screen). */
    private static List<String> names(RecyclerView list) {
        // Laying the list out 8000 pixels tall lets it create rows for every item that fits; names
        // reads only the rows created, in child order.
        layOut(list, 8000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), R.id.tv_name));
        }
        return names;
    }

    /**
     * The returned child index matches names() because both read the same laid-out children.
     */
    private static View row(RecyclerView list, String name) {
        int i = names(list).indexOf(name);
        assertTrue(name + " is not listed", i >= 0);
        return list.getChildAt(i);
    }

    /**
     * Reads the backing item at an adapter position; callers passing names().indexOf rely on child
     * i showing item i, as in an unscrolled list.
     */
    @SuppressWarnings("unchecked")
    private <T> T item(RecyclerView list, int position) {
        return ((BaseRecyclerAdapter<T, ?>) list.getAdapter()).getItem(position);
    }

    private static void click(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    private static void click(View root, int id) {
        tap(root.findViewById(id));
    }

    private static void type(Activity screen, int id, String text) {
        ((FJEditTextCount) screen.findViewById(id)).setText(text);
    }

    /** Lays a view out as on a 480-pixel-wide screen, so a list makes its rows. */
    private static void layOut(View view, int height) {
        // Width is always exactly 480 pixels; only the height varies per caller.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, height);
    }

    private static void set(Activity screen, int id, String text) {
        ((InputCardView) screen.findViewById(id)).setContent(text);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Takes the last fragment of the activity's fragment manager as the open dialog, so it must be
     * called right after the dialog is shown.
     */
    private static View dialogView(FragmentActivity host) {
        List<Fragment> fragments = host.getSupportFragmentManager().getFragments();
        DialogFragment dialog = (DialogFragment) fragments.get(fragments.size() - 1);
        return dialog.getView();
    }

    /** Taps a status tab of the product tab (全部, 已上架, 已下架, 审核中, 未通过). */
    private static void status(Fragment tab, String title) {
        // The tab's title text is found first, then its parents are climbed to the
        // CommonPagerTitleView, which is the view tapped.
        View view = viewWithText(tab.getView().findViewById(R.id.tab_layout), title);
        while (!(view instanceof CommonPagerTitleView)) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** Chooses an entry of the list dialog on screen. */
    private static void choose(String entry) {
        // The shown entries are collected only so the assertion message names them when the entry
        // is missing.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView entries = dialog.getListView();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            shown.add(String.valueOf(entries.getAdapter().getItem(i)));
        }
        int i = shown.indexOf(entry);
        assertTrue(entry + " not in " + shown, i >= 0);
        // performItemClick needs a row view, so one is made from the adapter; the main looper then
        // runs so the chosen action takes effect.
        entries.performItemClick(entries.getAdapter().getView(i, null, entries), i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm() {
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static String state(RecyclerView list, String name) {
        return text(row(list, name), R.id.tv_state);
    }

    /** Answers the square crop (android-crop, request 6709) with a real cropped file at the asked output. */
    private static void crop(SelectPicActivity screen) throws Exception {
        // Robolectric records a start-for-result in both its plain and its for-result queues; the
        // plain one is emptied first so a later open() does not see the crop request.
        shadowOf(screen).getNextStartedActivity();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Crop.REQUEST_CROP, request.requestCode);
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(1, request.intent.getIntExtra("aspect_x", 0));
        assertEquals(1, request.intent.getIntExtra("aspect_y", 0));
        // A real 30 × 30 PNG is written where the request said the crop goes, so the file exists
        // when the screen uploads it.
        ImageIO.write(new BufferedImage(30, 30, BufferedImage.TYPE_INT_RGB), "png", new File(output.getPath()));
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
    }

    /** Taps a day of the stand-in calendar. */
    private static void day(Activity screen, Calendar day) {
        // The calendar's private onDayClickListener is called directly with the day, as a tap on
        // that day would call it.
        View calendar = screen.findViewById(R.id.calendarView);
        OnDayClickListener listener = ReflectionHelpers.getField(calendar, "onDayClickListener");
        listener.onDayClick(new EventDay(day));
    }

    /**
     * Offset in days from today in the appointment format; negative offsets go back, so date(-1)
     * is yesterday.
     */
    private static String date(int daysFromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        return TimeUtils.getAppointmentTime(day.getTimeInMillis());
    }

    private static byte[] readAll(java.io.InputStream in) throws Exception {
        try (java.io.InputStream stream = in) {
            // try-with-resources closes the stream even when reading fails.
            return stream.readAllBytes();
        }
    }

    /** A real picture file; a large one is noise, so it is well over the 50 KB Luban leaves alone. */
    private static String image(String name, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        // Seeding with the width makes pictures of the same size identical between runs; random
        // pixels barely compress, so a 400 × 400 picture stays near its 480 000 raw bytes.
        java.util.Random noise = new java.util.Random(width);
        for (int i = 0; i < width * height; i++) {
            image.setRGB(i % width, i / width, noise.nextInt());
        }
        ImageIO.write(image, "png", file);
        return file.getAbsolutePath();
    }

    /** Taps the grid's add cell and answers the photo picker with these files. */
    private static void pickPictures(SelectPicActivity screen, String... paths) {
        // The grid is laid out so it has children; the add cell is taken to be the last one.
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        layOut(grid, 800);
        tap(grid.getChildAt(grid.getChildCount() - 1));
        Intent[] request = new Intent[1];
        waitFor("the photo picker", () -> shadowOf(screen).peekNextStartedActivity() != null);
        // A permission request may come before the picker; it is granted before the picker intent
        // is read.
        if (permissionAsked(screen)) {
            AppRunner.allowPermissions(screen);
        }
        // This wait takes the started intent off the queue; the picker's answer is a list of file
        // paths under PhotoPickerHelper.EXTRA_RESULT.
        waitFor("the photo picker", () -> (request[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(PhotoPickerActivity.class.getName(), request[0].getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>(Arrays.asList(paths));
        shadowOf(screen).receiveResult(request[0], Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPickerHelper.EXTRA_RESULT, picked));
    }

    private static boolean permissionAsked(Activity screen) {
        Intent next = shadowOf(screen).peekNextStartedActivity();
        return next != null && next.getComponent().getClassName().contains("BridgeActivity");
    }

    /** Uploads what the screen holds and hands the URLs back to the screen that opened it. */
    private static String upload(SelectPicActivity screen) {
        // The wait ends when the screen finishes; its result extra item holds the URLs joined with
        // commas, which callers split on.
        click(screen, R.id.tv_upload);
        waitFor("the upload", screen::isFinishing);
        String urls = shadowOf(screen).getResultIntent().getStringExtra("item");
        returnResult(screen);
        return urls;
    }

    /**
     * Walks goods publishing end to end: each submit fails on the next missing part (name,
     * details, packages, price) before the goods reach the list.
     */
    @Test
    public void g2_publishGoodsFromTheProductTab() throws Exception {
        ProFragmentV2 tab = productTab();
        click(tab.getView(), R.id.tv_add);
        SelectGoodsActivity select = open(tab.getActivity(), SelectGoodsActivity.class);
        click(select, R.id.sv_goods);
        GoodsEditActivity edit = open(select, GoodsEditActivity.class);

        click(edit, R.id.btn_submit);
        assertEquals("请填写商品名称", toast());
        set(edit, R.id.item_name, "野生蜂蜜");
        set(edit, R.id.item_sign, "山里的蜂蜜");
        click(edit, R.id.item_type);
        // One wheel; value 2 shows 植物家装类, which is stored as type 160.
        pickInDialog(2);
        assertEquals("植物家装类", content(edit, R.id.item_type));
        // Conditional postage with item_freight 12 and item_buy_count 2 is stored as isPostage 0
        // and postageInfo 12,2, as checked below.
        click(edit, R.id.rb_condition_mail);
        set(edit, R.id.item_freight, "12");
        set(edit, R.id.item_buy_count, "2");
        click(edit, R.id.sb_invoice);
        edit(edit, R.id.et_remark, "工作日发货");
        // Rows 2 and 3 of the guarantee dialog together store guarantee 2,3.
        click(edit, R.id.item_ensure);
        View ensure = dialogView(edit);
        click(ensure, R.id.ll_2);
        click(ensure, R.id.ll_3);
        click(ensure, R.id.tv_submit);
        click(edit, R.id.btn_submit);
        assertEquals("请编辑商品详情", toast());

        click(edit, R.id.item_content);
        GoodsEditContentActivity content = open(edit, GoodsEditContentActivity.class);
        click(content, R.id.item_cover);
        SelectPicActivity cover = open(content, SelectPicActivity.class);
        pickPictures(cover, image("honey.png", 40, 30));
        String coverUrl = upload(cover);
        // The cover URL must be a .png under the server's others/files path below the configured
        // /server/ base.
        assertTrue(coverUrl, coverUrl.matches("http://127\\.0\\.0\\.1:\\d+/server/others/files/\\w+\\.png"));
        click(content, R.id.item_pic);
        SelectPicActivity pics = open(content, SelectPicActivity.class);
        pickPictures(pics, image("a.png", 20, 20), image("b.png", 20, 20));
        // Two pictures give two comma-separated URLs.
        assertEquals(2, upload(pics).split(",").length);
        click(content, R.id.item_params);
        View params = dialogView(content);
        RecyclerView rows = params.findViewById(R.id.recyclerView);
        layOut(rows, 800);
        // The parameter dialog offers three rows; the last two are deleted from the end, so
        // indexes 2 then 1 still point at the rows meant, and row 0 is filled.
        tap(rows.getChildAt(2).findViewById(R.id.iv_delete));
        tap(rows.getChildAt(1).findViewById(R.id.iv_delete));
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_brand)).setText("产地");
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_shop)).setText("云南");
        click(params, R.id.tv_submit);
        click(content, R.id.btn_submit);
        returnResult(content);

        // With details in place, submit opens the package manager instead of toasting.
        click(edit, R.id.btn_submit);
        GoodsMenuManageActivity menus = open(edit, GoodsMenuManageActivity.class);
        click(menus, R.id.btn_submit);
        assertEquals("请至少填写一个套餐", toast());
        click(menus, R.id.fb_add_menu);
        GoodsMenuEditActivity menu = open(menus, GoodsMenuEditActivity.class);
        set(menu, R.id.item_name, "500g");
        type(menu, R.id.ft_content, "一瓶500g");
        set(menu, R.id.item_count, "30");
        // 保存 has no id, so it is found by its text.
        tap(viewWithText(menu.getWindow().getDecorView(), "保存"));
        assertEquals("请填写平台售价", toast());
        set(menu, R.id.item_shop_price, "58");
        tap(viewWithText(menu.getWindow().getDecorView(), "保存"));
        returnResult(menu);
        click(menus, R.id.btn_submit);
        // The manager finishing marks the end of the store request.
        waitFor("the goods to be stored", menus::isFinishing);
        assertEquals("提交成功", toast());

        // the product tab, goods kind, lists it first with its price
        click(tab.getView(), R.id.tv_goods);
        waitFor("the goods list", () -> names(list(tab)).contains("野生蜂蜜"));
        assertEquals("￥58", text(row(list(tab), "野生蜂蜜"), R.id.tv_price));
        assertEquals("已下架", text(row(list(tab), "野生蜂蜜"), R.id.tv_state));
        // The new goods are item 0 of the goods list; the joined fields check name, type,
        // guarantee, postage, invoice, cover, parameters and the first package together.
        GoodsBean stored = this.<GoodsBean>item(list(tab), 0);
        assertEquals("野生蜂蜜 160 2,3 0 12,2 1 " + coverUrl + " [{\"brand\":\"产地\",\"shop\":\"云南\"}] 500g 30",
                stored.name + " " + stored.type + " " + stored.guarantee + " " + stored.isPostage + " " + stored.postageInfo
                        + " " + stored.isInvoice + " " + stored.homeImg + " " + stored.parameter
                        + " " + stored.realItemComboVos.get(0).name + " " + stored.realItemComboVos.get(0).num);

        // editing shows the stored postage and switches, and keeps them when nothing is changed
        tap(row(list(tab), "野生蜂蜜"));
        choose("编辑");
        GoodsEditActivity again = open(tab.getActivity(), GoodsEditActivity.class);
        // 0 is View.VISIBLE, so the conditional-postage block is shown with the stored freight and
        // count, and both switches are on.
        assertEquals("true 0 12 2 true true", checked(again, R.id.rb_condition_mail) + " "
                + again.findViewById(R.id.ll_condition_mail).getVisibility() + " " + content(again, R.id.item_freight)
                + " " + content(again, R.id.item_buy_count) + " " + checked(again, R.id.sb_invoice) + " " + checked(again, R.id.sb_real_name));
        // Submitting without changes must still reach the package manager and keep the postage,
        // invoice, real-name and remark values.
        click(again, R.id.btn_submit);
        GoodsMenuManageActivity kept = open(again, GoodsMenuManageActivity.class);
        click(kept, R.id.btn_submit);
        waitFor("the update", kept::isFinishing);
        assertEquals("修改成功", toast());
        waitFor("the goods again", () -> names(list(tab)).contains("野生蜂蜜"));
        GoodsBean same = this.<GoodsBean>item(list(tab), names(list(tab)).indexOf("野生蜂蜜"));
        assertEquals("0 12,2 1 1 工作日发货", same.isPostage + " " + same.postageInfo + " " + same.isInvoice + " " + same.isRealName + " " + same.remarks);
    }

    /**
     * Works for radio buttons and switches alike through Checkable.
     */
    private static boolean checked(Activity screen, int id) {
        return ((android.widget.Checkable) screen.findViewById(id)).isChecked();
    }
    /** A complete goods item, stored through the app's own model as the goods editor does. */
    private static void addGoods(String name) {
        // Free postage (isPostage 1) and five packages: g3 relies on the five to hit the package
        // limit and on isPostage 1 to show the free-mail radio.
        GoodsBean goods = new GoodsBean();
        goods.name = name;
        goods.type = "158";
        goods.describes = "当季";
        goods.guarantee = "1";
        goods.isPostage = 1;
        goods.homeImg = "http://127.0.0.1/server/others/files/a.png";
        goods.infoImg = goods.homeImg;
        goods.parameter = "[{\"brand\":\"产地\",\"shop\":\"吉林\"}]";
        goods.realItemComboVos = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            GoodMenuBean menu = new GoodMenuBean();
            menu.name = "一袋" + i;
            menu.details = "250g";
            menu.num = "10";
            menu.price = "30";
            goods.realItemComboVos.add(menu);
        }
        boolean[] done = new boolean[1];
        // onFinish ends the wait below; onError throws, so a refused store fails the test.
        GoodsModel.newInstance().addGoods(goods, new DataObserver<String>() {
            @Override public void onSubscribe(Disposable d) { }
            @Override protected void onFinish() { done[0] = true; }
            @Override protected void onSuccess(String data) { }
            @Override public void onError(String message) { throw new AssertionError(message); }
        });
        waitFor("the goods", () -> done[0]);
    }

    @Test
    public void g3_goodsGoOnAndOffSaleAreEditedAndDeleted() {
        // Stored before the tab is built so the tab's first load already includes it.
        addGoods("蓝莓干");
        ProFragmentV2 tab = productTab();
        click(tab.getView(), R.id.tv_goods);
        waitFor("the goods list", () -> names(list(tab)).contains("蓝莓干"));
        // Only 手工红糖 is on sale at first; 全部 brings back all five goods, the new one included.
        status(tab, "已上架");
        waitFor("the goods on sale", () -> names(list(tab)).equals(Arrays.asList("手工红糖")));
        status(tab, "全部");
        waitFor("all goods", () -> names(list(tab)).size() == 5);

        // Each action is chosen from the list dialog a row tap opens, and the state text follows
        // each change.
        tap(row(list(tab), "蓝莓干"));
        choose("上架");
        waitFor("on sale", () -> state(list(tab), "蓝莓干").equals("已上架"));
        tap(row(list(tab), "蓝莓干"));
        choose("下架");
        waitFor("off sale", () -> state(list(tab), "蓝莓干").equals("已下架"));

        tap(row(list(tab), "蓝莓干"));
        choose("编辑");
        GoodsEditActivity edit = open(tab.getActivity(), GoodsEditActivity.class);
        // isPostage 1 from addGoods shows as the free-mail radio checked and the conditional block
        // at 8, View.GONE.
        assertEquals("true 8", checked(edit, R.id.rb_free_mail) + " " + edit.findViewById(R.id.ll_condition_mail).getVisibility());
        set(edit, R.id.item_name, "");
        click(edit, R.id.btn_submit);
        assertEquals("请填写商品名称", toast());
        set(edit, R.id.item_name, "蓝莓果干");
        click(edit, R.id.btn_submit);
        GoodsMenuManageActivity menus = open(edit, GoodsMenuManageActivity.class);
        click(menus, R.id.fb_add_menu);
        // Five packages are already stored, so adding another is refused.
        assertEquals("最多只能添加5个套餐", toast());
        RecyclerView packages = menus.findViewById(R.id.recyclerView);
        // Each package action is preceded by a tap on the row's rl_main before its fb_delete or
        // fb_update button.
        click(row(packages, "一袋1"), R.id.rl_main);
        click(row(packages, "一袋1"), R.id.fb_delete);
        click(row(packages, "一袋2"), R.id.rl_main);
        click(row(packages, "一袋2"), R.id.fb_update);
        GoodsMenuEditActivity menu = open(menus, GoodsMenuEditActivity.class);
        assertEquals("30", content(menu, R.id.item_shop_price));
        set(menu, R.id.item_shop_price, "35");
        tap(viewWithText(menu.getWindow().getDecorView(), "保存"));
        returnResult(menu);
        // Deleting 一袋1 and editing 一袋2 leave the remaining packages in their order.
        assertEquals("[一袋2, 一袋3, 一袋4, 一袋5]", names(packages).toString());
        click(menus, R.id.btn_submit);
        waitFor("the update", menus::isFinishing);
        assertEquals("修改成功", toast());
        // Storing from the package manager also finishes the goods editor behind it.
        assertTrue(edit.isFinishing());
        waitFor("the new name", () -> names(list(tab)).contains("蓝莓果干"));
        GoodsBean updated = this.<GoodsBean>item(list(tab), names(list(tab)).indexOf("蓝莓果干"));
        assertEquals("4 一袋2 35", updated.realItemComboVos.size() + " " + updated.realItemComboVos.get(0).name
                + " " + updated.realItemComboVos.get(0).price);

        // 删除 asks for confirmation through an AlertDialog; the list then holds four goods.
        tap(row(list(tab), "蓝莓果干"));
        choose("删除");
        confirm();
        waitFor("the deletion", () -> names(list(tab)).size() == 4 && !names(list(tab)).contains("蓝莓果干"));
        // under review: no on/off sale and no delete, only a look
        tap(row(list(tab), "多肉盆栽"));
        // 详情 opens the same GoodsEditActivity, titled 查看商品.
        choose("详情");
        GoodsEditActivity look = open(tab.getActivity(), GoodsEditActivity.class);
        assertEquals("查看商品", text(look, R.id.tv_title));
    }
    @Test
    public void g4_publishAProjectThatTakesAppointments() throws Exception {
        ProFragmentV2 tab = productTab();
        click(tab.getView(), R.id.tv_add);
        SelectGoodsActivity select = open(tab.getActivity(), SelectGoodsActivity.class);
        click(select, R.id.sv_pro);
        ProjectEditActivityV2 edit = open(select, ProjectEditActivityV2.class);
        set(edit, R.id.item_name, "头皮护理");
        // The name is set but no type yet, so the type is the first check to fail.
        click(edit, R.id.btn_submit);
        assertEquals("请选择商品类型", toast());
        // typeData fills after the screen opens; waiting for entries keeps the picker from opening
        // with nothing to turn.
        waitFor("the type tree", () -> !ReflectionHelpers.<List<?>>getField(edit, "typeData").isEmpty());
        click(edit, R.id.item_type);
        // Wheel values 1 and 0 give 丽人-美发, stored as typeId 21.
        pickInDialog(1, 0);
        assertEquals("丽人-美发", content(edit, R.id.item_type));
        set(edit, R.id.item_sign, "一次见效");
        set(edit, R.id.item_price, "168");
        // Turning appointments on hides ll_time and stores isReservation 1; toggling sb_refund
        // stores isRefund 0.
        click(edit, R.id.sb_need_appointment);
        assertEquals(View.GONE, edit.findViewById(R.id.ll_time).getVisibility());
        click(edit, R.id.sb_refund);

        click(edit, R.id.item_content);
        ProjectEditContentActivity content = open(edit, ProjectEditContentActivity.class);
        type(content, R.id.et_env, "安静");
        type(content, R.id.et_exp, "舒服");
        type(content, R.id.et_point, "专业");
        click(content, R.id.item_cover);
        SelectPicActivity cover = open(content, SelectPicActivity.class);
        pickPictures(cover, image("shop.png", 60, 40));
        // A project cover goes through the square crop before upload, unlike the goods cover in
        // g2.
        crop(cover);
        String coverUrl = upload(cover);
        // With cover and texts but none of the three picture groups, the details are refused.
        click(content, R.id.btn_submit);
        assertEquals("请上传相关图片", toast());
        // Each group gets one picture, named by its view id so the files differ.
        for (int group : new int[]{R.id.item_env_pic, R.id.item_exp, R.id.item_point}) {
            click(content, group);
            SelectPicActivity pics = open(content, SelectPicActivity.class);
            pickPictures(pics, image("g" + group + ".png", 20, 20));
            upload(pics);
        }
        click(content, R.id.btn_submit);
        returnResult(content);

        click(edit, R.id.btn_submit);
        MenuManageActivity menus = open(edit, MenuManageActivity.class);
        click(menus, R.id.fb_add_menu);
        MenuEditActivity menu = open(menus, MenuEditActivity.class);
        set(menu, R.id.item_name, "单次");
        type(menu, R.id.ft_content, "60分钟");
        set(menu, R.id.item_shop_price, "100");
        set(menu, R.id.item_count, "5");
        // The package lacks per-day stock, so saving is refused until the appointment screen is
        // filled.
        tap(viewWithText(menu.getWindow().getDecorView(), "保存"));
        assertEquals("请填写预约信息", toast());
        click(menu, R.id.item_appointment);
        TimeAppointmentActivity stock = open(menu, TimeAppointmentActivity.class);
        Calendar inTwoDays = Calendar.getInstance();
        inTwoDays.add(Calendar.DAY_OF_MONTH, 2);
        // Only the day two days ahead gets a stock of 2; the other days keep the package count 5.
        day(stock, inTwoDays);
        set(stock, R.id.item_appointment, "2");
        click(stock, R.id.btn_submit);
        returnResult(stock);
        tap(viewWithText(menu.getWindow().getDecorView(), "保存"));
        returnResult(menu);
        click(menus, R.id.btn_submit);
        waitFor("the project to be stored", menus::isFinishing);
        assertEquals("提交成功", toast());
        // The project editor behind the package manager is finished too.
        assertTrue(edit.isFinishing());

        waitFor("the project list", () -> names(list(tab)).contains("头皮护理"));
        ProjectBean stored = this.<ProjectBean>item(list(tab), 0);
        assertEquals("头皮护理 168 21 丽人-美发 一次见效 1 0 " + coverUrl + " 单次 100 5",
                stored.name + " " + stored.price + " " + stored.typeId + " " + stored.typeName + " " + stored.descriptions + " "
                        + stored.isReservation + " " + stored.isRefund + " " + stored.imageUrl + " "
                        + stored.mealVo.get(0).normsName + " " + stored.mealVo.get(0).platPrice + " " + stored.mealVo.get(0).num);
        // description must contain the text typed into et_env.
        assertTrue(stored.description, stored.description.contains("安静"));
        List<TimeCountBean> days = stored.mealVo.get(0).makeAppointmentList;
        // 32 days run from yesterday to 30 days ahead; index i holds date(i - 1), so index 3 is
        // date(2) with 2 and index 31 is date(30).
        assertEquals(32, days.size());
        assertEquals(date(-1) + " 5", days.get(0).content + " " + days.get(0).num);
        assertEquals(date(2) + " 2", days.get(3).content + " " + days.get(3).num);
        assertEquals(date(30) + " 5", days.get(31).content + " " + days.get(31).num);
        assertEquals("￥168", text(row(list(tab), "头皮护理"), R.id.tv_price));

        // editing the 门市价 stores the new one
        tap(deal(tab, "头皮护理").findViewById(R.id.tv_edit));
        // tv_edit in the row's deal dialog reopens the project editor with the stored price 168.
        ProjectEditActivityV2 again = open(tab.getActivity(), ProjectEditActivityV2.class);
        assertEquals("168", content(again, R.id.item_price));
        set(again, R.id.item_price, "199");
        click(again, R.id.btn_submit);
        MenuManageActivity kept = open(again, MenuManageActivity.class);
        click(kept, R.id.btn_submit);
        waitFor("the update", kept::isFinishing);
        waitFor("the new price", () -> text(row(list(tab), "头皮护理"), R.id.tv_price).equals("￥199"));
        // The stored item, not only the row text, carries the new price.
        assertEquals("199", this.<ProjectBean>item(list(tab), names(list(tab)).indexOf("头皮护理")).price);
    }
    private static View deal(ProFragmentV2 tab, String name) {
        tap(row(list(tab), name));
        // The deal dialog is taken to be the tab's last child fragment once the row is tapped.
        List<Fragment> shown = tab.getChildFragmentManager().getFragments();
        return ((DealDialogFragment) shown.get(shown.size() - 1)).getView();
    }

    @Test
    public void g5_projectsGoOnAndOffSaleAreEditedAndDeleted() {
        ProFragmentV2 tab = productTab();
        // tv_update puts 足疗 on sale and, tapped again, takes it off.
        tap(deal(tab, "足疗").findViewById(R.id.tv_update));
        waitFor("on sale", () -> state(list(tab), "足疗").equals("已上架"));
        tap(deal(tab, "足疗").findViewById(R.id.tv_update));
        waitFor("off sale", () -> state(list(tab), "足疗").equals("已下架"));

        tap(deal(tab, "足疗").findViewById(R.id.tv_edit));
        ProjectEditActivityV2 edit = open(tab.getActivity(), ProjectEditActivityV2.class);
        // The stored limitTime shows its day count in et_days; 0 is refused, and 90 is stored as
        // *90.
        assertEquals("30", text(edit, R.id.et_days));
        edit(edit, R.id.et_days, "0");
        click(edit, R.id.btn_submit);
        assertEquals("请输入大于0的有效天数", toast());
        edit(edit, R.id.et_days, "90");
        set(edit, R.id.item_name, "中药足疗");
        click(edit, R.id.btn_submit);
        MenuManageActivity menus = open(edit, MenuManageActivity.class);
        click(menus, R.id.btn_submit);
        waitFor("the update", menus::isFinishing);
        assertEquals("修改成功", toast());
        waitFor("the new name", () -> names(list(tab)).contains("中药足疗"));
        assertEquals("*90", this.<ProjectBean>item(list(tab), names(list(tab)).indexOf("中药足疗")).limitTime);

        // tv_delete removes the project without a confirmation dialog and toasts 删除成功.
        tap(deal(tab, "中药足疗").findViewById(R.id.tv_delete));
        waitFor("the deletion", () -> !names(list(tab)).contains("中药足疗"));
        assertEquals("删除成功", toast());

        // 美甲 is under review: its deal dialog hides on/off sale and delete, and tv_edit reads 详情.
        View review = deal(tab, "美甲");
        assertEquals(View.GONE, review.findViewById(R.id.ll_update).getVisibility());
        assertEquals(View.GONE, review.findViewById(R.id.tv_delete).getVisibility());
        assertEquals("详情", text(review, R.id.tv_edit));
    }
    /** A project on sale, stored through the app's own model; with appointments its one package has
     *  the per-day stock the menu editor makes (yesterday to 30 days on, 5 a day). */
    private static void addProjectOnSale(String name, boolean appointments) {
        ProjectBean project = new ProjectBean();
        project.name = name;
        project.typeId = "12";
        project.descriptions = "欢唱";
        project.description = "{}";
        project.price = "888";
        project.limitTime = "*30";
        project.isReservation = appointments ? 1 : 0;
        MenuBean menu = new MenuBean();
        menu.normsName = "小包";
        menu.normsDescription = "三小时";
        menu.platPrice = "98";
        menu.num = "5";
        if (appointments) {
            menu.setCreateTime(TimeUtils.getCurrentDate());
            menu.makeAppointmentList = new ArrayList<>();
            // i from -1 to 30 gives the 32 entries g6 expects, yesterday first.
            for (int i = -1; i < 31; i++) {
                menu.makeAppointmentList.add(new TimeCountBean(date(i), "5"));
            }
        }
        project.mealVo = Collections.singletonList(menu);
        ProjectModel model = ProjectModel.newInstance();
        // call waits for onFinish, so the project exists before the list is queried.
        call(observer -> model.addProject(project, observer));
        // The outer observer from call is handed to upOrDownProject inside onSuccess, so the wait
        // ends only after the on-sale change finishes, not after the list fetch; list.get(0) is
        // taken to be the project just added.
        call(observer -> model.getProjectListByStatus(new GetProjectInputBean(1, 2), new Forward<List<ProjectBean>>() {
            @Override protected void onSuccess(List<ProjectBean> list) {
                model.upOrDownProject(list.get(0).id, 1, observer);
            }
        }));
    }

    /**
     * Wraps a request in a Forward whose onFinish sets the flag; errors throw from
     * Forward.onError.
     */
    private static void call(Consumer<DataObserver<String>> request) {
        boolean[] done = new boolean[1];
        request.accept(new Forward<String>() {
            @Override protected void onFinish() { done[0] = true; }
        });
        waitFor("the server", () -> done[0]);
    }

    /**
     * Does nothing by default; onError throws so a refused request fails the test where it
     * happens.
     */
    private static class Forward<T> extends DataObserver<T> {
        @Override public void onSubscribe(Disposable d) { }
        @Override protected void onFinish() { }
        @Override protected void onSuccess(T data) { }
        @Override public void onError(String message) { throw new AssertionError(message); }
    }

    /**
     * Scrolls the list to its end, then drags a finger up 300 pixels across the refresh layout in
     * 60 ms to ask for the next page; the caller's waitFor runs the looper.
     */
    private static void loadMore(Activity screen) {
        View layout = screen.findViewById(R.id.refreshLayout);
        layOut(layout, 800);
        ((RecyclerView) screen.findViewById(R.id.recyclerView)).scrollBy(0, 100000);
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 600, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 200, 300, 0));
    }

    @Test
    public void g6_reservationStockFromTheHomeMenu() {
        // Nine plain projects and one with appointments are stored and put on sale before the app
        // is built.
        for (int i = 1; i <= 9; i++) {
            addProjectOnSale("包厢" + i, false);
        }
        addProjectOnSale("预约包厢", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The menu screen is opened only after the shop info and the contract URL have loaded.
        waitFor("the shop", () -> DataUtil.getShopInfo() != null
                && DataUtil.getContractUrl() != null);
        click(main, R.id.sv_menu);
        UpdateProjectActivity projects = open(main, UpdateProjectActivity.class);
        RecyclerView list = projects.findViewById(R.id.recyclerView);
        // Ten projects on the first page, and an eleventh, 精油SPA, after loading more.
        waitFor("the projects on sale", () -> list.getAdapter().getItemCount() == 10);
        loadMore(projects);
        waitFor("the next page", () -> list.getAdapter().getItemCount() == 11);
        assertEquals("精油SPA", this.<ProjectBean>item(list, 10).name);

        // A project without appointments opens nothing when tapped.
        tap(row(list, "包厢9"));
        assertEquals(null, shadowOf(projects).peekNextStartedActivity());
        tap(row(list, "预约包厢"));
        MenuManageUpdateActivity menus = open(projects, MenuManageUpdateActivity.class);
        RecyclerView packages = menus.findViewById(R.id.recyclerView);
        tap(row(packages, "小包"));
        TimeAppointmentActivity stock = open(menus, TimeAppointmentActivity.class);
        assertEquals("修改库存", text(stock, R.id.tv_title));
        Calendar inTwoDays = Calendar.getInstance();
        inTwoDays.add(Calendar.DAY_OF_MONTH, 2);
        day(stock, inTwoDays);
        // The stock for two days ahead starts at 5, as stored.
        assertEquals("5", content(stock, R.id.item_appointment));
        set(stock, R.id.item_appointment, "1");
        click(stock, R.id.btn_submit);
        returnResult(stock);
        click(menus, R.id.btn_submit);
        waitFor("the update", menus::isFinishing);
        assertEquals("修改成功", toast());

        // After the update the list reloads to its first page of ten.
        waitFor("the list again", () -> list.getAdapter().getItemCount() == 10);
        List<TimeCountBean> days = this.<ProjectBean>item(list, 0).mealVo.get(0).makeAppointmentList;
        assertEquals(32, days.size());
        // Index i holds date(i - 1): only index 3, two days ahead, changed to 1, while its
        // neighbours keep 5.
        assertEquals(date(1) + " 5," + date(2) + " 1," + date(3) + " 5",
                days.get(2).content + " " + days.get(2).num + "," + days.get(3).content + " " + days.get(3).num
                        + "," + days.get(4).content + " " + days.get(4).num);
    }
    /**
     * Opens the picture screen for existing goods with two detail pictures; publishStatus 0 gives
     * the editable screen and 1 the view-only one, as g7 shows.
     */
    private static SelectPicActivity detailPictures(int publishStatus) {
        GoodsBean goods = new GoodsBean();
        goods.id = "201";
        goods.type = "158";
        goods.auditStatus = 1;
        goods.publishStatus = publishStatus;
        goods.isPostage = 1;
        goods.homeImg = "http://h/c.png";
        goods.infoImg = "http://h/1.png,http://h/2.png";
        GoodsEditActivity edit = Robolectric.buildActivity(GoodsEditActivity.class,
                new Intent().putExtra("item", goods)).setup().get();
        click(edit, R.id.item_content);
        GoodsEditContentActivity content = open(edit, GoodsEditContentActivity.class);
        click(content, R.id.item_pic);
        return open(content, SelectPicActivity.class);
    }

    private static RecyclerView grid(SelectPicActivity screen) {
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        layOut(grid, 800);
        return grid;
    }

    @Test
    public void g7_newPicturesFollowTheKeptOnesAndViewOnlyChangesNothing() throws Exception {
        SelectPicActivity pics = detailPictures(0);
        tap(grid(pics).getChildAt(0).findViewById(R.id.iv_delete));
        assertEquals(2, grid(pics).getChildCount()); // 2.png and the add cell
        String big = image("n2.png", 400, 400);
        // A 10 × 10 picture and a 400 × 400 noise picture are added after the kept one.
        pickPictures(pics, image("n1.png", 10, 10), big);
        String[] urls = upload(pics).split(",");
        assertEquals(3, urls.length);
        // The kept URL comes first and the new uploads follow in pick order.
        assertEquals("http://h/2.png", urls[0]);
        assertTrue(urls[1] + urls[2], urls[1].contains("/others/files/") && urls[2].contains("/others/files/"));
        // the large one went up compressed: a JPEG smaller than the picked file
        byte[] sent = readAll(new java.net.URL(urls[2]).openStream());
        assertTrue(sent.length + " of " + new File(big).length(), sent.length < new File(big).length());
        // Bytes are masked with 0xff because Java bytes are signed; the first two must be 0xFF
        // then 0xD8.
        assertEquals(0xFFD8, ((sent[0] & 0xff) << 8) | (sent[1] & 0xff));

        // publishStatus 1 opens the same screen view-only: its button reads 返回 and the delete
        // icons are hidden.
        SelectPicActivity look = detailPictures(1);
        assertEquals("返回", text(look, R.id.tv_upload));
        RecyclerView grid = grid(look);
        assertEquals(2, grid.getChildCount()); // no add cell
        assertTrue(grid.getChildAt(0).findViewById(R.id.iv_delete).getVisibility() != View.VISIBLE);
        // Leaving the view-only screen returns the original URLs unchanged.
        assertEquals("http://h/1.png,http://h/2.png", upload(look));
    }
    private static ProjectEditActivityV2 editProject(String limitTime) {
        ProjectBean project = new ProjectBean();
        project.id = "102";
        project.name = "足疗";
        project.typeId = "11";
        project.typeName = "休闲娱乐-足浴按摩";
        project.descriptions = "到店即享";
        project.description = "环境优雅";
        project.limitTime = limitTime;
        // isLimit is 1 for a limitTime starting with # (a start,end date range) and 0 for one
        // starting with * (a day count).
        project.isLimit = limitTime.startsWith("#") ? 1 : 0;
        project.auditStatus = 1;
        return Robolectric.buildActivity(ProjectEditActivityV2.class, new Intent().putExtra("item", project)).setup().get();
    }

    /** Submits the project editor and returns the project it hands to the package screen. */
    private static ProjectBean submitted(ProjectEditActivityV2 edit) {
        click(edit, R.id.btn_submit);
        Intent next = shadowOf(edit).getNextStartedActivity();
        // When submit starts nothing, the latest toast becomes the failure message.
        assertTrue(toast(), next != null);
        return (ProjectBean) next.getSerializableExtra("item");
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String content(Activity screen, int id) {
        return ((InputCardView) screen.findViewById(id)).getContent();
    }

    private static void edit(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void validityIsKeptAsDaysOrAsADateRange() {
        // A stored range shows its two dates, checks rb_time, disables et_days and is resubmitted
        // unchanged.
        ProjectEditActivityV2 range = editProject("#2027-03-01,2027-04-15");
        assertEquals("2027-03-01 2027-04-15", text(range, R.id.tv_start) + " " + text(range, R.id.tv_end));
        assertTrue(((RadioButton) range.findViewById(R.id.rb_time)).isChecked());
        assertFalse(range.findViewById(R.id.et_days).isEnabled());
        assertEquals("#2027-03-01,2027-04-15", submitted(range).limitTime);
        click(range, R.id.tv_end);
        pickInDialog(2027, 5, 20);
        // A new end keeps the start, rewrites only the part after the comma and keeps isLimit 1.
        ProjectBean changed = submitted(range);
        assertEquals("#2027-03-01,2027-05-20 1", changed.limitTime + " " + changed.isLimit);
        // a new start clears the end, which must be chosen again
        click(range, R.id.tv_start);
        pickInDialog(2027, 6, 1);
        assertEquals("截止时间", text(range, R.id.tv_end));
        click(range, R.id.btn_submit);
        assertEquals("请选择截至时间", toast());

        ProjectEditActivityV2 days = editProject("*45");
        assertEquals("45", text(days, R.id.et_days));
        // A day count hides the date row ll_select_time; an empty count is refused like 0.
        assertEquals(View.GONE, days.findViewById(R.id.ll_select_time).getVisibility());
        edit(days, R.id.et_days, "");
        click(days, R.id.btn_submit);
        assertEquals("请输入大于0的有效天数", toast());
        edit(days, R.id.et_days, "60");
        ProjectBean sixty = submitted(days);
        // 60 days are stored as *60 with isLimit 0.
        assertEquals("*60 0", sixty.limitTime + " " + sixty.isLimit);
        // Switching to rb_time shows the start placeholder and refuses submit until a start is
        // picked.
        click(days, R.id.rb_time);
        assertEquals("开始日期", text(days, R.id.tv_start));
        click(days, R.id.btn_submit);
        assertEquals("请选择开始时间", toast());
        click(days, R.id.tv_start);
        pickInDialog(2028, 1, 31);
        click(days, R.id.tv_end);
        // An end one day after the start, across a month boundary, is accepted.
        pickInDialog(2028, 2, 1);
        ProjectBean dated = submitted(days);
        assertEquals("#2028-01-31,2028-02-01 1", dated.limitTime + " " + dated.isLimit);
    }

    /** Opens the guarantee dialog, taps its rows in order, confirms, and submits the goods. */
    private static String guarantee(GoodsEditActivity edit, int... rows) {
        click(edit, R.id.item_ensure);
        View dialog = dialogView(edit);
        for (int row : rows) {
            click(dialog, row);
        }
        click(dialog, R.id.tv_submit);
        click(edit, R.id.btn_submit);
        Intent next = shadowOf(edit).getNextStartedActivity();
        // Returns the stored guarantee when submit opens the next screen, otherwise the toast that
        // explains the refusal.
        return next == null ? toast() : ((GoodsBean) next.getSerializableExtra("item")).guarantee;
    }

    @Test
    public void theGuaranteeIsTheFirstKindAloneOrAnyOfTheOtherTwo() {
        GoodsBean goods = new GoodsBean();
        goods.id = "202";
        goods.name = "手工竹编篮";
        goods.type = "159";
        goods.describes = "产地直发";
        goods.homeImg = "http://h/c.png";
        goods.isPostage = 1;
        GoodsEditActivity edit = Robolectric.buildActivity(GoodsEditActivity.class,
                new Intent().putExtra("item", goods)).setup().get();
        assertEquals("请选择商品保障", guarantee(edit));
        // Rows 2 and 3 may be chosen together.
        assertEquals("2,3", guarantee(edit, R.id.ll_2, R.id.ll_3));
        // Choosing row 1 after 2 and 3 leaves only 1.
        assertEquals("1", guarantee(edit, R.id.ll_2, R.id.ll_3, R.id.ll_1));
        // Choosing row 3 after row 1 leaves only 3.
        assertEquals("3", guarantee(edit, R.id.ll_1, R.id.ll_3));
        // A second tap on row 3 turns it off again, leaving 2.
        assertEquals("2", guarantee(edit, R.id.ll_2, R.id.ll_3, R.id.ll_3));
        click(edit, R.id.item_ensure);
        View dialog = dialogView(edit);
        click(dialog, R.id.ll_1);
        ((CheckBox) dialog.findViewById(R.id.cb_2)).setChecked(true);
        // Checking cb_2 directly, not through its row, also clears cb_1.
        assertFalse(((CheckBox) dialog.findViewById(R.id.cb_1)).isChecked());
    }

    @Test
    public void aPackageShowsItsPriceNetOfTheRateWithin8To10000() {
        // A rate of 0.06 shows as 6.0, and the net price is platform price × (1 − rate): 100 gives
        // 94.00.
        DataUtil.setRate("0.06");
        MenuEditActivity menu =
                Robolectric.buildActivity(MenuEditActivity.class, new Intent()).setup().get();
        assertEquals("6.0", text(menu, R.id.tv_percent));
        set(menu, R.id.item_shop_price, "100");
        assertEquals("94.00", text(menu, R.id.tv_price));
        set(menu, R.id.item_shop_price, "250.5");
        // 250.5 × 0.94 = 235.47, which this screen shows as 235.470.
        assertEquals("235.470", text(menu, R.id.tv_price));
        set(menu, R.id.item_name, "单人");
        type(menu, R.id.ft_content, "90分钟");
        set(menu, R.id.item_count, "9");
        View save = viewWithText(menu.getWindow().getDecorView(), "保存");
        // 7.99 is below the 8 floor and 10001 above the 10000 ceiling; 9999.99 is expected to draw
        // its own toast instead of saving.
        for (String[] price : new String[][]{{"7.99", "平台售价不得小于8元"}, {"10001", "平台售价不得大于10000元"},
                {"9999.99", "土豪快来投资我们吧~"}}) {
            set(menu, R.id.item_shop_price, price[0]);
            tap(save);
            assertEquals(price[1], toast());
        }
        set(menu, R.id.item_shop_price, "8");
        // 8 itself is accepted, so the floor is inclusive, and the saved package comes back in the
        // result's item extra.
        tap(save);
        MenuBean saved = (MenuBean) shadowOf(menu).getResultIntent().getSerializableExtra("item");
        assertEquals("单人 90分钟 9 8", saved.normsName + " " + saved.normsDescription + " " + saved.num + " " + saved.platPrice);

        DataUtil.setRate("0.1");
        GoodsMenuEditActivity goods = Robolectric.buildActivity(GoodsMenuEditActivity.class, new Intent()).setup().get();
        set(goods, R.id.item_shop_price, "58");
        // Goods packages follow the same rule: rate 0.1 shows 10.0, and 58 × 0.9 = 52.20.
        assertEquals("10.0 52.20", text(goods, R.id.tv_percent) + " " + text(goods, R.id.tv_price));
    }

    @Test
    public void stockIsKeptPerDayCountedFromTheDayBeforeTheListWasMade() {
        MenuBean menu = new MenuBean();
        menu.normsName = "单人";
        menu.normsDescription = "90分钟";
        menu.num = "9";
        menu.platPrice = "100";
        // Created three days ago at 09:30, while the list starts one day earlier, at date(-4).
        menu.setCreateTime(date(-3) + "T09:30:00");
        menu.makeAppointmentList = new ArrayList<>();
        for (int i = 0; i < 32; i++) {
            // Entry i is date(i - 4) with stock i, so today is index 4 with stock 4 and the first
            // day has 0.
            menu.makeAppointmentList.add(new TimeCountBean(date(i - 4), String.valueOf(i)));
        }
        MenuEditActivity edit = Robolectric.buildActivity(MenuEditActivity.class,
                new Intent().putExtra("item", menu).putExtra("type", true)).setup().get();
        click(edit, R.id.item_appointment);
        TimeAppointmentActivity stock = open(edit, TimeAppointmentActivity.class);
        // The stock screen opens on the list's first day, showing its stock 0.
        assertEquals("0", content(stock, R.id.item_appointment));
        // the first day is the one shown and typed into, and the calendar starts on it
        assertEquals(date(-4), TimeUtils.getAppointmentTime(((android.widget.CalendarView) ((ViewGroup)
                stock.findViewById(R.id.calendarView)).getChildAt(0)).getMinDate()));
        set(stock, R.id.item_appointment, "5");
        day(stock, Calendar.getInstance());
        // Typing 5 on the first day, then tapping today, shows today's own stock 4.
        assertEquals("4", content(stock, R.id.item_appointment));
        set(stock, R.id.item_appointment, "");
        set(stock, R.id.item_appointment, "7");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Today is set to 7 before moving on; tomorrow's field is then emptied.
        day(stock, tomorrow);
        set(stock, R.id.item_appointment, "");
        click(stock, R.id.btn_submit);
        returnResult(stock);
        tap(viewWithText(edit.getWindow().getDecorView(), "保存"));
        MenuBean saved = (MenuBean) shadowOf(edit).getResultIntent().getSerializableExtra("item");
        // the list still counts from the day it was made, so each day keeps its own stock
        assertEquals(date(-3), saved.getCreateTime());
        List<TimeCountBean> days = saved.makeAppointmentList;
        assertEquals(32, days.size());
        for (int i = 0; i < 32; i++) {
            // Only index 0 (5) and index 4, today (7), change; tomorrow at index 5 keeps 5 because
            // its emptied field stored nothing.
            assertEquals(date(i - 4) + " " + (i == 4 ? "7" : i == 0 ? "5" : String.valueOf(i)), days.get(i).content + " " + days.get(i).num);
        }
    }
}

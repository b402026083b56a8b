package com.solmezo.daoshine;

import static com.solmezo.daoshine.AppRunner.open;
import static com.solmezo.daoshine.AppRunner.pick;
import static com.solmezo.daoshine.AppRunner.returnResult;
import static com.solmezo.daoshine.AppRunner.tap;
import static com.solmezo.daoshine.AppRunner.viewWithText;
import static com.solmezo.daoshine.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.solmezo.daoshine.bean.GoodsBean;
import com.solmezo.daoshine.bean.ProjectBean;
import com.solmezo.daoshine.ui.activity.GoodsEditActivity;
import com.solmezo.daoshine.ui.activity.GoodsEditContentActivity;
import com.solmezo.daoshine.ui.activity.GoodsMenuEditActivity;
import com.solmezo.daoshine.ui.activity.GoodsMenuManageActivity;
import com.solmezo.daoshine.ui.activity.MainActivity;
import com.solmezo.daoshine.ui.activity.ProjectEditActivityV2;
import com.solmezo.daoshine.ui.activity.SelectGoodsActivity;
import com.solmezo.daoshine.ui.activity.SelectPicActivity;
import com.solmezo.daoshine.ui.fragment.project.ProFragmentV2;
import com.solmezo.daoshine.uti.PhotoPickerHelper;
import com.solmezo.daoshine.widget.InputCardView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The product tab: publishing goods and service projects, their actions, reservation stock, pictures. */
@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest {

    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.login("13800000001", "123456");
    }

    // ---------------------------------------------------------------- the product tab

    private ProFragmentV2 productTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.rb_pro));
        ProFragmentV2 tab = (ProFragmentV2) main.getSupportFragmentManager().findFragmentByTag(ProFragmentV2.TAG);
        waitFor("the project list", () -> list(tab).getAdapter().getItemCount() > 0);
        return tab;
    }

    private static RecyclerView list(Fragment tab) {
        return tab.getView().findViewById(R.id.recyclerView);
    }

    /** Names shown by the list rows (laid out as on a screen). */
    private static List<String> names(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private static View row(RecyclerView list, String name) {
        int i = names(list).indexOf(name);
        assertTrue(name + " is not listed", i >= 0);
        return list.getChildAt(i);
    }

    @SuppressWarnings("unchecked")
    private <T> T item(RecyclerView list, int position) {
        return ((com.solmezo.daoshine.base.BaseRecyclerAdapter<T, ?>) list.getAdapter()).getItem(position);
    }

    private static void set(Activity screen, int id, String text) {
        ((InputCardView) screen.findViewById(id)).setContent(text);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static View dialogView(FragmentActivity host) {
        List<Fragment> fragments = host.getSupportFragmentManager().getFragments();
        DialogFragment dialog = (DialogFragment) fragments.get(fragments.size() - 1);
        return dialog.getView();
    }

    /** Taps a status tab of the product tab (全部, 已上架, 已下架, 审核中, 未通过). */
    private static void status(Fragment tab, String title) {
        View view = viewWithText(tab.getView().findViewById(R.id.tab_layout), title);
        while (!(view instanceof net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView)) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** Chooses an entry of the list dialog on screen. */
    private static void choose(String entry) {
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView entries = dialog.getListView();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            shown.add(String.valueOf(entries.getAdapter().getItem(i)));
        }
        int i = shown.indexOf(entry);
        assertTrue(entry + " not in " + shown, i >= 0);
        entries.performItemClick(entries.getAdapter().getView(i, null, entries), i, i);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void confirm() {
        tap(((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    private static String state(RecyclerView list, String name) {
        return ((TextView) row(list, name).findViewById(R.id.tv_state)).getText().toString();
    }

    /** Answers the square crop (android-crop, request 6709) with a real cropped file at the asked output. */
    private static void crop(SelectPicActivity screen) throws Exception {
        shadowOf(screen).getNextStartedActivity();
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(com.soundcloud.android.crop.Crop.REQUEST_CROP, request.requestCode);
        android.net.Uri output = request.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        assertEquals(1, request.intent.getIntExtra("aspect_x", 0));
        assertEquals(1, request.intent.getIntExtra("aspect_y", 0));
        ImageIO.write(new BufferedImage(30, 30, BufferedImage.TYPE_INT_RGB), "png", new File(output.getPath()));
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra(android.provider.MediaStore.EXTRA_OUTPUT, output));
    }

    /** Taps a day of the stand-in calendar. */
    private static void day(Activity screen, java.util.Calendar day) {
        View calendar = screen.findViewById(R.id.calendarView);
        com.applandeo.materialcalendarview.listeners.OnDayClickListener listener =
                org.robolectric.util.ReflectionHelpers.getField(calendar, "onDayClickListener");
        listener.onDayClick(new com.applandeo.materialcalendarview.EventDay(day));
    }

    private static String date(int daysFromToday) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, daysFromToday);
        return com.galverex.commonlibrary.utils.TimeUtils.getAppointmentTime(day.getTimeInMillis());
    }

    // ---------------------------------------------------------------- pictures

    private static String image(String name, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 0xff0000);
        ImageIO.write(image, "png", file);
        return file.getAbsolutePath();
    }

    /** Taps the grid's add cell and answers the photo picker with these files. */
    private static void pickPictures(SelectPicActivity screen, String... paths) {
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        tap(grid.getChildAt(grid.getChildCount() - 1));
        Intent[] request = new Intent[1];
        waitFor("the photo picker", () -> shadowOf(screen).peekNextStartedActivity() != null);
        if (permissionAsked(screen)) {
            AppRunner.allowPermissions(screen);
        }
        waitFor("the photo picker", () -> (request[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals("com.solmezo.daoshine.uti.PhotoPickerActivity", request[0].getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>(java.util.Arrays.asList(paths));
        shadowOf(screen).receiveResult(request[0], Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPickerHelper.EXTRA_RESULT, picked));
    }

    private static boolean permissionAsked(Activity screen) {
        Intent next = shadowOf(screen).peekNextStartedActivity();
        return next != null && next.getComponent().getClassName().contains("BridgeActivity");
    }

    /** Uploads what the screen holds and hands the URLs back to the screen that opened it. */
    private static String upload(SelectPicActivity screen) {
        tap(screen.findViewById(R.id.tv_upload));
        waitFor("the upload", screen::isFinishing);
        String urls = shadowOf(screen).getResultIntent().getStringExtra("item");
        returnResult(screen);
        return urls;
    }

    // ---------------------------------------------------------------- G1, G2

    @Test
    public void g1_theAddButtonOffersProjectOrGoods() {
        ProFragmentV2 tab = productTab();
        tap(tab.getView().findViewById(R.id.tv_add));
        SelectGoodsActivity select = open(tab.getActivity(), SelectGoodsActivity.class);
        tap(select.findViewById(R.id.sv_pro));
        open(select, ProjectEditActivityV2.class);
        tap(select.findViewById(R.id.sv_goods));
        open(select, GoodsEditActivity.class);
    }

    @Test
    public void g2_publishGoodsFromTheProductTab() throws Exception {
        ProFragmentV2 tab = productTab();
        tap(tab.getView().findViewById(R.id.tv_add));
        SelectGoodsActivity select = open(tab.getActivity(), SelectGoodsActivity.class);
        tap(select.findViewById(R.id.sv_goods));
        GoodsEditActivity edit = open(select, GoodsEditActivity.class);

        tap(edit.findViewById(R.id.btn_submit));
        assertEquals("请填写商品名称", toast());
        set(edit, R.id.item_name, "野生蜂蜜");
        set(edit, R.id.item_sign, "山里的蜂蜜");
        tap(edit.findViewById(R.id.item_type));
        pick(2);
        assertEquals("植物家装类", ((InputCardView) edit.findViewById(R.id.item_type)).getContent());
        tap(edit.findViewById(R.id.rb_condition_mail));
        set(edit, R.id.item_freight, "12");
        set(edit, R.id.item_buy_count, "2");
        tap(edit.findViewById(R.id.sb_invoice));
        tap(edit.findViewById(R.id.item_ensure));
        View ensure = dialogView(edit);
        tap(ensure.findViewById(R.id.ll_2));
        tap(ensure.findViewById(R.id.ll_3));
        tap(ensure.findViewById(R.id.tv_submit));
        tap(edit.findViewById(R.id.btn_submit));
        assertEquals("请编辑商品详情", toast());

        tap(edit.findViewById(R.id.item_content));
        GoodsEditContentActivity content = open(edit, GoodsEditContentActivity.class);
        tap(content.findViewById(R.id.item_cover));
        SelectPicActivity cover = open(content, SelectPicActivity.class);
        pickPictures(cover, image("honey.png", 40, 30));
        String coverUrl = upload(cover);
        assertTrue(coverUrl, coverUrl.matches("http://127\\.0\\.0\\.1:\\d+/server/others/files/\\w+\\.png"));
        tap(content.findViewById(R.id.item_pic));
        SelectPicActivity pics = open(content, SelectPicActivity.class);
        pickPictures(pics, image("a.png", 20, 20), image("b.png", 20, 20));
        assertEquals(2, upload(pics).split(",").length);
        tap(content.findViewById(R.id.item_params));
        View params = dialogView(content);
        RecyclerView rows = params.findViewById(R.id.recyclerView);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        tap(rows.getChildAt(2).findViewById(R.id.iv_delete));
        tap(rows.getChildAt(1).findViewById(R.id.iv_delete));
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_brand)).setText("产地");
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_shop)).setText("云南");
        tap(params.findViewById(R.id.tv_submit));
        tap(content.findViewById(R.id.btn_submit));
        returnResult(content);

        tap(edit.findViewById(R.id.btn_submit));
        GoodsMenuManageActivity menus = open(edit, GoodsMenuManageActivity.class);
        tap(menus.findViewById(R.id.btn_submit));
        assertEquals("请至少填写一个套餐", toast());
        tap(menus.findViewById(R.id.fb_add_menu));
        GoodsMenuEditActivity menu = open(menus, GoodsMenuEditActivity.class);
        set(menu, R.id.item_name, "500g");
        ((fj.edittextcount.lib.FJEditTextCount) menu.findViewById(R.id.ft_content)).setText("一瓶500g");
        set(menu, R.id.item_count, "30");
        tap(viewWithText(menu.getWindow().getDecorView(), "保存"));
        assertEquals("请填写平台售价", toast());
        set(menu, R.id.item_shop_price, "58");
        tap(viewWithText(menu.getWindow().getDecorView(), "保存"));
        returnResult(menu);
        tap(menus.findViewById(R.id.btn_submit));
        waitFor("the goods to be stored", menus::isFinishing);
        assertEquals("提交成功", toast());

        // the product tab, goods kind, lists it first with its price
        tap(tab.getView().findViewById(R.id.tv_goods));
        waitFor("the goods list", () -> names(list(tab)).contains("野生蜂蜜"));
        assertEquals("￥58", ((TextView) row(list(tab), "野生蜂蜜").findViewById(R.id.tv_price)).getText().toString());
        assertEquals("已下架", ((TextView) row(list(tab), "野生蜂蜜").findViewById(R.id.tv_state)).getText().toString());
        GoodsBean stored = this.<GoodsBean>item(list(tab), 0);
        assertEquals("野生蜂蜜 160 2,3 0 12,2 1 " + coverUrl + " [{\"brand\":\"产地\",\"shop\":\"云南\"}] 500g 30",
                stored.name + " " + stored.type + " " + stored.guarantee + " " + stored.isPostage + " " + stored.postageInfo
                        + " " + stored.isInvoice + " " + stored.homeImg + " " + stored.parameter
                        + " " + stored.realItemComboVos.get(0).name + " " + stored.realItemComboVos.get(0).num);
    }
    // ---------------------------------------------------------------- G3

    /** A complete goods item, stored through the app's own model as the goods editor does. */
    private static void addGoods(String name) {
        GoodsBean goods = new GoodsBean();
        goods.name = name;
        goods.type = "158";
        goods.describes = "当季";
        goods.guarantee = "1";
        goods.isPostage = 1;
        goods.homeImg = "http://127.0.0.1/server/others/files/a.png";
        goods.infoImg = goods.homeImg;
        goods.parameter = "[{\"brand\":\"产地\",\"shop\":\"吉林\"}]";
        com.solmezo.daoshine.bean.GoodMenuBean menu = new com.solmezo.daoshine.bean.GoodMenuBean();
        menu.name = "一袋";
        menu.details = "250g";
        menu.num = "10";
        menu.price = "30";
        goods.realItemComboVos = java.util.Collections.singletonList(menu);
        boolean[] done = new boolean[1];
        com.solmezo.daoshine.mvp.model.GoodsModel.newInstance().addGoods(goods, new com.solmezo.daoshine.base.DataObserver<String>() {
            @Override public void onSubscribe(io.reactivex.disposables.Disposable d) { }
            @Override protected void onFinish() { done[0] = true; }
            @Override protected void onSuccess(String data) { }
            @Override public void onError(String message) { throw new AssertionError(message); }
        });
        waitFor("the goods", () -> done[0]);
    }

    @Test
    public void g3_goodsGoOnAndOffSaleAreEditedAndDeleted() {
        addGoods("蓝莓干");
        ProFragmentV2 tab = productTab();
        tap(tab.getView().findViewById(R.id.tv_goods));
        waitFor("the goods list", () -> names(list(tab)).contains("蓝莓干"));
        status(tab, "已上架");
        waitFor("the goods on sale", () -> names(list(tab)).equals(java.util.Arrays.asList("手工红糖")));
        status(tab, "全部");
        waitFor("all goods", () -> names(list(tab)).size() == 5);

        tap(row(list(tab), "蓝莓干"));
        choose("上架");
        waitFor("on sale", () -> state(list(tab), "蓝莓干").equals("已上架"));
        tap(row(list(tab), "蓝莓干"));
        choose("下架");
        waitFor("off sale", () -> state(list(tab), "蓝莓干").equals("已下架"));

        tap(row(list(tab), "蓝莓干"));
        choose("编辑");
        GoodsEditActivity edit = open(tab.getActivity(), GoodsEditActivity.class);
        set(edit, R.id.item_name, "");
        tap(edit.findViewById(R.id.btn_submit));
        assertEquals("请填写商品名称", toast());
        set(edit, R.id.item_name, "蓝莓果干");
        tap(edit.findViewById(R.id.btn_submit));
        GoodsMenuManageActivity menus = open(edit, GoodsMenuManageActivity.class);
        tap(menus.findViewById(R.id.btn_submit));
        waitFor("the update", menus::isFinishing);
        assertEquals("修改成功", toast());
        assertTrue(edit.isFinishing());
        waitFor("the new name", () -> names(list(tab)).contains("蓝莓果干"));

        tap(row(list(tab), "蓝莓果干"));
        choose("删除");
        confirm();
        waitFor("the deletion", () -> names(list(tab)).size() == 4 && !names(list(tab)).contains("蓝莓果干"));
        // under review: no on/off sale and no delete, only a look
        tap(row(list(tab), "多肉盆栽"));
        choose("详情");
        GoodsEditActivity look = open(tab.getActivity(), GoodsEditActivity.class);
        assertEquals("查看商品", ((TextView) look.findViewById(R.id.tv_title)).getText().toString());
    }
    // ---------------------------------------------------------------- G4

    @Test
    public void g4_publishAProjectThatTakesAppointments() throws Exception {
        ProFragmentV2 tab = productTab();
        tap(tab.getView().findViewById(R.id.tv_add));
        SelectGoodsActivity select = open(tab.getActivity(), SelectGoodsActivity.class);
        tap(select.findViewById(R.id.sv_pro));
        ProjectEditActivityV2 edit = open(select, ProjectEditActivityV2.class);
        set(edit, R.id.item_name, "头皮护理");
        tap(edit.findViewById(R.id.btn_submit));
        assertEquals("请选择商品类型", toast());
        waitFor("the type tree", () -> {
            tap(edit.findViewById(R.id.item_type));
            return org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                    && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing();
        });
        pick(1, 0);
        assertEquals("丽人-美发", ((InputCardView) edit.findViewById(R.id.item_type)).getContent());
        set(edit, R.id.item_sign, "一次见效");
        tap(edit.findViewById(R.id.sb_need_appointment));
        assertEquals(View.GONE, edit.findViewById(R.id.ll_time).getVisibility());
        tap(edit.findViewById(R.id.sb_refund));

        tap(edit.findViewById(R.id.item_content));
        com.solmezo.daoshine.ui.activity.ProjectEditContentActivity content =
                open(edit, com.solmezo.daoshine.ui.activity.ProjectEditContentActivity.class);
        ((fj.edittextcount.lib.FJEditTextCount) content.findViewById(R.id.et_env)).setText("安静");
        ((fj.edittextcount.lib.FJEditTextCount) content.findViewById(R.id.et_exp)).setText("舒服");
        ((fj.edittextcount.lib.FJEditTextCount) content.findViewById(R.id.et_point)).setText("专业");
        tap(content.findViewById(R.id.item_cover));
        SelectPicActivity cover = open(content, SelectPicActivity.class);
        pickPictures(cover, image("shop.png", 60, 40));
        crop(cover);
        String coverUrl = upload(cover);
        tap(content.findViewById(R.id.btn_submit));
        assertEquals("请上传相关图片", toast());
        for (int group : new int[]{R.id.item_env_pic, R.id.item_exp, R.id.item_point}) {
            tap(content.findViewById(group));
            SelectPicActivity pics = open(content, SelectPicActivity.class);
            pickPictures(pics, image("g" + group + ".png", 20, 20));
            upload(pics);
        }
        tap(content.findViewById(R.id.btn_submit));
        returnResult(content);

        tap(edit.findViewById(R.id.btn_submit));
        com.solmezo.daoshine.ui.activity.MenuManageActivity menus =
                open(edit, com.solmezo.daoshine.ui.activity.MenuManageActivity.class);
        tap(menus.findViewById(R.id.fb_add_menu));
        com.solmezo.daoshine.ui.activity.MenuEditActivity menu =
                open(menus, com.solmezo.daoshine.ui.activity.MenuEditActivity.class);
        set(menu, R.id.item_name, "单次");
        ((fj.edittextcount.lib.FJEditTextCount) menu.findViewById(R.id.ft_content)).setText("60分钟");
        set(menu, R.id.item_shop_price, "100");
        set(menu, R.id.item_count, "5");
        tap(viewWithText(menu.getWindow().getDecorView(), "保存"));
        assertEquals("请填写预约信息", toast());
        tap(menu.findViewById(R.id.item_appointment));
        com.solmezo.daoshine.ui.activity.TimeAppointmentActivity stock =
                open(menu, com.solmezo.daoshine.ui.activity.TimeAppointmentActivity.class);
        java.util.Calendar inTwoDays = java.util.Calendar.getInstance();
        inTwoDays.add(java.util.Calendar.DAY_OF_MONTH, 2);
        day(stock, inTwoDays);
        set(stock, R.id.item_appointment, "2");
        tap(stock.findViewById(R.id.btn_submit));
        returnResult(stock);
        tap(viewWithText(menu.getWindow().getDecorView(), "保存"));
        returnResult(menu);
        tap(menus.findViewById(R.id.btn_submit));
        waitFor("the project to be stored", menus::isFinishing);
        assertEquals("提交成功", toast());
        assertTrue(edit.isFinishing());

        waitFor("the project list", () -> names(list(tab)).contains("头皮护理"));
        ProjectBean stored = this.<ProjectBean>item(list(tab), 0);
        assertEquals("头皮护理 21 丽人-美发 一次见效 1 0 " + coverUrl + " 单次 100 5",
                stored.name + " " + stored.typeId + " " + stored.typeName + " " + stored.descriptions + " "
                        + stored.isReservation + " " + stored.isRefund + " " + stored.imageUrl + " "
                        + stored.mealVo.get(0).normsName + " " + stored.mealVo.get(0).platPrice + " " + stored.mealVo.get(0).num);
        assertTrue(stored.description, stored.description.contains("安静"));
        List<com.solmezo.daoshine.bean.TimeCountBean> days = stored.mealVo.get(0).makeAppointmentList;
        assertEquals(32, days.size());
        assertEquals(date(-1) + " 5", days.get(0).content + " " + days.get(0).num);
        assertEquals(date(2) + " 2", days.get(3).content + " " + days.get(3).num);
        assertEquals(date(30) + " 5", days.get(31).content + " " + days.get(31).num);
    }
    // ---------------------------------------------------------------- G5

    private static View deal(ProFragmentV2 tab, String name) {
        tap(row(list(tab), name));
        List<Fragment> shown = tab.getChildFragmentManager().getFragments();
        return ((com.solmezo.daoshine.dialog.DealDialogFragment) shown.get(shown.size() - 1)).getView();
    }

    @Test
    public void g5_projectsGoOnAndOffSaleAreEditedAndDeleted() {
        ProFragmentV2 tab = productTab();
        tap(deal(tab, "足疗").findViewById(R.id.tv_update));
        waitFor("on sale", () -> state(list(tab), "足疗").equals("已上架"));
        tap(deal(tab, "足疗").findViewById(R.id.tv_update));
        waitFor("off sale", () -> state(list(tab), "足疗").equals("已下架"));

        tap(deal(tab, "足疗").findViewById(R.id.tv_edit));
        ProjectEditActivityV2 edit = open(tab.getActivity(), ProjectEditActivityV2.class);
        assertEquals("30", ((EditText) edit.findViewById(R.id.et_days)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_days)).setText("0");
        tap(edit.findViewById(R.id.btn_submit));
        assertEquals("请输入大于0的有效天数", toast());
        ((EditText) edit.findViewById(R.id.et_days)).setText("90");
        set(edit, R.id.item_name, "中药足疗");
        tap(edit.findViewById(R.id.btn_submit));
        com.solmezo.daoshine.ui.activity.MenuManageActivity menus =
                open(edit, com.solmezo.daoshine.ui.activity.MenuManageActivity.class);
        tap(menus.findViewById(R.id.btn_submit));
        waitFor("the update", menus::isFinishing);
        assertEquals("修改成功", toast());
        waitFor("the new name", () -> names(list(tab)).contains("中药足疗"));
        assertEquals("*90", this.<ProjectBean>item(list(tab), names(list(tab)).indexOf("中药足疗")).limitTime);

        tap(deal(tab, "中药足疗").findViewById(R.id.tv_delete));
        waitFor("the deletion", () -> !names(list(tab)).contains("中药足疗"));
        assertEquals("删除成功", toast());

        View review = deal(tab, "美甲");
        assertEquals(View.GONE, review.findViewById(R.id.ll_update).getVisibility());
        assertEquals(View.GONE, review.findViewById(R.id.tv_delete).getVisibility());
        assertEquals("详情", ((TextView) review.findViewById(R.id.tv_edit)).getText().toString());
    }
    // ---------------------------------------------------------------- G6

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
        com.solmezo.daoshine.bean.MenuBean menu = new com.solmezo.daoshine.bean.MenuBean();
        menu.normsName = "小包";
        menu.normsDescription = "三小时";
        menu.platPrice = "98";
        menu.num = "5";
        if (appointments) {
            menu.setCreateTime(com.galverex.commonlibrary.utils.TimeUtils.getCurrentDate());
            menu.makeAppointmentList = new ArrayList<>();
            for (int i = -1; i < 31; i++) {
                menu.makeAppointmentList.add(new com.solmezo.daoshine.bean.TimeCountBean(date(i), "5"));
            }
        }
        project.mealVo = java.util.Collections.singletonList(menu);
        com.solmezo.daoshine.mvp.model.ProjectModel model = com.solmezo.daoshine.mvp.model.ProjectModel.newInstance();
        call(observer -> model.addProject(project, observer));
        call(observer -> model.getProjectListByStatus(new com.solmezo.daoshine.bean.GetProjectInputBean(1, 2), new Forward<List<ProjectBean>>(observer) {
            @Override protected void onSuccess(List<ProjectBean> list) {
                model.upOrDownProject(list.get(0).id, 1, observer);
            }
        }));
    }

    private static void call(java.util.function.Consumer<com.solmezo.daoshine.base.DataObserver<String>> request) {
        boolean[] done = new boolean[1];
        request.accept(new Forward<String>(null) {
            @Override protected void onFinish() { done[0] = true; }
        });
        waitFor("the server", () -> done[0]);
    }

    private static class Forward<T> extends com.solmezo.daoshine.base.DataObserver<T> {
        final com.solmezo.daoshine.base.DataObserver<String> next;
        Forward(com.solmezo.daoshine.base.DataObserver<String> next) { this.next = next; }
        @Override public void onSubscribe(io.reactivex.disposables.Disposable d) { }
        @Override protected void onFinish() { }
        @Override protected void onSuccess(T data) { }
        @Override public void onError(String message) { throw new AssertionError(message); }
    }

    private static void loadMore(Activity screen) {
        View layout = screen.findViewById(R.id.refreshLayout);
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);
        ((RecyclerView) screen.findViewById(R.id.recyclerView)).scrollBy(0, 100000);
        long t = android.os.SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 200, 600, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 200, 300, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 60, android.view.MotionEvent.ACTION_UP, 200, 300, 0));
    }

    @Test
    public void g6_reservationStockFromTheHomeMenu() {
        for (int i = 1; i <= 9; i++) {
            addProjectOnSale("包厢" + i, false);
        }
        addProjectOnSale("预约包厢", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the shop", () -> com.solmezo.daoshine.uti.DataUtil.getShopInfo() != null
                && com.solmezo.daoshine.uti.DataUtil.getContractUrl() != null);
        tap(main.findViewById(R.id.sv_menu));
        com.solmezo.daoshine.ui.activity.UpdateProjectActivity projects =
                open(main, com.solmezo.daoshine.ui.activity.UpdateProjectActivity.class);
        RecyclerView list = projects.findViewById(R.id.recyclerView);
        waitFor("the projects on sale", () -> list.getAdapter().getItemCount() == 10);
        loadMore(projects);
        waitFor("the next page", () -> list.getAdapter().getItemCount() == 11);
        assertEquals("精油SPA", this.<ProjectBean>item(list, 10).name);

        tap(row(list, "包厢9"));
        assertEquals(null, shadowOf(projects).peekNextStartedActivity());
        tap(row(list, "预约包厢"));
        com.solmezo.daoshine.ui.activity.MenuManageUpdateActivity menus =
                open(projects, com.solmezo.daoshine.ui.activity.MenuManageUpdateActivity.class);
        RecyclerView packages = menus.findViewById(R.id.recyclerView);
        tap(row(packages, "小包"));
        com.solmezo.daoshine.ui.activity.TimeAppointmentActivity stock =
                open(menus, com.solmezo.daoshine.ui.activity.TimeAppointmentActivity.class);
        assertEquals("修改库存", ((TextView) stock.findViewById(R.id.tv_title)).getText().toString());
        java.util.Calendar inTwoDays = java.util.Calendar.getInstance();
        inTwoDays.add(java.util.Calendar.DAY_OF_MONTH, 2);
        day(stock, inTwoDays);
        assertEquals("5", ((InputCardView) stock.findViewById(R.id.item_appointment)).getContent());
        set(stock, R.id.item_appointment, "1");
        tap(stock.findViewById(R.id.btn_submit));
        returnResult(stock);
        tap(menus.findViewById(R.id.btn_submit));
        waitFor("the update", menus::isFinishing);
        assertEquals("修改成功", toast());

        waitFor("the list again", () -> list.getAdapter().getItemCount() == 10);
        List<com.solmezo.daoshine.bean.TimeCountBean> days = this.<ProjectBean>item(list, 0).mealVo.get(0).makeAppointmentList;
        assertEquals(32, days.size());
        assertEquals(date(1) + " 5," + date(2) + " 1," + date(3) + " 5",
                days.get(2).content + " " + days.get(2).num + "," + days.get(3).content + " " + days.get(3).num
                        + "," + days.get(4).content + " " + days.get(4).num);
    }
    // ---------------------------------------------------------------- G7

    private static SelectPicActivity detailPictures(int publishStatus) {
        GoodsBean goods = new GoodsBean();
        goods.id = "201";
        goods.type = "158";
        goods.auditStatus = 1;
        goods.publishStatus = publishStatus;
        goods.homeImg = "http://h/c.png";
        goods.infoImg = "http://h/1.png,http://h/2.png";
        GoodsEditActivity edit = Robolectric.buildActivity(GoodsEditActivity.class,
                new Intent().putExtra("item", goods)).setup().get();
        tap(edit.findViewById(R.id.item_content));
        GoodsEditContentActivity content = open(edit, GoodsEditContentActivity.class);
        tap(content.findViewById(R.id.item_pic));
        return open(content, SelectPicActivity.class);
    }

    private static RecyclerView grid(SelectPicActivity screen) {
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        return grid;
    }

    @Test
    public void g7_newPicturesFollowTheKeptOnesAndViewOnlyChangesNothing() throws Exception {
        SelectPicActivity pics = detailPictures(0);
        tap(grid(pics).getChildAt(0).findViewById(R.id.iv_delete));
        assertEquals(2, grid(pics).getChildCount()); // 2.png and the add cell
        pickPictures(pics, image("n1.png", 10, 10), image("n2.png", 10, 10));
        String[] urls = upload(pics).split(",");
        assertEquals(3, urls.length);
        assertEquals("http://h/2.png", urls[0]);
        assertTrue(urls[1] + urls[2], urls[1].contains("/others/files/") && urls[2].contains("/others/files/"));

        SelectPicActivity look = detailPictures(1);
        assertEquals("返回", ((TextView) look.findViewById(R.id.tv_upload)).getText().toString());
        RecyclerView grid = grid(look);
        assertEquals(2, grid.getChildCount()); // no add cell
        assertTrue(grid.getChildAt(0).findViewById(R.id.iv_delete).getVisibility() != View.VISIBLE);
        assertEquals("http://h/1.png,http://h/2.png", upload(look));
    }
    // ---------------------------------------------------------------- rules

    private static ProjectEditActivityV2 editProject(String limitTime) {
        ProjectBean project = new ProjectBean();
        project.id = "102";
        project.name = "足疗";
        project.typeId = "11";
        project.typeName = "休闲娱乐-足浴按摩";
        project.descriptions = "到店即享";
        project.description = "环境优雅";
        project.limitTime = limitTime;
        project.isLimit = limitTime.startsWith("#") ? 1 : 0;
        project.auditStatus = 1;
        return Robolectric.buildActivity(ProjectEditActivityV2.class, new Intent().putExtra("item", project)).setup().get();
    }

    /** Submits the project editor and returns the project it hands to the package screen. */
    private static ProjectBean submitted(ProjectEditActivityV2 edit) {
        tap(edit.findViewById(R.id.btn_submit));
        Intent next = shadowOf(edit).getNextStartedActivity();
        assertTrue(toast(), next != null);
        return (ProjectBean) next.getSerializableExtra("item");
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void validityIsKeptAsDaysOrAsADateRange() {
        ProjectEditActivityV2 range = editProject("#2027-03-01,2027-04-15");
        assertEquals("2027-03-01 2027-04-15", text(range, R.id.tv_start) + " " + text(range, R.id.tv_end));
        assertTrue(((android.widget.RadioButton) range.findViewById(R.id.rb_time)).isChecked());
        assertFalse(range.findViewById(R.id.et_days).isEnabled());
        assertEquals("#2027-03-01,2027-04-15", submitted(range).limitTime);
        tap(range.findViewById(R.id.tv_end));
        pick(2027, 5, 20);
        ProjectBean changed = submitted(range);
        assertEquals("#2027-03-01,2027-05-20 1", changed.limitTime + " " + changed.isLimit);
        // a new start clears the end, which must be chosen again
        tap(range.findViewById(R.id.tv_start));
        pick(2027, 6, 1);
        assertEquals("截止时间", text(range, R.id.tv_end));
        tap(range.findViewById(R.id.btn_submit));
        assertEquals("请选择截至时间", toast());

        ProjectEditActivityV2 days = editProject("*45");
        assertEquals("45", ((EditText) days.findViewById(R.id.et_days)).getText().toString());
        assertEquals(View.GONE, days.findViewById(R.id.ll_select_time).getVisibility());
        ((EditText) days.findViewById(R.id.et_days)).setText("");
        tap(days.findViewById(R.id.btn_submit));
        assertEquals("请输入大于0的有效天数", toast());
        ((EditText) days.findViewById(R.id.et_days)).setText("60");
        ProjectBean sixty = submitted(days);
        assertEquals("*60 0", sixty.limitTime + " " + sixty.isLimit);
        tap(days.findViewById(R.id.rb_time));
        tap(days.findViewById(R.id.tv_start));
        pick(2028, 1, 31);
        tap(days.findViewById(R.id.tv_end));
        pick(2028, 2, 1);
        ProjectBean dated = submitted(days);
        assertEquals("#2028-01-31,2028-02-01 1", dated.limitTime + " " + dated.isLimit);
    }

    /** Opens the guarantee dialog, taps its rows in order, confirms, and submits the goods. */
    private static String guarantee(GoodsEditActivity edit, int... rows) {
        tap(edit.findViewById(R.id.item_ensure));
        View dialog = dialogView(edit);
        for (int row : rows) {
            tap(dialog.findViewById(row));
        }
        tap(dialog.findViewById(R.id.tv_submit));
        tap(edit.findViewById(R.id.btn_submit));
        Intent next = shadowOf(edit).getNextStartedActivity();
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
        assertEquals("2,3", guarantee(edit, R.id.ll_2, R.id.ll_3));
        assertEquals("1", guarantee(edit, R.id.ll_2, R.id.ll_3, R.id.ll_1));
        assertEquals("3", guarantee(edit, R.id.ll_1, R.id.ll_3));
        assertEquals("2", guarantee(edit, R.id.ll_2, R.id.ll_3, R.id.ll_3));
        tap(edit.findViewById(R.id.item_ensure));
        View dialog = dialogView(edit);
        tap(dialog.findViewById(R.id.ll_1));
        ((android.widget.CheckBox) dialog.findViewById(R.id.cb_2)).setChecked(true);
        assertFalse(((android.widget.CheckBox) dialog.findViewById(R.id.cb_1)).isChecked());
    }

    @Test
    public void aPackageShowsItsPriceNetOfTheRateWithin8To10000() {
        com.solmezo.daoshine.uti.DataUtil.setRate("0.06");
        com.solmezo.daoshine.ui.activity.MenuEditActivity menu =
                Robolectric.buildActivity(com.solmezo.daoshine.ui.activity.MenuEditActivity.class, new Intent()).setup().get();
        assertEquals("6.0", text(menu, R.id.tv_percent));
        set(menu, R.id.item_shop_price, "100");
        assertEquals("94.00", text(menu, R.id.tv_price));
        set(menu, R.id.item_shop_price, "250.5");
        assertEquals("235.470", text(menu, R.id.tv_price));
        set(menu, R.id.item_name, "单人");
        ((fj.edittextcount.lib.FJEditTextCount) menu.findViewById(R.id.ft_content)).setText("90分钟");
        set(menu, R.id.item_count, "9");
        View save = viewWithText(menu.getWindow().getDecorView(), "保存");
        for (String[] price : new String[][]{{"7.99", "平台售价不得小于8元"}, {"10001", "平台售价不得大于10000元"},
                {"9999.99", "土豪快来投资我们吧~"}}) {
            set(menu, R.id.item_shop_price, price[0]);
            tap(save);
            assertEquals(price[1], toast());
        }
        set(menu, R.id.item_shop_price, "8");
        tap(save);
        com.solmezo.daoshine.bean.MenuBean saved = (com.solmezo.daoshine.bean.MenuBean) shadowOf(menu).getResultIntent().getSerializableExtra("item");
        assertEquals("单人 90分钟 9 8", saved.normsName + " " + saved.normsDescription + " " + saved.num + " " + saved.platPrice);

        com.solmezo.daoshine.uti.DataUtil.setRate("0.1");
        GoodsMenuEditActivity goods = Robolectric.buildActivity(GoodsMenuEditActivity.class, new Intent()).setup().get();
        set(goods, R.id.item_shop_price, "58");
        assertEquals("10.0 52.20", text(goods, R.id.tv_percent) + " " + text(goods, R.id.tv_price));
    }

    @Test
    public void stockIsKeptPerDayCountedFromTheDayBeforeTheListWasMade() {
        com.solmezo.daoshine.bean.MenuBean menu = new com.solmezo.daoshine.bean.MenuBean();
        menu.setCreateTime(date(-3) + "T09:30:00");
        menu.makeAppointmentList = new ArrayList<>();
        for (int i = 0; i < 32; i++) {
            menu.makeAppointmentList.add(new com.solmezo.daoshine.bean.TimeCountBean(date(i - 4), String.valueOf(i)));
        }
        com.solmezo.daoshine.ui.activity.TimeAppointmentActivity stock = Robolectric.buildActivity(
                com.solmezo.daoshine.ui.activity.TimeAppointmentActivity.class,
                new Intent().putExtra("count", "9").putExtra("item", menu).putExtra("type", true)).setup().get();
        assertEquals("0", ((InputCardView) stock.findViewById(R.id.item_appointment)).getContent());
        day(stock, java.util.Calendar.getInstance());
        assertEquals("4", ((InputCardView) stock.findViewById(R.id.item_appointment)).getContent());
        set(stock, R.id.item_appointment, "");
        set(stock, R.id.item_appointment, "7");
        java.util.Calendar tomorrow = java.util.Calendar.getInstance();
        tomorrow.add(java.util.Calendar.DAY_OF_MONTH, 1);
        day(stock, tomorrow);
        set(stock, R.id.item_appointment, "");
        tap(stock.findViewById(R.id.btn_submit));
        List<com.solmezo.daoshine.bean.TimeCountBean> days =
                (List<com.solmezo.daoshine.bean.TimeCountBean>) shadowOf(stock).getResultIntent().getSerializableExtra("item");
        assertEquals(32, days.size());
        for (int i = 0; i < 32; i++) {
            assertEquals(date(i - 4) + " " + (i == 4 ? "7" : String.valueOf(i)), days.get(i).content + " " + days.get(i).num);
        }
    }
}

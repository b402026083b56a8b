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
}

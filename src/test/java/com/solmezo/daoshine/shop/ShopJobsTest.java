/*
 * Drives the shop sign-up screens end to end under Robolectric, from Home through the three
 * ShopEditActivityV2 steps to what DataUtil stores and which screen is started next. Every test
 * logs an account in through AppRunner and builds MainActivity with home. Most tests then open the
 * editor with openEditor, fill step 1 with fillStep1, add pictures with pickPicture and submit.
 * Activities that the app starts are not launched by Robolectric, so the tests take each intent
 * from the shadow queues and build the next activity from it. Work that finishes later is polled
 * with AppRunner.waitFor, not asserted at once. setUp must run first, since the editor needs the
 * image permissions it grants.
 */
package com.solmezo.daoshine.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solmezo.daoshine.AppRunner;
import com.solmezo.daoshine.R;
import com.solmezo.daoshine.bean.ShopBean;
import com.solmezo.daoshine.ui.activity.MainActivity;
import com.solmezo.daoshine.ui.activity.QuaActivity;
import com.solmezo.daoshine.ui.activity.ShopEditActivityV2;
import com.solmezo.daoshine.ui.fragment.shop.ShopEditStep1Fragment;
import com.solmezo.daoshine.ui.fragment.shop.ShopEditStep2Fragment;
import com.solmezo.daoshine.ui.fragment.shop.ShopEditStep3Fragment;
import com.solmezo.daoshine.uti.DataUtil;
import com.solmezo.daoshine.uti.PermissionConstant;
import com.solmezo.daoshine.web.MyAgentWebActivity;
import com.solmezo.daoshine.widget.InputCardView;
import com.solmezo.daoshine.widget.SelectPicView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * B1 shop authentication in three steps and B2 shop detail, run from Home against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
    @Before
    public void setUp() {
        // Runs before every test. The review test calls startServer a second time with
        // daoshine.server.review set, so that test talks to a server started with that property.
        AppRunner.startServer();
        // SplashActivity lets no one in before these are allowed
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConstant.PERMISSIONS_OF_IMAGE);
    }

    @Test
    public void newFoodShopIsSubmittedSignedAndPassesHomesGate() throws Exception {
        // This account is used as one without a shop, which is why Home is built with home(false)
        // and the editor opens empty.
        AppRunner.login("13800000002", "123456");
        ShopEditActivityV2 a = openEditor(home(false));
        // The three area indices pick one entry per level of the area dialog and read back below
        // as 浙江省-杭州市-西湖区. Bank type index 1 ends up stored as bankType 2, and index 0 in the
        // review test as 1.
        fillStep1(a, "小吃店", "13912345678", 6, new int[]{3, 0, 1}, "11010519491231002X", 1, 2, "6222020200112233446");
        assertEquals("浙江省-杭州市-西湖区", card(a, R.id.item_city).getContent());
        click(a, ShopEditStep1Fragment.class, R.id.btn_next);
        // a food shop (type 7) adds the food licence row
        assertEquals(View.VISIBLE, a.findViewById(R.id.item_food).getVisibility());
        // Also fills the holder picture grid item_id_card_pic_user. The review test leaves that
        // grid out and then finds myIdCardImg null.
        for (int id : new int[]{R.id.item_license, R.id.item_id_card_pic_front, R.id.item_id_card_pic_back,
                R.id.item_id_card_pic_user, R.id.item_food}) {
            pickPicture(a, id);
        }
        click(a, ShopEditStep2Fragment.class, R.id.btn_next);
        // Step 1's next switches steps at once, but step 2's next reaches step 3 only after
        // asynchronous work, so the test polls. By then the local picture paths have become http
        // URLs.
        AppRunner.waitFor("step 3", () -> shown(a) instanceof ShopEditStep3Fragment);
        // The front and back pictures are joined with a single comma and no space, and each must
        // be a .png URL.
        assertTrue(a.shopBean.idCardImg.matches("http://\\S+\\.png,http://\\S+\\.png"));
        // The submit label follows the shop's state: a new shop shows 提交审核, the read-only editor
        // 返回, and an approved shop without a contract 签署合同.
        assertEquals("提交审核", ((TextView) a.findViewById(R.id.btn_submit)).getText().toString());
        click(a, ShopEditStep3Fragment.class, R.id.btn_submit);
        // the stand-in approves at once: the shop is then signed and its contract shown
        AppRunner.waitFor("the contract", a::isFinishing);
        // getNextStartedActivity removes the intent from the queue, so the web page intent is read
        // only once.
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(MyAgentWebActivity.class.getName(), web.getComponent().getClassName());
        ShopBean stored = DataUtil.getShopInfo();
        assertEquals(1, stored.state);
        // The contract page opened is the view_url the stored shop carries.
        assertEquals(stored.view_url, web.getStringExtra("web_view_url"));
        assertEquals("小吃店", stored.merchantName);
        assertEquals(7, stored.type);
        // The stored address joins the area text and the street with one comma: 浙江省-杭州市-西湖区 plus
        // 文三路1号 gives the value asserted here.
        assertEquals("浙江省-杭州市-西湖区,文三路1号", stored.address);
        assertEquals("330100", stored.addressCode);
        assertEquals("中国银行", stored.openingBank);
        assertEquals(2, stored.bankType);
        assertTrue(stored.foodImg.startsWith("http://"));
        // The licence URL that the editor's bean got from the upload is saved unchanged.
        assertEquals(stored.businessImg, a.shopBean.businessImg);
        // Home's gate now lets the shortcuts through
        MainActivity main = home(true);
        // With an approved shop, the qualification shortcut starts QuaActivity directly.
        tap(main.findViewById(R.id.sv_qua));
        assertEquals(QuaActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shopUnderReviewClosesTheFlowAndHomesGateHoldsIt() throws Exception {
        // The property is set only around startServer. The finally block clears it even if
        // startServer throws, so later tests in the same JVM start without it.
        System.setProperty("daoshine.server.review", "true");
        try {
            AppRunner.startServer();
        } finally {
            System.clearProperty("daoshine.server.review");
        }
        AppRunner.login("13800000002", "123456");
        ShopEditActivityV2 a = openEditor(home(false));
        // Type index 1 is not the food type, and area {0, 0, 2} reads back as 北京市-北京市-朝阳区 in the
        // stored address below.
        fillStep1(a, "理发店", "15800001111", 1, new int[]{0, 0, 2}, "440304198506151237", 0, 0, "6217000010000000003");
        click(a, ShopEditStep1Fragment.class, R.id.btn_next);
        assertEquals(View.GONE, a.findViewById(R.id.item_food).getVisibility());
        // Only three grids are filled. No holder picture is picked here.
        for (int id : new int[]{R.id.item_license, R.id.item_id_card_pic_front, R.id.item_id_card_pic_back}) {
            pickPicture(a, id);
        }
        click(a, ShopEditStep2Fragment.class, R.id.btn_next);
        AppRunner.waitFor("step 3", () -> shown(a) instanceof ShopEditStep3Fragment);
        click(a, ShopEditStep3Fragment.class, R.id.btn_submit);
        AppRunner.waitFor("the end of the flow", a::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        ShopBean stored = DataUtil.getShopInfo();
        assertEquals(0, stored.state);
        assertEquals("北京市-北京市-朝阳区,文三路1号", stored.address);
        assertEquals(1, stored.bankType);
        // The holder picture was never picked, so the field stays null. The rejected-shop test
        // deletes one instead and gets an empty string.
        assertNull(stored.myIdCardImg);
        // under review: Home's shortcuts show the waiting dialog instead of opening
        MainActivity main = home(true);
        tap(main.findViewById(R.id.sv_qua));
        // Nothing was started, and the dialog with btn_success was shown instead.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_success));
        // and the editor opens read-only on the same shop; its last step only closes
        tap(main.findViewById(R.id.sv_shop));
        AppRunner.waitFor("the editor", () -> shadowOf(main).peekNextStartedActivity() != null);
        // The editor intent is built into an activity by hand, because Robolectric does not start
        // it.
        ShopEditActivityV2 b = Robolectric.buildActivity(ShopEditActivityV2.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertFalse(b.canEdit);
        assertEquals("理发店", card(b, R.id.item_name).getContent());
        // Kept to show that the tap below opens no new dialog while canEdit is false.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(b.findViewById(R.id.item_type));
        assertEquals(before, ShadowDialog.getLatestDialog());
        // Step 2 is passed with no pictures picked, so the read-only editor does not require them.
        click(b, ShopEditStep1Fragment.class, R.id.btn_next);
        click(b, ShopEditStep2Fragment.class, R.id.btn_next);
        AppRunner.waitFor("step 3", () -> shown(b) instanceof ShopEditStep3Fragment);
        assertEquals("返回", ((TextView) b.findViewById(R.id.btn_submit)).getText().toString());
        click(b, ShopEditStep3Fragment.class, R.id.btn_submit);
        // Submit in the read-only editor finishes at once, so no wait is needed.
        assertTrue(b.isFinishing());
    }

    @Test
    public void rejectedShopOpensFilledInAndIsUpdated() {
        AppRunner.login("13800000005", "123456");
        // This account's shop was rejected (see the state text at step 3), so Home waits for its
        // stored info and the editor opens filled in.
        ShopEditActivityV2 a = openEditor(home(true));
        assertTrue(a.canEdit);
        assertEquals("被驳回的店", card(a, R.id.item_name).getContent());
        // This seeded address is shown whole in the city card.
        assertEquals("浙江省杭州市西湖区文三路100号", card(a, R.id.item_city).getContent());
        assertEquals("王店长", card(a, R.id.item_user_name).getContent());
        assertEquals("个人账户", card(a, R.id.item_bank_type).getContent());
        card(a, R.id.item_name).setContent("改过的店");
        click(a, ShopEditStep1Fragment.class, R.id.btn_next);
        // the stored pictures are shown and kept, nothing is uploaded again
        assertEquals("[http://127.0.0.1/seed/licence.jpg]", ((SelectPicView) a.findViewById(R.id.item_license)).getData().toString());
        // but the holder picture is deleted
        RecyclerView held = a.findViewById(R.id.item_id_card_pic_user).findViewById(R.id.recyclerView);
        // A RecyclerView creates its view holders only during layout. Without measure and layout,
        // findViewHolderForAdapterPosition returns null.
        held.measure(0, 0);
        held.layout(0, 0, 480, 800);
        // Position 0 is the single seeded holder picture; its delete icon removes it from the
        // grid.
        tap(held.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete));
        click(a, ShopEditStep2Fragment.class, R.id.btn_next);
        AppRunner.waitFor("step 3", () -> shown(a) instanceof ShopEditStep3Fragment);
        assertEquals("门店信息未通过审核，请修改后重新提交", ((TextView) a.findViewById(R.id.tv_state)).getText().toString());
        click(a, ShopEditStep3Fragment.class, R.id.btn_submit);
        AppRunner.waitFor("the contract", a::isFinishing);
        ShopBean stored = DataUtil.getShopInfo();
        // The id stays 5, so the existing shop is updated and no new one is created.
        assertEquals("5", stored.id);
        assertEquals("改过的店", stored.merchantName);
        // The seeded front and back URLs are sent back as they were.
        assertEquals("http://127.0.0.1/seed/id-front.jpg,http://127.0.0.1/seed/id-back.jpg", stored.idCardImg);
        // After the deletion the field is an empty string, not null as for a shop that never had
        // that picture.
        assertEquals("", stored.myIdCardImg);
        assertNotNull(stored.view_url);
    }

    @Test
    public void wrongFieldsAndMissingPicturesAreRefusedAndBackKeepsWhatWasEntered() throws Exception {
        AppRunner.login("13800000002", "123456");
        ShopEditActivityV2 a = openEditor(home(false));
        // Three values are wrong. The phone has 10 digits where 11 pass. The ID number and the
        // bank number each differ from an accepted value only in their last digit.
        fillStep1(a, "小店", "1391234567", 1, new int[]{2, 1, 1}, "440304198506151238", 0, 0, "6222020200112233445");
        click(a, ShopEditStep1Fragment.class, R.id.btn_next);
        assertTrue(shown(a) instanceof ShopEditStep1Fragment);
        for (int id : new int[]{R.id.item_phone, R.id.item_id_card, R.id.item_bank_number}) {
            // Each wrong field shows its own error row, while valid fields such as the name keep
            // theirs hidden.
            assertEquals(View.VISIBLE, a.findViewById(id).findViewById(R.id.tv_error).getVisibility());
        }
        assertEquals(View.GONE, a.findViewById(R.id.item_name).findViewById(R.id.tv_error).getVisibility());
        card(a, R.id.item_phone).setContent("13912345678");
        // A lower-case x at the end of the ID number is accepted.
        card(a, R.id.item_id_card).setContent("11010519491231002x");
        // The bank number is accepted with spaces between its digit groups.
        card(a, R.id.item_bank_number).setContent("6222 0202 0011 2233 446");
        click(a, ShopEditStep1Fragment.class, R.id.btn_next);
        assertTrue(shown(a) instanceof ShopEditStep2Fragment);
        // Passing step 1 copies the card values into the activity's shopBean.
        assertEquals("13912345678", a.shopBean.phone);
        // the licence is missing: step 2 stays
        pickPicture(a, R.id.item_id_card_pic_front);
        pickPicture(a, R.id.item_id_card_pic_back);
        // Front and back pictures alone do not pass step 2 while the licence grid is empty.
        click(a, ShopEditStep2Fragment.class, R.id.btn_next);
        assertTrue(shown(a) instanceof ShopEditStep2Fragment);
        assertEquals(View.VISIBLE, a.findViewById(R.id.item_license).findViewById(R.id.tv_error).getVisibility());
        // back and forth keeps both steps as they were
        click(a, ShopEditStep2Fragment.class, R.id.btn_last);
        assertEquals("广东省-深圳市-福田区", card(a, R.id.item_city).getContent());
        // Returning to step 2 keeps the picture already picked in the front grid.
        click(a, ShopEditStep1Fragment.class, R.id.btn_next);
        assertEquals(1, ((SelectPicView) a.findViewById(R.id.item_id_card_pic_front)).getData().size());
        pickPicture(a, R.id.item_license);
        click(a, ShopEditStep2Fragment.class, R.id.btn_next);
        AppRunner.waitFor("step 3", () -> shown(a) instanceof ShopEditStep3Fragment);
        // Going back from step 3 before submitting also keeps step 2's pictures.
        click(a, ShopEditStep3Fragment.class, R.id.btn_last);
        assertTrue(shown(a) instanceof ShopEditStep2Fragment);
        assertEquals(1, ((SelectPicView) a.findViewById(R.id.item_license)).getData().size());
        // Reaching step 3 stores nothing in DataUtil. Only a submit does.
        assertNull(DataUtil.getShopInfo());
        // a second submit with one more picture also reaches step 3
        pickPicture(a, R.id.item_other_card);
        click(a, ShopEditStep2Fragment.class, R.id.btn_next);
        AppRunner.waitFor("step 3 again", () -> shown(a) instanceof ShopEditStep3Fragment);
        assertTrue(a.shopBean.otherImg.startsWith("http://"));
    }

    @Test
    public void storedAddressWithoutOrWithCommasInItsStreetOpens() {
        AppRunner.login("13800000005", "123456");
        MainActivity main = home(true);
        // the shop as the server hands it back
        ShopBean shop = DataUtil.getShopInfo();
        // A trailing comma with nothing after it opens with an empty street card.
        shop.address = "浙江省-杭州市-西湖区,";
        DataUtil.setShopInfo(shop);
        ShopEditActivityV2 a = openEditor(main);
        assertEquals("浙江省-杭州市-西湖区", card(a, R.id.item_city).getContent());
        assertEquals("", card(a, R.id.item_address).getContent());
        // Only the first comma splits the address. 浙江省-杭州市-西湖区,文三路1号,2楼 gives the city 浙江省-杭州市-西湖区
        // and the street 文三路1号,2楼.
        shop.address = "浙江省-杭州市-西湖区,文三路1号,2楼";
        DataUtil.setShopInfo(shop);
        // openEditor can be used again on the same Home, because the previous editor intent was
        // already removed from the queue.
        assertEquals("文三路1号,2楼", card(openEditor(main), R.id.item_address).getContent());
    }

    @Test
    public void approvedShopWithoutContractOpensOnTheLastStepAndSigns() {
        // This account's shop is approved but has no contract, so the editor skips straight to
        // step 3.
        AppRunner.login("13800000004", "123456");
        ShopEditActivityV2 a = openEditor(home(true));
        assertTrue(shown(a) instanceof ShopEditStep3Fragment);
        assertEquals("签署合同", ((TextView) a.findViewById(R.id.btn_submit)).getText().toString());
        // The back button is hidden, so the earlier steps cannot be reached from here.
        assertEquals(View.GONE, a.findViewById(R.id.btn_last).getVisibility());
        click(a, ShopEditStep3Fragment.class, R.id.btn_submit);
        AppRunner.waitFor("the contract", a::isFinishing);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertTrue(web.getStringExtra("web_view_url").endsWith("/server/others/contract/4.html"));
        // The contract URL that was opened is also kept by DataUtil.
        assertEquals(web.getStringExtra("web_view_url"), DataUtil.getContractUrl());
    }

    @Test
    public void shopDetailShowsTheStoredShop() {
        AppRunner.login("13800000001", "123456");
        MainActivity main = home(true);
        // Home's icon starts MerchantInfoActivity for a result, so its intent is read from the
        // for-result queue.
        tap(main.findViewById(R.id.iv_icon));
        Activity info = Robolectric.buildActivity(com.solmezo.daoshine.ui.activity.MerchantInfoActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        tap(info.findViewById(R.id.item_shop));
        Activity detail = Robolectric.buildActivity(com.solmezo.daoshine.ui.activity.ShopDetailActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        assertEquals("道善养生馆", itemText(detail, R.id.item_name));
        assertEquals("1000001", itemText(detail, R.id.item_code));
        assertEquals("休闲娱乐", itemText(detail, R.id.item_type));
        assertEquals("浙江省杭州市西湖区文三路100号", itemText(detail, R.id.item_city));
        // The stored rate is shown with one decimal place and a percent sign.
        assertEquals("8.0%", itemText(detail, R.id.item_percent));
    }

    // ---- the app's own paths ----

    /** MainActivity as login leaves it; waits for Home's shop lookup when the account has a shop. */
    private static MainActivity home(boolean hasShop) {
        // setup() takes the activity through create, start and resume, as when a user arrives
        // after login.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Empties both queues of started intents, so that intents left by login or by Home's start
        // do not satisfy later peek checks. The non-short-circuit | takes one intent from each
        // queue on every pass.
        while (shadowOf(main).getNextStartedActivityForResult() != null | shadowOf(main).getNextStartedActivity() != null) {
            // what earlier screens started
        }
        // Only accounts with a shop should pass true. Otherwise the wait polls for shop info that
        // never arrives.
        if (hasShop) {
            AppRunner.waitFor("the shop info", () -> DataUtil.getShopInfo() != null);
        }
        // Runs whatever Home posted to the main looper, so taps made afterwards see a settled
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static ShopEditActivityV2 openEditor(MainActivity main) {
        tap(main.findViewById(R.id.sv_shop));
        // Uses peek, not get, so the intent stays queued for the next line to take.
        AppRunner.waitFor("the editor", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopEditActivityV2.class.getName(), intent.getComponent().getClassName());
        // Building from the intent hands the editor the extras Home put in it.
        return Robolectric.buildActivity(ShopEditActivityV2.class, intent).setup().get();
    }

    /**
     * Each row is filled the way a user would fill it. tap drains the main looper, so each dialog
     * is showing before AppRunner.pickInDialog picks from it. The street, holder name, bank name
     * and bank address are the same in every call.
     */
    private static void fillStep1(ShopEditActivityV2 a, String name, String phone, int type, int[] area,
                                  String idCard, int bankType, int bank, String bankNo) {
        card(a, R.id.item_name).setContent(name);
        card(a, R.id.item_phone).setContent(phone);
        tap(a.findViewById(R.id.item_type));
        AppRunner.pickInDialog(type);
        tap(a.findViewById(R.id.item_city));
        AppRunner.pickInDialog(area);
        card(a, R.id.item_address).setContent("文三路1号");
        card(a, R.id.item_user_name).setContent("张三");
        card(a, R.id.item_id_card).setContent(idCard);
        tap(a.findViewById(R.id.item_bank_type));
        AppRunner.pickInDialog(bankType);
        tap(a.findViewById(R.id.item_bank));
        AppRunner.pickInDialog(bank);
        card(a, R.id.item_bank_number).setContent(bankNo);
        card(a, R.id.item_bank_name).setContent("张三");
        card(a, R.id.item_bank_address).setContent("杭州");
    }

    /** Taps the grid's add cell and answers PhotoPickerActivity with a real picture file. */
    private static void pickPicture(ShopEditActivityV2 a, int id) throws Exception {
        SelectPicView view = a.findViewById(id);
        RecyclerView grid = view.findViewById(R.id.recyclerView);
        // Clears requests started earlier, so the peek below can only match the request from this
        // tap.
        while (shadowOf(a).getNextStartedActivityForResult() != null) {
            // what earlier screens started
        }
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 800);
        // The last adapter position is the add cell, so count - 1 always taps it, however many
        // pictures the grid already holds.
        grid.findViewHolderForAdapterPosition(view.getAdapter().getItemCount() - 1).itemView.performClick();
        AppRunner.waitFor("the photo picker", () -> shadowOf(a).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("com.solmezo.daoshine.uti.PhotoPickerActivity", request.intent.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        // The file name carries the grid id, so each grid gets its own file. Picking again for the
        // same grid rewrites that file.
        paths.add(image("pic" + id));
        // receiveResult delivers the picked paths to the editor's onActivityResult under the
        // select_result key.
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
    }

    /**
     * Writes a 64 by 48 PNG to the app's files directory, replacing any file with the same name,
     * and returns its absolute path.
     */
    static String image(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * Finds the first step fragment that is not hidden, or returns null. This relies on inactive
     * steps being hidden, not removed.
     */
    private static Fragment shown(ShopEditActivityV2 a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getName().contains(".shop.ShopEditStep") && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /**
     * Finds the fragment of the given class whether or not it is hidden, so callers check shown()
     * afterwards to learn which step is on screen. It throws AssertionError when no such fragment
     * is attached.
     */
    private static void click(ShopEditActivityV2 a, Class<? extends Fragment> step, int id) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (step.isInstance(f)) {
                f.getView().findViewById(id).performClick();
                // Drains the main looper so that work posted by the click has run before the
                // caller asserts.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(step.getSimpleName() + " not shown");
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static InputCardView card(Activity a, int id) {
        return a.findViewById(id);
    }

    private static String itemText(Activity a, int id) {
        return ((com.solmezo.daoshine.widget.ItemView) a.findViewById(id)).getContent();
    }
}

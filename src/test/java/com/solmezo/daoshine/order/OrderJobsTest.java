/*
 * Exercises the order screens end to end against the server AppRunner starts. Each test logs in
 * the same account, builds MainActivity, reaches an order list or the verification screen, taps
 * rows, buttons and dialogs, and waits for the row counts, toasts and started intents that follow.
 * Shared helpers lay out a RecyclerView by hand to reach a row, find tab titles and nested
 * fragments by walking view and fragment trees, and read the private badge count. Verification
 * results are read through verified, which opens ScanCodeResultActivity from the captured intent,
 * while eachOrderStateShowsItsButtons binds the adapters directly, with no screen, to map bean
 * states to labels and buttons.
 */
package com.solmezo.daoshine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solmezo.daoshine.AppRunner;
import com.solmezo.daoshine.R;
import com.solmezo.daoshine.adapter.GoodsOrderAdapter;
import com.solmezo.daoshine.adapter.OrderAdapter;
import com.solmezo.daoshine.bean.GoodsOrderBean;
import com.solmezo.daoshine.bean.OrderBean;
import com.solmezo.daoshine.dialog.RefundDialogFragment;
import com.solmezo.daoshine.dialog.SendGoodsDialogFragment;
import com.solmezo.daoshine.ui.activity.GoodsOrderDetailActivity;
import com.solmezo.daoshine.ui.activity.MainActivity;
import com.solmezo.daoshine.ui.activity.OrderDetailActivity;
import com.solmezo.daoshine.ui.activity.ScanCodeResultActivity;
import com.solmezo.daoshine.ui.activity.VerificationActivity;
import com.solmezo.daoshine.ui.fragment.order.GoodsOrderFragment;
import com.solmezo.daoshine.ui.fragment.order.GoodsOrderItemFragment;
import com.solmezo.daoshine.ui.fragment.order.OrderFragmentV2;
import com.solmezo.daoshine.uti.DataUtil;
import com.solmezo.daoshine.widget.ItemView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** O1 service orders, O2 goods orders, V1 verify by scan, V2 verify by typing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the picked QR picture is decoded for real
public class OrderJobsTest {
    /**
     * The MainActivity built last; badge() and the started-intent checks read this field, so each
     * opener replaces it.
     */
    private MainActivity main;
    /**
     * Kept so verifyByScanAndByPicture can pause and resume the verification screen later.
     */
    private ActivityController<VerificationActivity> verification;

    @Before
    public void setUp() {
        AppRunner.startServer();
        // Every test starts logged in as the same account, whose seeded orders the row counts
        // below depend on.
        AppRunner.login("13800000001", "123456");
    }

    private OrderFragmentV2 openOrderTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The two seeded orders to confirm must show on the badge before the tab is clicked, so
        // later badge checks start from 2.
        AppRunner.waitFor("the badge", () -> badge() == 2);
        main.findViewById(R.id.rb_order).performClick();
        idle();
        OrderFragmentV2 tab = (OrderFragmentV2) main.getSupportFragmentManager().findFragmentByTag(OrderFragmentV2.TAG);
        assertNotNull(tab);
        return tab;
    }

    private int badge() {
        Object badge = ReflectionHelpers.getField(main, "badge");
        // Returns -1 while the badge object is still null, so waits keep polling instead of
        // failing; otherwise reads the badge's badgeNumber field directly.
        return badge == null ? -1 : (int) ReflectionHelpers.getField(badge, "badgeNumber");
    }

    private static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recyclerView);
    }

    private static void waitForRows(Fragment f, int n) {
        // Counts the adapter's items rather than laid-out rows, so it holds before any layout
        // pass.
        AppRunner.waitFor(n + " rows", () -> list(f).getAdapter().getItemCount() == n);
    }

    private static View row(Fragment f, int position) {
        RecyclerView rv = list(f);
        // Lays the list out at 480 by 800, scrolls to the position, then lays it out again so the
        // row scrolled to is bound; without the second pass the holder lookup below can return
        // null for a row that was off screen.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static void idle() {
        // Runs the tasks already queued on the main looper, such as fragment transactions started
        // by a click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the tab strip's title at index. */
    private static void tapTab(Fragment f, int index) {
        ViewGroup strip = f.getView().findViewById(R.id.tab_layout);
        findTitle(strip, index).performClick();
    }

    private static View findTitle(ViewGroup strip, int index) {
        List<View> titles = new ArrayList<>();
        collect(strip, titles);
        // Titles are counted in depth-first order, which index follows; an index past the last
        // title throws IndexOutOfBoundsException.
        return titles.get(index);
    }

    private static void collect(View v, List<View> out) {
        // A title view is collected whole and not searched inside, so views nested in it are not
        // counted as extra titles.
        if (v instanceof CommonPagerTitleView) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void serviceOrdersConfirmRefundAndDetail() {
        OrderFragmentV2 tab = openOrderTab();
        // The first tab shows ten orders once the first page has loaded.
        waitForRows(tab, 10);
        // load more at the list's end: page 2 of the ten orders is empty, and load-more turns off
        View refresh = tab.getView().findViewById(R.id.refreshLayout);
        list(tab).scrollBy(0, 100000);
        // Load-more turning off is read from the refresh layout's private enableLoadMore field.
        AppRunner.waitFor("page 2", () -> !(boolean) ReflectionHelpers.getField(refresh, "enableLoadMore"));
        // Still ten, since the empty second page adds no rows.
        assertEquals(10, list(tab).getAdapter().getItemCount());

        tapTab(tab, 1); // 待确认
        waitForRows(tab, 2);
        View first = row(tab, 0);
        assertEquals("SO2026000301", text(first, R.id.tv_order));
        // Confirm, then the dialog's positive button; only then is the order sent.
        first.findViewById(R.id.tv_submit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The to-confirm list shrinks from two rows to one and the badge from 2 to 1.
        waitForRows(tab, 1);
        assertEquals("已确认", ShadowToast.getTextOfLatestToast());
        assertEquals(1, badge());
        assertEquals("SO2026000302", text(row(tab, 0), R.id.tv_order));

        tapTab(tab, 3); // 退款: 304 waits for an answer, 305 was refused before
        AppRunner.waitFor("refund rows", () -> list(tab).getAdapter().getItemCount() == 2
                && "SO2026000304".equals(text(row(tab, 0), R.id.tv_order)));
        row(tab, 0).findViewById(R.id.tv_refund).performClick();
        idle();
        // The refund dialog is a child of the order tab, found as the first RefundDialogFragment
        // in its manager.
        RefundDialogFragment refund = find(tab.getChildFragmentManager(), RefundDialogFragment.class, 0);
        assertEquals("行程有变，无法到店", text(refund.getView(), R.id.tv_reason));
        // Agreeing removes 304 from the refund list, leaving only 305.
        refund.getView().findViewById(R.id.tv_agree).performClick();
        waitForRows(tab, 1);
        assertEquals("SO2026000305", text(row(tab, 0), R.id.tv_order));

        // the row opens the detail; its button dials the buyer once the call is allowed
        row(tab, 0).performClick();
        // The row click's intent is taken from MainActivity's shadow and used to build the detail
        // screen.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        OrderDetailActivity screen = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        assertEquals("用户手机号： 13900000305", text(screen.getWindow().getDecorView(), R.id.tv_user_name));
        assertEquals("已驳回", text(screen.getWindow().getDecorView(), R.id.tv_state));
        screen.findViewById(R.id.tv_seller).performClick();
        // The dial button asks for the call permission; AppRunner answers it before the dial
        // intent is awaited.
        AppRunner.allowPermissions(screen);
        Intent[] dial = new Intent[1];
        AppRunner.waitFor("the dialer", () -> (dial[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_DIAL, dial[0].getAction());
        assertEquals("tel:13900000305", dial[0].getDataString());
    }

    @Test
    public void appointmentOrderOpensItsDetail() {
        OrderFragmentV2 tab = openOrderTab();
        waitForRows(tab, 10);
        // 303 carries an appointment; its detail goes to the next screen as Android sends it
        row(tab, 4).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        // Writing the intent to a Parcel flattens every extra, so an extra that cannot be written
        // throws here, before the detail screen is built; the parcel is only written and recycled.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        detail.writeToParcel(parcel, 0);
        parcel.recycle();
        View screen = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get()
                .getWindow().getDecorView();
        assertEquals("有效时间： 2026-12-24", text(screen, R.id.tv_use_time));
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type, int index) {
        int n = 0;
        for (Fragment f : fm.getFragments()) {
            // n++ compares before counting, so index 0 returns the first instance of the type in
            // manager order, index 1 the second, and so on.
            if (type.isInstance(f) && n++ == index) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " #" + index);
    }

    @Test
    public void goodsOrdersShipAndDetail() {
        OrderFragmentV2 tab = openOrderTab();
        // Switches the order tab to goods orders, whose fragments sit two managers deep.
        tab.getView().findViewById(R.id.tv_goods).performClick();
        idle();
        GoodsOrderFragment goods = find(tab.getChildFragmentManager(), GoodsOrderFragment.class, 0);
        // Index 0 is the first item fragment, the to-ship list.
        GoodsOrderItemFragment toShip = find(goods.getChildFragmentManager(), GoodsOrderItemFragment.class, 0);
        waitForRows(toShip, 2); // 待发货: 401 and 402; 405 is being refunded
        View first = row(toShip, 0);
        assertEquals("GO2026000401", text(first, R.id.tv_order));
        first.findViewById(R.id.tv_send).performClick();
        // Picks choice 1 from the courier list that the send button opens.
        AppRunner.pickInDialog(1); // 中通快递
        idle();
        SendGoodsDialogFragment send = find(goods.getChildFragmentManager(), SendGoodsDialogFragment.class, 0);
        View dialog = send.getView();
        dialog.findViewById(R.id.tv_send).performClick(); // no tracking number yet
        assertEquals("请填写运单号", ShadowToast.getTextOfLatestToast());
        idle();
        ((TextView) dialog.findViewById(R.id.tv_order)).setText("ZTO7788");
        // With a tracking number the order ships and leaves the to-ship list, two rows becoming
        // one.
        dialog.findViewById(R.id.tv_send).performClick();
        waitForRows(toShip, 1);
        assertEquals("已发货", ShadowToast.getTextOfLatestToast());

        ViewGroup strip = goods.getView().findViewById(R.id.tab_layout);
        findTitle(strip, 1).performClick(); // 已发货
        idle();
        // The shipped list is the second GoodsOrderItemFragment in the manager, hence index 1.
        GoodsOrderItemFragment shipped = find(goods.getChildFragmentManager(), GoodsOrderItemFragment.class, 1);
        waitForRows(shipped, 2);
        assertEquals("GO2026000401", text(row(shipped, 0), R.id.tv_order));
        row(shipped, 0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsOrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The detail receives the whole order as a Serializable extra named item; shippingName
        // holds the picked courier's name and code joined by a comma.
        GoodsOrderBean bean = (GoodsOrderBean) intent.getSerializableExtra("item");
        assertEquals("中通快递,ZTO", bean.shippingName);
        assertEquals("ZTO7788", bean.shippingCode);
        View detail = Robolectric.buildActivity(GoodsOrderDetailActivity.class, intent).setup().get()
                .getWindow().getDecorView();
        assertEquals("已发货", text(detail, R.id.tv_is_use));
        assertEquals("订单号： GO2026000401", text(detail, R.id.tv_order));
        assertEquals("项目名称： 手工红糖", text(detail, R.id.tv_name));

        findTitle(strip, 3).performClick(); // 退款: loads when first shown
        idle();
        // Index 3 is the fourth item fragment, the refund list.
        GoodsOrderItemFragment refunds = find(goods.getChildFragmentManager(), GoodsOrderItemFragment.class, 3);
        waitForRows(refunds, 3);
        assertEquals("GO2026000405", text(row(refunds, 0), R.id.tv_order));
        assertEquals("退款中", text(row(refunds, 0), R.id.tv_corner));
    }

    /** Home's verification shortcut, once the shop info has come: VerificationActivity on its scan tab. */
    private VerificationActivity openVerification() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRunner.waitFor("the shop info", () -> DataUtil.getShopInfo() != null);
        main.findViewById(R.id.sv_verification).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VerificationActivity.class.getName(), intent.getComponent().getClassName());
        verification = Robolectric.buildActivity(VerificationActivity.class, intent).setup();
        return verification.get();
    }

    /** Waits for ScanCodeResultActivity and returns its phone, name, count and code rows. */
    private static String verified(android.app.Activity from) {
        Intent[] next = new Intent[1];
        // Waits for any started intent and then requires it to be ScanCodeResultActivity, so a
        // different screen fails here instead of timing out.
        AppRunner.waitFor("the result", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(ScanCodeResultActivity.class.getName(), next[0].getComponent().getClassName());
        android.app.Activity result = Robolectric.buildActivity(ScanCodeResultActivity.class, next[0]).setup().get();
        StringBuilder b = new StringBuilder();
        // The four rows are joined with spaces and the trailing one trimmed, e.g. phone, project,
        // count 1 and the order code.
        for (int id : new int[]{R.id.item_user_name, R.id.item_name, R.id.item_count, R.id.item_order}) {
            b.append(((ItemView) result.findViewById(id)).getContent()).append(' ');
        }
        return b.toString().trim();
    }

    private static void scan(View camera, String code) {
        List<View> all = new ArrayList<>();
        // Collects every view under camera breadth first before touching any of them, so the list
        // is fixed when texts and clicks begin.
        ArrayDeque<View> queue = new ArrayDeque<>(Collections.singleton(camera));
        while (!queue.isEmpty()) {
            View v = queue.poll();
            all.add(v);
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) queue.add(((ViewGroup) v).getChildAt(i));
            }
        }
        // Every text field under the camera view gets the code before any button is clicked, so
        // whichever button submits finds the code already in place.
        for (View v : all) if (v instanceof android.widget.EditText) ((TextView) v).setText(code);
        for (View v : all) if (v instanceof android.widget.Button) v.performClick();
    }

    @Test
    public void verifyByScanAndByPicture() throws Exception {
        // only confirmed orders can be used: the merchant confirms the two waiting ones first
        OrderFragmentV2 tab = openOrderTab();
        tapTab(tab, 1);
        waitForRows(tab, 2);
        // left counts down from 1 to 0: row 0 is confirmed each time, because the confirmed order
        // leaves the list and the next one moves up.
        for (int left = 1; left >= 0; left--) {
            row(tab, 0).findViewById(R.id.tv_submit).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitForRows(tab, left);
        }
        VerificationActivity screen = openVerification();
        idle();
        View camera = screen.findViewById(R.id.cp);
        scan(camera, "SO2026000303");
        // Scanned 303 comes back with count 1; the result string is phone, project, count and
        // code.
        assertEquals("13900000303 精油SPA 1 SO2026000303", verified(screen));

        // a picture of a QR code picked from the album
        java.io.File png = new java.io.File(screen.getCacheDir(), "qr.png");
        // Encodes order 302's code as a 300 by 300 QR matrix.
        com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
                .encode("SO2026000302", com.google.zxing.BarcodeFormat.QR_CODE, 300, 300);
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(300, 300, android.graphics.Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            // Set modules become opaque black and all others opaque white, so the saved PNG
            // decodes back to the same code.
            for (int y = 0; y < 300; y++) bmp.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        }
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        screen.findViewById(R.id.iv_album).performClick();
        // The album button must start a GET_CONTENT pick; the test then answers it with the PNG's
        // file URI as if it had been chosen.
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(screen).receiveResult(pick, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(png)));
        // 302 comes back with count 2.
        assertEquals("13900000302 精油SPA 2 SO2026000302", verified(screen));

        // back from the result the scanner takes codes again; an unpaid order is refused
        verification.pause().resume();
        scan(camera, "SO2026000310");
        AppRunner.waitFor("the refusal", () -> "该订单不是待使用状态".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
        // two seconds later the scanner takes the next code
        AppRunner.waitFor("the scanner again", () -> {
            // Each poll scans 301 again and succeeds once a start appears; peek leaves that intent
            // for verified to take.
            scan(camera, "SO2026000301");
            return shadowOf(screen).peekNextStartedActivity() != null;
        });
        assertEquals("13900000301 精油SPA 1 SO2026000301", verified(screen));
        // the three used orders leave 已确认 for 已完成
        tapTab(tab, 4);
        waitForRows(tab, 5);
        tapTab(tab, 2);
        waitForRows(tab, 0);
    }

    @Test
    public void pictureWithoutCodeEndsTheWait() throws Exception {
        VerificationActivity screen = openVerification();
        java.io.File txt = new java.io.File(screen.getCacheDir(), "note.txt");
        // A text file, not an image, is handed back as the picked picture.
        java.nio.file.Files.write(txt.toPath(), "no picture".getBytes());
        screen.findViewById(R.id.iv_album).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(pick, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(txt)));
        AppRunner.waitFor("the failure", () -> "识别失败！".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the latest dialog, the wait, is no longer showing.
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void verifyByTyping() {
        VerificationActivity screen = openVerification();
        // rb_input switches the screen from scanning to typing a code.
        screen.findViewById(R.id.rb_input).performClick();
        idle();
        TextView code = screen.findViewById(R.id.et_code);
        View submit = screen.findViewById(R.id.btn_submit);
        // Submitting with the field empty gives the enter-a-code toast.
        submit.performClick();
        assertEquals("请输入核销码", ShadowToast.getTextOfLatestToast());
        idle();
        // A code typed with a space is still accepted, and the result shows it without the space.
        code.setText("SO2026 000303");
        submit.performClick();
        assertEquals("13900000303 精油SPA 1 SO2026000303", verified(screen));
        // The field is emptied after a successful verification.
        assertEquals("", code.getText().toString());
        code.setText("SO2026000303"); // used once already
        submit.performClick();
        AppRunner.waitFor("the refusal", () -> "该订单不是待使用状态".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
        // the order tab lists it under 已完成, no longer under 已确认
        OrderFragmentV2 tab = openOrderTab();
        waitForRows(tab, 10);
        tapTab(tab, 4);
        waitForRows(tab, 3);
        tapTab(tab, 2);
        waitForRows(tab, 0);
    }

    @Test
    public void refusedRefundStaysListedAsRejected() {
        OrderFragmentV2 tab = openOrderTab();
        tapTab(tab, 3); // 退款
        AppRunner.waitFor("refund rows", () -> list(tab).getAdapter().getItemCount() == 2
                && "SO2026000304".equals(text(row(tab, 0), R.id.tv_order)));
        row(tab, 0).findViewById(R.id.tv_refund).performClick();
        idle();
        // Refusing this time instead of agreeing.
        find(tab.getChildFragmentManager(), RefundDialogFragment.class, 0).getView()
                .findViewById(R.id.tv_refuse).performClick();
        // Waits for both the toast and the row's corner label, since the row is redrawn after the
        // answer.
        AppRunner.waitFor("the refusal", () -> "已驳回".equals(ShadowToast.getTextOfLatestToast())
                && "已驳回".equals(text(row(tab, 0), R.id.tv_corner)));
        // The refused refund stays listed: still two rows, with its refund button now gone.
        assertEquals(2, list(tab).getAdapter().getItemCount());
        assertEquals(View.GONE, row(tab, 0).findViewById(R.id.tv_refund).getVisibility());
        assertEquals(2, badge()); // a refund answer is no confirmation
    }

    /**
     * Only state and applyState are set; every other field keeps its default.
     */
    private static OrderBean order(int state, int applyState) {
        OrderBean b = new OrderBean();
        b.state = state;
        b.applyState = applyState;
        return b;
    }

    private static GoodsOrderBean goods(int orderStatus, int isRefund) {
        GoodsOrderBean b = new GoodsOrderBean();
        b.orderStatus = orderStatus;
        b.isRefund = isRefund;
        return b;
    }

    /** Binds each bean in a fresh row and returns "corner submit|refund|send" per row, visible buttons only. */
    private static List<String> rows(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, int... buttons) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder per bean, with a FrameLayout as parent and view type 0, bound
            // straight through the adapter with no RecyclerView, so nothing carries from one row
            // to the next.
            RecyclerView.ViewHolder h = adapter.onCreateViewHolder(new android.widget.FrameLayout(context()), 0);
            adapter.onBindViewHolder(h, i);
            StringBuilder b = new StringBuilder();
            View corner = h.itemView.findViewById(R.id.tv_corner);
            // A hidden corner is written as -, then each visible button's label follows, e.g. a
            // to-confirm row gives 待确认 确认订单.
            b.append(corner.getVisibility() == View.VISIBLE ? text(h.itemView, R.id.tv_corner) : "-");
            for (int id : buttons) {
                if (h.itemView.findViewById(id).getVisibility() == View.VISIBLE) b.append(' ').append(text(h.itemView, id));
            }
            out.add(b.toString());
        }
        return out;
    }

    private static Context context() {
        Context c = RuntimeEnvironment.getApplication();
        // The app theme is set on the application context so inflated rows can resolve its
        // attributes.
        c.setTheme(R.style.AppTheme);
        return c;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void eachOrderStateShowsItsButtons() {
        OrderAdapter orders = new OrderAdapter(context());
        // Seven beans, one per expected label below and in the same order: e.g. state 4 with
        // applyState 0 shows 退款中 and the refund button, while state 4 with applyState -1 shows 已驳回
        // and no button.
        orders.loadData(Arrays.asList(order(-1, 0), order(2, 0), order(3, 0), order(4, 0),
                order(4, -1), order(5, 1), order(6, 0)));
        List<String> shown = rows((RecyclerView.Adapter) orders, R.id.tv_submit, R.id.tv_refund);
        assertEquals(Arrays.asList("已过期", "待确认 确认订单", "已确认",
                "退款中 处理退款", "已驳回", "已退款", "已完成"), shown);

        List<GoodsOrderBean> list = Arrays.asList(goods(3, 0), goods(4, 0), goods(5, 0));
        // false gives the to-ship adapter: corners hidden, and only orderStatus 3 shows the send
        // button.
        GoodsOrderAdapter toShip = new GoodsOrderAdapter(context(), false);
        toShip.loadData(list);
        assertEquals(Arrays.asList("- 发货", "-", "-"),
                rows((RecyclerView.Adapter) toShip, R.id.tv_send));
        // true gives the refund adapter, whose corner follows isRefund: 1, 2 and -1 give the three
        // labels in order.
        GoodsOrderAdapter refunds = new GoodsOrderAdapter(context(), true);
        refunds.loadData(Arrays.asList(goods(3, 1), goods(4, 2), goods(5, -1)));
        assertEquals(Arrays.asList("退款中", "已退款", "退款失败"), rows((RecyclerView.Adapter) refunds, R.id.tv_send));

        // a row used again for an order without an end time keeps no time from before
        OrderBean paid = order(3, 0);
        // Only the first bean has an end time; the second is bound into the same holder
        // afterwards.
        paid.endTime = 1700000000000L;
        orders.loadData(Arrays.asList(paid, order(1, 0)));
        // The reused row must show an empty use time, not the first bean's time.
        assertEquals("", reboundUseTime((RecyclerView.Adapter) orders));
        GoodsOrderBean paidGoods = goods(3, 0);
        paidGoods.endTime = 1700000000000L;
        toShip.loadData(Arrays.asList(paidGoods, goods(1, 0)));
        assertEquals("", reboundUseTime((RecyclerView.Adapter) toShip));
    }

    /** Binds one row to item 0, then to item 1, and returns its use time. */
    private static String reboundUseTime(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        RecyclerView.ViewHolder h = adapter.onCreateViewHolder(new android.widget.FrameLayout(context()), 0);
        adapter.onBindViewHolder(h, 0);
        // Binding the same holder twice is how RecyclerView reuses a row, done here by hand.
        adapter.onBindViewHolder(h, 1);
        return text(h.itemView, R.id.tv_use_time);
    }
}

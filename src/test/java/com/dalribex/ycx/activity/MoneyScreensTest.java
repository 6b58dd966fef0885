package com.dalribex.ycx.activity;

import static com.dalribex.ycx.BackEnd.step;
import static com.dalribex.ycx.BackEnd.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalribex.ycx.BackEnd;
import com.dalribex.ycx.R;
import com.dalribex.ycx.stubs.server.RentalStore;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The wallet, top-up, deposit, coupons, invoices, reimbursement and violations, from the launcher's
 * drawer against the back end stand-in. money.json gives 13800350035 a balance of 800 from one top-up,
 * a violation and an extra charge, and 13800350036 a paid deposit.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyScreensTest {

    private static final String RICH = "13800350035";
    private static final String PAID = "13800350036";
    @Rule
    public final BackEnd backEnd = new BackEnd();
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    private MainActivity home;

    @Test
    public void depositPaidFromTheBalanceAndWithdrawn() throws Exception {
        ActivityController<NewWalletActivity> walletScreen = start(RICH, R.id.ll_purse, NewWalletActivity.class);
        final NewWalletActivity wallet = walletScreen.get();
        until(() -> text(wallet, R.id.tv_cash).endsWith("800.0") && text(wallet, R.id.tv_deposit).endsWith("0.0"));

        wallet.findViewById(R.id.tv_recharge_deposit).performClick();
        dialogButton(R.id.dialog_cancel); // not authorised by Alipay: pay the deposit
        final DepositChargeActivity charge = next(wallet, DepositChargeActivity.class).get();
        until(() -> text(charge, R.id.tv_ruyi_desc).contains("800.00"));
        charge.findViewById(R.id.act_balance_layout_btn_ruyi_pay).performClick();
        charge.findViewById(R.id.act_balance_layout_btn_go_to_pay).performClick();
        assertEquals("环保能量支付成功", toastAfter(() -> dialogButton(R.id.dialog_ok)));
        assertTrue(charge.isFinishing());

        walletScreen.pause().resume();
        until(() -> text(wallet, R.id.tv_deposit).endsWith("500.0") && text(wallet, R.id.tv_cash).endsWith("300.0"));
        wallet.findViewById(R.id.ll_deopsit_withdraw).performClick();
        dialogButton(R.id.dialog_ok);
        until(() -> text(wallet, R.id.tv_deposit).endsWith("0.0") && text(wallet, R.id.tv_cash).endsWith("800.0"));
    }

    @Test
    public void topUpReachesThePaySdkAndStaysUnpaid() throws Exception {
        final NewWalletActivity wallet = start(PAID, R.id.ll_purse, NewWalletActivity.class).get();
        until(() -> text(wallet, R.id.tv_deposit).endsWith("500.0"));
        wallet.findViewById(R.id.tv_recharge_balance).performClick();
        final NewBalancePayActivity pay = next(wallet, NewBalancePayActivity.class).get();
        final EditText money = (EditText) pay.findViewById(R.id.et_input_money);
        until(() -> "100.0".equals(money.getText().toString())); // the first preset is chosen
        pay.findViewById(R.id.act_balance_layout_btn_ali_pay).performClick();
        final View go = pay.findViewById(R.id.act_balance_layout_btn_go_to_pay);
        assertEquals("支付失败", toastAfter(go::performClick));
        money.setText("58");
        assertEquals("支付失败", toastAfter(go::performClick));

        pay.findViewById(R.id.rl_dismiss).performClick();
        assertEquals("请先选择金额再进行充值", toastAfter(go::performClick));
        money.setText("0");
        assertEquals("请输入正确金额", toastAfter(go::performClick));

        List<JsonObject> recharges = backEnd.server.store.list("recharges");
        assertEquals(2, recharges.size());
        assertEquals(58, recharges.get(1).get("money").getAsInt());
        assertFalse(recharges.get(1).get("paid").getAsBoolean());
        assertEquals(0, backEnd.server.store.userByPhone(PAID).get("totalFee").getAsInt());
    }

    @Test
    public void couponsListedAndARedeemCodeAddsItsCoupon() throws Exception {
        final DiscountCouponActivity coupons = start("13800350037", R.id.ll_coupon, DiscountCouponActivity.class).get();
        final RecyclerView list = (RecyclerView) coupons.findViewById(R.id.rvList);
        until(() -> items(list) == 2); // data.json's two coupons
        EditText code = (EditText) coupons.findViewById(R.id.et_cdkey);
        code.setText("NOSUCH");
        assertEquals("兑换码无效", toastAfter(() -> coupons.findViewById(R.id.ll_cdkey).performClick()));
        code.setText("YCX2030");
        assertEquals("恭喜你,兑换成功!", toastAfter(() -> coupons.findViewById(R.id.ll_cdkey).performClick()));
        until(() -> items(list) == 3);
        code.setText("YCX2030");
        assertEquals("该兑换码已兑换", toastAfter(() -> coupons.findViewById(R.id.ll_cdkey).performClick()));

        // A coupon the user paid a bill with, put in the store: paying a bill is the hourly screens' job.
        backEnd.server.store.list("usedCoupons").add(RentalStore.obj("userId",
                backEnd.server.store.userByPhone("13800350037").get("user_id").getAsString(), "id", "1"));
        coupons.findViewById(R.id.tv_pastcoupon).performClick();
        PastCouponActivity past = next(coupons, PastCouponActivity.class).get();
        RecyclerView used = (RecyclerView) past.findViewById(R.id.rvList);
        until(() -> items(used) == 1); // the used one only
        assertEquals("新用户立减10元", ((TextView) row(used, R.id.coupon_content)).getText().toString());
    }

    @Test
    public void invoiceForTwoFinishedOrdersAskedItsPostageShownAndCancelled() throws Exception {
        String phone = "13800350038";
        LongOrderListActivity orders = start(phone, R.id.ll_order, LongOrderListActivity.class).get();
        // Two finished orders of the user put in the store: finishing a rental is the hourly screens' job.
        addFinishedOrders(backEnd.server.store.userByPhone(phone).get("user_id").getAsString());
        orders.findViewById(R.id.tv_right).performClick();
        ActivityController<InvoiceListActivity> listScreen = next(orders, InvoiceListActivity.class);
        InvoiceListActivity invoices = listScreen.get();

        invoices.findViewById(R.id.text_btn_apply_invoice).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null && "80.00".equals(text(ShadowDialog.getLatestDialog(), R.id.tv_dialog_message)));
        dialogButton(R.id.dialog_ok);
        OpenInvoiceActivity open = next(invoices, OpenInvoiceActivity.class).get();
        type(open, R.id.edit_invoice_money, "80");
        type(open, R.id.edit_invoice_name, "城享出行有限公司");
        type(open, R.id.edit_contacts, "李四");
        type(open, R.id.edit_contact_tel, "13800350038");
        type(open, R.id.edit_accept_invoice_address, "北京市东城区东长安街1号");
        open.findViewById(R.id.text_btn_confirm).performClick();
        awaitStart(open);
        PayPostMoneyActivity postage = next(open, PayPostMoneyActivity.class).get();
        postage.findViewById(R.id.act_payment_postage_btn_ali_pay).performClick();
        postage.findViewById(R.id.act_payment_postage_btn_go_to_pay).performClick();
        for (int i = 0; i < 100; i++) {
            step();
        }
        assertFalse(postage.isFinishing()); // unpaid

        listScreen.pause().resume();
        final ListView rows = (ListView) invoices.findViewById(R.id.list_view);
        until(() -> rows.getAdapter().getCount() == 1);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        final InvoiceInfoActivity info = next(invoices, InvoiceInfoActivity.class).get();
        until(() -> "80.00".equals(text(info, R.id.text_money)));
        assertEquals("城享出行有限公司", text(info, R.id.text_name));
        assertEquals("发票已取消", toastAfter(() -> info.findViewById(R.id.text_btn_cancel).performClick()));
        assertTrue(info.isFinishing());
        assertEquals(3, backEnd.server.store.list("invoices").get(0).get("state").getAsInt());
    }

    @Test
    public void rechargeInvoiceAskedWithItsTitleEdited() throws Exception {
        NewWalletActivity wallet = start(RICH, R.id.ll_purse, NewWalletActivity.class).get();
        wallet.findViewById(R.id.tv_right).performClick();
        RechargeDetailsActivity details = next(wallet, RechargeDetailsActivity.class).get();
        details.findViewById(R.id.tv_right).performClick();
        InvoiceActivity recharges = next(details, InvoiceActivity.class).get();
        RecyclerView list = (RecyclerView) recharges.findViewById(R.id.rvList);
        until(() -> items(list) == 1); // money.json's top-up
        row(list, R.id.rl_item).performClick();
        AskForInvoiceActivity ask = next(recharges, AskForInvoiceActivity.class).get();
        assertEquals("请填写完整的发票信息", toastAfter(() -> ask.findViewById(R.id.btn_invoice).performClick()));

        int[] rows = {R.id.rl_invoice_name, R.id.ll_invoice_title, R.id.ll_invoice_address, R.id.ll_invoice_phone};
        String[] values = {"李四", "城享出行有限公司", "北京市东城区东长安街1号", "13800350035"};
        for (int i = 0; i < rows.length; i++) {
            ask.findViewById(rows[i]).performClick();
            Intent edit = shadowOf(ask).getNextStartedActivityForResult().intent;
            EditInvoiceNameActivity editor = Robolectric.buildActivity(EditInvoiceNameActivity.class, edit).setup().get();
            type(editor, R.id.et_content, values[i]);
            editor.findViewById(R.id.btn_save).performClick();
            shadowOf(ask).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        }
        assertEquals("城享出行有限公司", text(ask, R.id.tv_invoice_title));
        ask.findViewById(R.id.btn_invoice).performClick();
        until(ask::isFinishing);
        JsonObject asked = backEnd.server.store.list("rechargeInvoices").get(0);
        assertEquals("ZH100001", asked.get("orderNo").getAsString());
        assertEquals("城享出行有限公司", asked.get("invoiceTitle").getAsString());
    }

    @Test
    public void reimbursementFiledAndListed() throws Exception {
        NewWalletActivity wallet = start("13800350039", R.id.ll_purse, NewWalletActivity.class).get();
        wallet.findViewById(R.id.tv_reimbursement).performClick();
        final ReimbursementActivity form = next(wallet, ReimbursementActivity.class).get();
        until(() -> "城享出行科技有限公司".equals(text(form, R.id.text_invoice_head)));
        assertEquals("请上传图片后再提交！", toastAfter(() -> form.findViewById(R.id.text_btn_submit).performClick()));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        form.findViewById(R.id.malfunction_pic1).performClick();
        ListView ways = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        ways.performItemClick(ways.getAdapter().getView(1, null, ways), 1, 1); // the album
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        File image = folder.newFile("receipt.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        until(() -> form.getString(R.string.str_uploadagin).equals(text(form, R.id.idcard_remainer)));
        assertEquals("报销已提交", toastAfter(() -> form.findViewById(R.id.text_btn_submit).performClick()));

        form.findViewById(R.id.tv_right).performClick();
        HistoricalReimbursementActivity history = next(form, HistoricalReimbursementActivity.class).get();
        final ListView rows = (ListView) history.findViewById(R.id.list_view);
        until(() -> rows.getAdapter().getCount() == 1);
        assertEquals("充电费", backEnd.server.store.list("reimbursements").get(0).get("remark").getAsString());
    }

    @Test
    @Config(qualifiers = "h1200dp") // the message list shows all the user's messages
    public void violationDealtWithAndExtraChargeShown() throws Exception {
        TrafficViolationActivity violations = start(RICH, R.id.ll_violate_regulations, TrafficViolationActivity.class).get();
        RecyclerView list = (RecyclerView) violations.findViewById(R.id.rv_list);
        until(() -> items(list) == 1);
        assertEquals("北汽EU5 紧凑型ECON", ((TextView) row(list, R.id.traffic_car_type)).getText().toString());
        row(list, R.id.traffic_item).performClick();
        final TrafficViolationDetailsActivity detail = next(violations, TrafficViolationDetailsActivity.class).get();
        assertEquals("YC900001", text(detail, R.id.order_no));
        detail.findViewById(R.id.btn_deal_with).performClick();
        assertEquals("已提交处理", toastAfter(() -> dialogButton(R.id.dialog_ok)));
        until(detail::isFinishing);
        assertEquals("I", backEnd.server.store.userByPhone(RICH).getAsJsonArray("violations").get(0).getAsJsonObject().get("status").getAsString());

        // the extra charge comes with a message, which opens it
        home.getSupportFragmentManager().findFragmentById(R.id.fl_menu).getView().findViewById(R.id.ll_message).performClick();
        NewMessageActivity messages = next(home, NewMessageActivity.class).get();
        BackEnd.row(messages, "还车问题待处理").findViewById(R.id.ll_msg).performClick();
        final ChargeViolationActivity charge = next(messages, ChargeViolationActivity.class).get();
        until(() -> "京A·D5678".equals(text(charge, R.id.tv_veh_no)));
        assertEquals("还车时车内遗留垃圾，收取清洁费50元", text(charge, R.id.tv_evlu_desc));
        assertEquals("2026-11-08 10:00:00", text(charge, R.id.tv_return_time));
    }

    /** Logs in, opens the launcher and taps a row of its drawer menu; the screen that row opens. */
    private <T extends Activity> ActivityController<T> start(String phone, int row, Class<T> screen) throws Exception {
        backEnd.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), phone);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (shadowOf(home).getNextStartedActivity() != null) {
            step(); // what the launcher started on its own
        }
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        home.findViewById(R.id.tv_menu).performClick();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        Fragment menu = home.getSupportFragmentManager().findFragmentById(R.id.fl_menu);
        menu.getView().findViewById(row).performClick();
        return next(home, screen);
    }

    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen) throws Exception {
        awaitStart(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private static void awaitStart(Activity from) throws Exception {
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
    }

    private static String toastAfter(Runnable action) throws Exception {
        ShadowToast.reset();
        action.run();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static void dialogButton(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        TextView view = (TextView) dialog.findViewById(id); // another dialog may come first
        return view == null ? "" : view.getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static int items(RecyclerView list) {
        return list.getAdapter().getItemCount() - (list instanceof LRecyclerView ? 2 : 0); // its header and footer
    }

    /** The first laid-out row of the list holding this view. */
    private static View row(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        throw new AssertionError("no row");
    }

    private static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            V found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void addFinishedOrders(String userId) {
        for (int i = 1; i <= 2; i++) {
            backEnd.server.store.orders.add(RentalStore.obj("orderNo", "YC99000" + i, "orderId", "9900" + i, "userId", userId, "status", 6,
                    "publishVehicleId", 2001, "needPay", "40.00"));
        }
    }
}

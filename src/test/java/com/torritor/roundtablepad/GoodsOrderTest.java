/*
 * Walks the shop flow from the popup banner on the user tab to a goods page, its spec sheet and
 * the submit-order screen, then picks a student, an address, a remark and Alipay and submits. The
 * shown names and prices are checked on screen, and the stored orders are read back from
 * StubServer through api() with a status filter. PayTask.resultStatus decides the payment outcome:
 * 6001 leaves the order unpaid, and 9000 together with this test's EventBus subscriber marks it
 * paid in StubServer before the app asks for the result.
 */
package com.torritor.roundtablepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.torritor.roundtablepad.interfaces.PaySuccess;
import com.torritor.roundtablepad.server.StubServer;
import com.torritor.roundtablepad.wxplanet.view.fragment.home.round.RoundInfoActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.shopping.order.OrderPayActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.shopping.order.SubmitOrderActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class GoodsOrderTest extends ShopTestBase {

    /**
     * The goods activity opened by specs(); submitScreen() opens the submit screen from it.
     */
    private Activity goods;

    /** From the user tab's popup banner to the goods detail, its spec sheet with the given spec picked. */
    private Dialog specs(Activity main, int spec) {
        // The spec sheet's first row holds the chips; the given index picks one, and index 1 is
        // the 299.00 豪华版 with 8 left.
        click(dialogWith(R.id.repay).findViewById(R.id.repay));
        goods = open(main);
        assertTrue(goods instanceof RoundInfoActivity);
        click(goods.findViewById(R.id.infoPay));
        Dialog sheet = dialogWith(R.id.specsPay);
        RecyclerView chips = row(sheet.findViewById(R.id.specsRecycler), 0).findViewById(R.id.boxLayout);
        click(row(chips, spec).findViewById(R.id.boxContent));
        return sheet;
    }

    private Activity submitScreen(String phone, String password) throws Exception {
        Activity main = userTab(mainAs(phone, password));
        Dialog sheet = specs(main, 1);
        click(sheet.findViewById(R.id.specsPay));
        // The submit screen is the activity the goods page starts after the sheet's pay button.
        return open(goods);
    }

    /**
     * The first part checks the goods and submit screens for spec 1; the second adds an address,
     * makes it the default and expects the submit form to show it on return.
     */
    @Test
    public void bannerOpensGoodsAndSpecSheetPricesThePickedSpec() throws Exception {
        Activity main = userTab(mainAs("13800000001", "123456"));
        Dialog sheet = specs(main, 1);
        assertEquals("299.00", text(sheet, R.id.priceNum));
        assertEquals("剩余8件", text(sheet, R.id.specsSurplusNum));
        assertEquals("豪华版", text(goods, R.id.titleSelectTime));
        click(sheet.findViewById(R.id.specsPay));
        Activity submit = open(goods);
        assertTrue(submit instanceof SubmitOrderActivity);
        assertEquals("思维训练教具礼盒", text(submit, R.id.userTitle));
        assertEquals("299.00", text(submit, R.id.allPrice));
        assertEquals("文三路100号3幢201室", text(submit, R.id.orderAddress));

        // A second address, made the default: the form shows it when the user comes back.
        click(submit.findViewById(R.id.addressLayout));
        Activity addresses = open(submit);
        click(addresses.findViewById(R.id.add));
        Activity form = open(addresses);
        ((EditText) form.findViewById(R.id.addResName)).setText("李雷");
        ((EditText) form.findViewById(R.id.addResPhone)).setText("13900000009");
        click(form.findViewById(R.id.addRes));
        pickRegion(0, 0, 1);
        ((EditText) form.findViewById(R.id.addResNum)).setText("江南大道1号");
        // Ticking this box makes the new address the default, which is why the form shows 江南大道1号
        // afterwards.
        tap(form.findViewById(R.id.addressCheck));
        click(form.findViewById(R.id.add));
        back(form, addresses);
        click(addresses.findViewById(R.id.back));
        back(addresses, submit);
        assertEquals("江南大道1号", text(submit, R.id.orderAddress));
    }

    /** The student and the address picked on their screens, a remark, Alipay: the order is stored and answers unpaid. */
    private Activity order(Activity submit) {
        click(submit.findViewById(R.id.orderStudent));
        Activity students = open(submit);
        // Row 1 is 王小红, whose id 2002 must appear in the stored order.
        click(row(students.findViewById(R.id.ref_recyclerivew), 1));
        back(students, submit);
        assertEquals("王小红/一年级/一年级一班", text(submit, R.id.orderStudent));
        click(submit.findViewById(R.id.addressLayout));
        Activity addresses = open(submit);
        // Row 0 is the address stored with id 3001, checked in the order below.
        click(row(addresses.findViewById(R.id.ref_recyclerivew), 0));
        back(addresses, submit);
        assertEquals("文三路100号3幢201室", text(submit, R.id.orderAddress));
        ((EditText) submit.findViewById(R.id.submitRemark)).setText("周末送达");
        tap(submit.findViewById(R.id.aliPay));
        click(submit.findViewById(R.id.submit));
        return submit;
    }

    @Test
    public void submitStoresTheOrderAndPaymentAnswersUnpaid() throws Exception {
        Activity submit = order(submitScreen("13800000001", "123456"));
        // With resultStatus left at 6001 the payment reports unfinished and the submit screen
        // stays open.
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertFalse(submit.isFinishing());
        String unpaid = api("getOrderList?pageNum=1&pageSize=20&status=0");
        // The response body is the failure message, so a mismatch prints what the server stored;
        // status=0 lists unpaid orders.
        assertTrue(unpaid, unpaid.contains("\"skuName\":\"豪华版\"") && unpaid.contains("\"remark\":\"周末送达\"")
                && unpaid.contains("\"stuId\":\"2002\"") && unpaid.contains("\"addressId\":\"3001\"") && unpaid.contains("\"payNo\""));
    }

    /** The payment provider's callback reaches the server before the app asks for the result. */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void providerCallback(PaySuccess paid) {
        // Priority 1 runs this before subscribers of default priority on the main thread, so the
        // order is paid in StubServer before the app queries it.
        StubServer.markPaid(paid.payNo);
    }

    @Test
    public void paidOrderShowsThePaySuccessScreen() throws Exception {
        // Set before ordering so Alipay reports success; the finally block unregisters and
        // restores 6001 so other tests see unpaid payments.
        PayTask.resultStatus = "9000";
        EventBus.getDefault().register(this);
        try {
            Activity submit = order(submitScreen("13800000001", "123456"));
            Activity result = open(submit);
            assertTrue(result instanceof OrderPayActivity);
            assertEquals(R.drawable.icon_pay_success, shadowOf(result.findViewById(R.id.payBg).getBackground()).getCreatedFromResId());
            assertEquals("支付宝", text(result, R.id.payWay));
            // status=1 lists paid orders; the new order must now be among them.
            assertTrue(api("getOrderList?pageNum=1&pageSize=20&status=1").contains("\"skuName\":\"豪华版\""));
        } finally {
            EventBus.getDefault().unregister(this);
            PayTask.resultStatus = "6001";
        }
    }

    @Test
    public void orderIsRefusedWithoutPayStyleStudentOrAddress() throws Exception {
        Activity submit = submitScreen("13800000001", "123456");
        click(submit.findViewById(R.id.submit));
        // Refusals come one at a time: pay style first, then student; no order is stored for
        // either.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        tap(submit.findViewById(R.id.aliPay));
        click(submit.findViewById(R.id.submit));
        assertEquals("请选择学员", ShadowToast.getTextOfLatestToast());
        // For this account, once Alipay is chosen the refusal is about the address, so its student
        // check passes without picking one.
        submit = submitScreen("13800000002", "654321");
        tap(submit.findViewById(R.id.aliPay));
        click(submit.findViewById(R.id.submit));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // Splitting on "\"id\"" gives one piece when no order id appears, so no order was stored;
        // a stored order would give two.
        assertEquals(1, api("getOrderList?pageNum=1&pageSize=20&status=0").split("\"id\"").length);
    }
}

/*
 * Tests the my orders screens using ShopTestBase's helpers. orders logs in, taps the first row of
 * the user tab's common list and returns the order list screen. tab checks that the pager shows
 * the expected page and reads the list from that page's fragment, and rows exposes the adapter's
 * data for counting. One test takes a pending order through an unfinished payment and a cancel,
 * and the other opens a paid order's detail and its payment records.
 */
package com.torritor.roundtablepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torritor.roundtablepad.model.OrderListModel;
import com.torritor.roundtablepad.wxplanet.view.adapter.MyOrderAdapter;
import com.torritor.roundtablepad.wxplanet.view.adapter.TabPagerAdapter;
import com.torritor.roundtablepad.wxplanet.view.fragment.shopping.order.OrderActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.shopping.order.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

public class MyOrdersTest extends ShopTestBase {

    /** My orders, opened from the user tab's "待付款" row. */
    private Activity orders() throws Exception {
        Activity main = userTab(mainAs("13800000001", "123456"));
        click(row(main.findViewById(R.id.common), 0));
        Activity orders = open(main);
        assertTrue(orders instanceof OrderActivity);
        return orders;
    }

    private static RecyclerView tab(Activity orders, int position) {
        ViewPager pager = orders.findViewById(R.id.viewPage);
        // The assert makes sure the page on screen is the one asked for; requireView throws if
        // that page's fragment has no view yet.
        assertEquals(position, pager.getCurrentItem());
        return ((TabPagerAdapter) pager.getAdapter()).getItem(position).requireView().findViewById(R.id.ref_recyclerivew);
    }

    private static List<OrderListModel> rows(RecyclerView list) {
        return ((MyOrderAdapter) list.getAdapter()).getData();
    }

    @Test
    public void pendingOrderIsPaidAgainUnpaidThenCancelled() throws Exception {
        Activity orders = orders();
        // Opened from the 待付款 row, the order list starts on tab 1, which holds one pending order.
        RecyclerView pending = tab(orders, 1);
        assertEquals(1, rows(pending).size());
        assertEquals("去付款", ((TextView) row(pending, 0).findViewById(R.id.orderButton)).getText().toString());
        click(row(pending, 0));
        Activity detail = open(orders);
        assertTrue(detail instanceof OrderDetailActivity);
        assertEquals("待付款", text(detail, R.id.detailEnd));
        // Made today at 08:00, the order is cancelled three days later: the hours, minutes and seconds left.
        String[] left = text(detail, R.id.detailTimeEnd).split("[时分秒]");
        // The hours can pass 24: at 10:00 today the text would read 70时0分0秒, and 70 × 3600 =
        // 252000 seconds, compared with the exact time left within 60 seconds.
        assertEquals(Duration.between(LocalDateTime.now(), LocalDate.now().atTime(8, 0).plusDays(3)).getSeconds(),
                Long.parseLong(left[0]) * 3600 + Long.parseLong(left[1]) * 60 + Long.parseLong(left[2]), 60);
        assertEquals("￥9.90", text(detail, R.id.payPrice));
        click(detail.findViewById(R.id.pay));
        // The pay sheet is found by its wxPay view; choosing aliPay and paying ends unpaid, which
        // shows as 支付未完成.
        Dialog sheet = dialogWith(R.id.wxPay);
        tap(sheet.findViewById(R.id.aliPay));
        click(sheet.findViewById(R.id.pay));
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        // Cancelling asks for confirmation; once confirmed, the detail closes and the pending list
        // on tab 1 is emptied.
        click(detail.findViewById(R.id.cancelOrder));
        Dialog confirm = dialogWith(R.id.asure_button);
        assertEquals("确认取消该订单吗", text(confirm, R.id.content_textview));
        click(confirm.findViewById(R.id.asure_button));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        assertEquals(0, rows(pending).size());
        // The cancelled order, id 4002, now comes back in the status=3 order list.
        assertTrue(api("getOrderList?pageNum=1&pageSize=20&status=3").contains("\"id\":\"4002\""));
    }

    @Test
    public void paidTabOpensDetailWithItsPayRecords() throws Exception {
        Activity orders = orders();
        TabLayout tabs = orders.findViewById(R.id.tabLayout);
        // Selecting tab 3 and idling makes it the pager's current page, which tab then checks.
        tabs.getTabAt(3).select();
        idle();
        RecyclerView paid = tab(orders, 3);
        assertEquals("RT202501010001", rows(paid).get(0).orderNo);
        click(row(paid, 0));
        Activity detail = open(orders);
        assertEquals("已付款", text(detail, R.id.detailEnd));
        // A paid order's detail shows the title10 view and the pay record list, whose first row
        // holds 1980.00.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.title10).getVisibility());
        View record = row(detail.findViewById(R.id.recyclerView), 0);
        assertEquals("1980.00", ((TextView) record.findViewById(R.id.payPrice)).getText().toString());
    }
}

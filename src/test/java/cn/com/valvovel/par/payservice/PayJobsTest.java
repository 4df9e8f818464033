/*
 * Robolectric tests of the pay-service screens: service list, detail and introduction pages, order
 * confirmation, the my-orders list and details, and the web pay pages, all backed by the in-memory
 * pay_orders table. setUp logs in and builds the home activity, then waits until it has stored the
 * current child's school. Tests read each started intent with next(c), which asserts the target
 * class, and build the following screen from it with open. The pay pages never mark an order paid,
 * so tests that need a paid order set status 1 on the Backend row directly. Web pages are driven
 * by play, which returns the page's first link.
 */
package cn.com.valvovel.par.payservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import backend.Backend;
import cn.com.valvovel.par.R;
import cn.com.valvovel.par.TestSupport;
import cn.com.valvovel.par.home.NewParentHomeActivity;
import cn.com.valvovel.par.payservice.activity.PayConfirmOrderActivity;
import cn.com.valvovel.par.payservice.activity.PayMainActivity;
import cn.com.valvovel.par.payservice.activity.PayMyOrderDetailActivity;
import cn.com.valvovel.par.payservice.activity.PayPaySuccessActivity;
import cn.com.valvovel.par.payservice.activity.PayProtocolActivity;
import cn.com.valvovel.par.payservice.activity.PayServiceDetailActivity;
import cn.com.valvovel.par.payservice.activity.PayServiceIntroduceActivity;
import cn.com.valvovel.par.payservice.activity.PayToPayWapActivity;
import cn.com.valvovel.par.payservice.activity.PayToPayWapAtOnceActivity;
import cn.com.valvovel.par.payservice.fragment.PayMyOrdersFragment;
import cn.com.valvovel.par.payservice.fragment.PayServiceListFragment;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talroro.arad.Arad;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pay services: services, orders and the billing pages, which leave every order unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {
    /**
     * Order number of the order the backend seeds, present before any test confirms a new one.
     */
    static final String SEED_ORDER = "201603010930000001";
    /**
     * Computed once per class. Both the dates written into orders and the expected validity text
     * are built from it, so they agree.
     */
    static final LocalDate TODAY = LocalDate.now();
    NewParentHomeActivity home;

    /** wangfang logs in; the home tab makes xiaoming (2001, 实验小学) the current child. */
    @Before
    public void setUp() throws Exception {
        TestSupport.backend();
        TestSupport.loginAs("wangfang");
        home = Robolectric.buildActivity(NewParentHomeActivity.class).setup().get();
        // Waits for the home screen to store the child's school name, which the confirmation page
        // shows later.
        TestSupport.waitFor(() -> !Arad.preferences.getString("child_school_name").isEmpty());
    }

    static void click(View v) {
        v.performClick();
        // Idling the main looper runs the tasks the click posted, so their effects are visible
        // when click returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void back(Activity a) {
        // Only the key-down is sent. Tests then check isFinishing to see whether the activity's
        // own back handling closed it.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static Intent next(Class<?> c) {
        // getNextStartedActivity consumes the intent, so each call sees the next one. A null
        // intent fails the assert with the expected class against null instead of throwing.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(c.getName(), i == null ? null : i.getComponent().getClassName());
        return i;
    }

    static <T extends Activity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static ObjectNode order(String jyddh) {
        // Returns the Backend row itself, so put calls on it change what screens load afterwards.
        return Backend.find("pay_orders", "jyddh", jyddh);
    }

    static ObjectNode newest() {
        // The last row of pay_orders, which the tests take to be the order the latest confirm
        // stored.
        return (ObjectNode) Backend.table("pay_orders").get(Backend.table("pay_orders").size() - 1);
    }

    /** Opens the order confirmation of tariff zzfwzfid of service 801, which stores the order. */
    static PayConfirmOrderActivity confirm(String zzfwzfid) {
        // Service 801 is fixed. The wait ends once the service-name label is filled, after which
        // the order already sits in pay_orders.
        PayConfirmOrderActivity a = open(PayConfirmOrderActivity.class, new Intent().putExtra("zzfwid", "801").putExtra("zzfwzfid", zzfwzfid));
        TestSupport.waitFor(() -> text(a, R.id.pay_confirm_order_zzfwmc).startsWith("服务名称"));
        return a;
    }

    static View row(Activity a, int list, int i) {
        ListView l = a.findViewById(list);
        TestSupport.waitFor(() -> l.getAdapter() != null);
        // A list with a header wraps its adapter in a HeaderViewListAdapter. Unwrapping it makes
        // index i a data row, not the header.
        Adapter ad = l.getAdapter() instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) l.getAdapter()).getWrappedAdapter() : l.getAdapter();
        // A fresh row view is built from the adapter instead of taken from the screen, so it
        // exists even when the list has not laid out.
        return ad.getView(i, null, l);
    }

    static View myOrder(PayMainActivity pay, int i) {
        click(pay.findViewById(R.id.btn_pay_my_orders));
        return row(pay, R.id.pay_main_my_list_listview, i);
    }

    /** Plays the page the web view loaded: sends what its script tells window.client; returns its link or null. */
    static String play(WebView web) throws Exception {
        // The first href in the page text is resolved against the last loaded URL, so a relative
        // "done?id=1" becomes an absolute URL on the same host. With no link, null is returned.
        Matcher link = Pattern.compile("href=\"([^\"]*)\"").matcher(TestSupport.page(web));
        return link.find() ? new URL(new URL(shadowOf(web).getLastLoadedUrl()), link.group(1)).toString() : null;
    }

    @Test
    public void payServicesOpenFromTheMoreTabOnTheServiceListWithMyOrdersAsSecondTab() {
        // The pay-service entry sits on the user tab.
        click(home.findViewById(R.id.btn_user));
        click(home.findViewById(R.id.ll_pay_service));
        PayMainActivity pay = open(PayMainActivity.class, next(PayMainActivity.class));
        assertEquals("服务项目", text(pay, R.id.toolbar_title));
        assertTrue(pay.getSupportFragmentManager().findFragmentById(R.id.pay_main_content) instanceof PayServiceListFragment);
        click(pay.findViewById(R.id.btn_pay_my_orders));
        assertEquals("我的订单", text(pay, R.id.toolbar_title));
        assertTrue(pay.getSupportFragmentManager().findFragmentById(R.id.pay_main_content) instanceof PayMyOrdersFragment);
        click(pay.findViewById(R.id.btn_pay_service_list));
        assertEquals("服务项目", text(pay, R.id.toolbar_title));
        // Recreated (rotation), the restored tab is replaced rather than covered by a second one.
        PayMainActivity again = Robolectric.buildActivity(PayMainActivity.class).setup().recreate().get();
        assertEquals(1, again.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void serviceListOffersToBuyAndOnceBoughtToBuyAgainWithTheValidDates() {
        // Service 801 is the first row. With only the unpaid seed order, it offers buy and hides
        // the validity line.
        View service = row(open(PayMainActivity.class, new Intent()), R.id.pay_server_list_listview, 0);
        assertEquals("考试分析服务", text(service, R.id.pay_service_list_fwnc));
        assertEquals("购买", text(service, R.id.btn_pay_main_service_buy));
        assertEquals(View.GONE, service.findViewById(R.id.pay_main_service_yxsj).getVisibility());
        click(service.findViewById(R.id.btn_pay_main_service_buy));
        assertEquals("801", next(PayServiceDetailActivity.class).getStringExtra("zzfwid"));

        // Marks the seed order paid from today to today plus 29. Counting both ends, that is 30
        // days, as the text below expects.
        order(SEED_ORDER).put("status", 1).put("qsrq", TODAY.toString()).put("dqrq", TODAY.plusDays(29).toString());
        // A new PayMainActivity reloads the list, so it sees the changed row.
        service = row(open(PayMainActivity.class, new Intent()), R.id.pay_server_list_listview, 0);
        assertEquals("继续购买", text(service, R.id.btn_pay_main_service_buy));
        assertEquals("有效时间：30天（" + TODAY + "-" + TODAY.plusDays(29) + ")", text(service, R.id.pay_main_service_yxsj));
    }

    @Test
    public void serviceDetailAndIntroductionOrderTheChosenTariffAndLinkTheProtocol() {
        PayServiceDetailActivity detail = open(PayServiceDetailActivity.class, new Intent().putExtra("zzfwid", "801"));
        TestSupport.waitFor(() -> text(detail, R.id.pay_service_detail_zzfwmc).equals("考试分析服务"));
        RadioGroup fees = detail.findViewById(R.id.pay_service_detail_zf);
        // There are two tariffs. The one at index 1 is the one-semester 45.00 tariff, whose id 812
        // the buy intent carries.
        assertEquals(2, fees.getChildCount());
        assertEquals("一学期  ￥45.00", ((RadioButton) fees.getChildAt(1)).getText().toString());
        click(fees.getChildAt(1));
        click(detail.findViewById(R.id.btn_pay_service_detail_buy));
        Intent confirm = next(PayConfirmOrderActivity.class);
        assertEquals("801", confirm.getStringExtra("zzfwid"));
        assertEquals("812", confirm.getStringExtra("zzfwzfid"));
        click(detail.findViewById(R.id.pay_service_detail_protocol));
        PayProtocolActivity protocol = open(PayProtocolActivity.class, next(PayProtocolActivity.class));
        assertEquals("服务协议", text(protocol, R.id.toolbar_title));
        assertTrue(text(protocol, R.id.pay_protocol_content).contains("一、协议条款的确认和接受"));

        PayServiceIntroduceActivity intro = open(PayServiceIntroduceActivity.class, new Intent().putExtra("zzfwid", "801"));
        // The introduction page offers the first tariff, 811, at 10.00.
        TestSupport.waitFor(() -> text(intro, R.id.pay_service_introduce_zf).equals("资费：一个月 ￥10.00"));
        click(intro.findViewById(R.id.btn_pay_service_introduce_buy));
        assertEquals("811", next(PayConfirmOrderActivity.class).getStringExtra("zzfwzfid"));
    }

    @Test
    public void confirmingStoresAnUnpaidOrderWhichThePayPageLeavesUnpaid() throws Exception {
        PayConfirmOrderActivity confirm = confirm("811");
        // Opening the confirmation already stored the order, for child 2001 and with status 0,
        // unpaid.
        ObjectNode o = newest();
        assertEquals("2001", o.path("hzuid").asText());
        assertEquals(0, o.path("status").asInt());
        assertEquals("学生：王小明", text(confirm, R.id.pay_confirm_order_hzxm));
        assertEquals("学校名称：实验小学", text(confirm, R.id.pay_confirm_order_xxmc));
        assertEquals("资费：￥10.00", text(confirm, R.id.pay_confirm_order_ddje));

        click(confirm.findViewById(R.id.btn_pay_confirm_order_to_pay));
        PayToPayWapActivity pay = open(PayToPayWapActivity.class, next(PayToPayWapActivity.class));
        WebView web = pay.findViewById(R.id.pay_to_pay_webview);
        // play runs the pay page and keeps its link for the result page.
        String link = play(web);
        assertEquals(View.GONE, pay.findViewById(R.id.title_layout).getVisibility());
        back(pay);
        // Back is consumed while the pay page shows, so the activity stays open.
        assertFalse(pay.isFinishing());
        // Following the link the way the web view would loads the result page, which has no link
        // and makes the app toast that the order is unpaid.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        assertNull(play(web));
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
        assertEquals(0, o.path("status").asInt());
        back(pay);
        // On the result page, back closes the activity.
        assertTrue(pay.isFinishing());
    }

    @Test
    public void myOrdersListsTheOrdersAndDeletesOne() {
        PayMainActivity pay = open(PayMainActivity.class, new Intent());
        // Row 0 is the seed order, with its fixed time and one-month tariff.
        View o = myOrder(pay, 0);
        assertEquals("订单时间：2016-03-01 09:30:00", text(o, R.id.pay_main_my_order_list_ddsj));
        assertEquals("考试分析服务", text(o, R.id.pay_main_my_order_list_fwmc));
        assertEquals("一个月", text(o, R.id.pay_main_my_order_list_fwlx));
        assertEquals("￥10.00", text(o, R.id.pay_main_my_order_list_zfje));
        click(o.findViewById(R.id.btn_pay_main_my_order_list_delete));
        // Confirms the deletion in the dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_positive));
        // Deleting the only order shows the empty-state view and empties the table.
        TestSupport.waitFor(() -> pay.findViewById(R.id.view_no_data_refreshable).getVisibility() == View.VISIBLE);
        assertEquals(0, Backend.table("pay_orders").size());
    }

    @Test
    public void myOrdersPullToRefreshEndsWhenThereIsNoNetwork() {
        PayMainActivity pay = open(PayMainActivity.class, new Intent());
        myOrder(pay, 0);
        ListView list = pay.findViewById(R.id.pay_main_my_list_listview);
        // With no active network, the refresh cannot load.
        shadowOf((ConnectivityManager) pay.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // A down, a 2000-pixel drag and an up at x 0 pull the list down from its top.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 2000}, {MotionEvent.ACTION_UP, 2000}}) {
            list.onTouchEvent(MotionEvent.obtain(0, 0, e[0], 0, e[1], 0));
        }
        // Position 0 of the wrapping adapter is the header. Right after the gesture it is fully
        // shown with top padding 0, and after the posted tasks run it is hidden again with
        // negative padding.
        View header = list.getAdapter().getView(0, null, list);
        assertEquals(0, header.getPaddingTop());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(header.getPaddingTop() < 0);
    }

    @Test
    public void orderDetailPaysAnUnpaidOrderOnThePayPageWhichLeavesItUnpaid() throws Exception {
        confirm("811");
        String jyddh = newest().path("jyddh").asText();
        // Row 0 is the order just confirmed, ahead of the seed order.
        View o = myOrder(open(PayMainActivity.class, new Intent()), 0);
        click(o.findViewById(R.id.btn_pay_main_my_order_list_to_pay));
        // The list's pay button starts the immediate pay page with that order number.
        assertEquals(jyddh, next(PayToPayWapAtOnceActivity.class).getStringExtra("jyddh"));
        click(o.findViewById(R.id.btn_pay_main_my_order_list_look));
        PayMyOrderDetailActivity detail = open(PayMyOrderDetailActivity.class, next(PayMyOrderDetailActivity.class));
        TestSupport.waitFor(() -> text(detail, R.id.pay_my_order_detail_jyddh).equals("订单编号：" + jyddh));

        click(detail.findViewById(R.id.btn_pay_my_order_detail_to_pay));
        PayToPayWapAtOnceActivity pay = open(PayToPayWapAtOnceActivity.class, next(PayToPayWapAtOnceActivity.class));
        back(pay);
        // Back is consumed while the page is open, and playing it gives the unpaid toast because
        // status is still 0.
        assertFalse(pay.isFinishing());
        play(pay.findViewById(R.id.pay_to_pay_ac_once_webview));
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
        assertEquals(0, order(jyddh).path("status").asInt());
        back(pay);
        assertTrue(pay.isFinishing());
    }

    @Test
    public void paySuccessShowsWhenThePageReportsTheOrderPaidAndLeadsBackToMyOrders() throws Exception {
        confirm("811");
        // The order is marked paid before the pay page loads, so the page reports it paid and the
        // success screen follows.
        ObjectNode o = newest().put("status", 1);
        String jyddh = o.path("jyddh").asText();
        PayToPayWapAtOnceActivity pay = open(PayToPayWapAtOnceActivity.class, new Intent().putExtra("jyddh", jyddh));
        play(pay.findViewById(R.id.pay_to_pay_ac_once_webview));
        PayPaySuccessActivity ok = open(PayPaySuccessActivity.class, next(PayPaySuccessActivity.class));
        assertEquals("订单编号：" + jyddh, text(ok, R.id.pay_pay_success_jyddh));
        assertEquals("支付金额：￥10.00", text(ok, R.id.pay_pay_success_ddje));
        // The success screen shows the order's stored input_time.
        assertEquals("订单时间：" + o.path("input_time").asText(), text(ok, R.id.pay_pay_success_ddsj));

        // Done finishes the success screen and opens PayMainActivity on the my-orders tab, where
        // the order shows as paid.
        click(ok.findViewById(R.id.btn_pay_pay_success_done));
        assertTrue(ok.isFinishing());
        PayMainActivity main = open(PayMainActivity.class, next(PayMainActivity.class));
        assertEquals("我的订单", text(main, R.id.toolbar_title));
        assertEquals("已支付", text(row(main, R.id.pay_main_my_list_listview, 0), R.id.pay_main_my_order_list_zfzt));
    }

    @Test
    public void onlyAnUnpaidOrderCanBePaidWhilePaidAndExpiredOnesShowTheirState() {
        // Tariff 812 stays unpaid and 811 is marked paid, so with the seed order the list has
        // three rows.
        confirm("812");
        String unpaid = newest().path("jyddh").asText();
        confirm("811");
        String paid = newest().put("status", 1).path("jyddh").asText();
        PayMainActivity pay = open(PayMainActivity.class, new Intent());
        // Each row's state text keys its pay-button visibility. The map ignores row order, and
        // with three expected keys the three rows must show three different states.
        Map<String, Integer> states = new HashMap<>();
        for (int i = 0; i < 3; i++) {
            View o = myOrder(pay, i);
            states.put(text(o, R.id.pay_main_my_order_list_zfzt), o.findViewById(R.id.btn_pay_main_my_order_list_to_pay).getVisibility());
        }
        assertEquals(Map.of("未支付", View.VISIBLE, "已支付", View.GONE, "已过期", View.GONE), states);

        // Each case holds an order, its amount line and a pattern for its validity line: 150 days
        // for 812 and 30 for 811, with dates in brackets. The seed order's line has no dates.
        String[][] cases = {{unpaid, "应付总额 : ¥45.00", "有效期：150天（.+）"}, {paid, "已付总额 : ¥10.00", "有效期：30天（.+）"},
                {SEED_ORDER, "应付总额 : ¥10.00", "有效期：30天"}};
        for (String[] c : cases) {
            PayMyOrderDetailActivity d = open(PayMyOrderDetailActivity.class, new Intent().putExtra("jyddh", c[0]));
            TestSupport.waitFor(() -> text(d, R.id.pay_my_order_detail_jyddh).endsWith(c[0]));
            assertEquals(c[0].equals(unpaid) ? View.VISIBLE : View.GONE, d.findViewById(R.id.btn_pay_my_order_detail_to_pay).getVisibility());
            // Non-breaking spaces in the amount become ordinary spaces, so the text compares with
            // the expected string.
            assertEquals(c[1], text(d, R.id.pay_my_order_detail_yfje).replace('\u00a0', ' '));
            // The actual validity text serves as the failure message.
            assertTrue(text(d, R.id.pay_my_order_detail_yxsc), text(d, R.id.pay_my_order_detail_yxsc).matches(c[2]));
        }
    }
}

/*
 * Drives the app's order screens under Robolectric against a local server whose State the tests
 * read. Each test creates orders through the server API as member 4, logs a member in, opens the
 * order list, and checks the waiting, paid and closed tabs, the detail screen and the payment
 * dialog. The order's fields are asserted after the app acts, so these checks depend on
 * state.order returning the server's live record. The tab fragments are reached through their
 * static getInstance.
 */
package test.jimei.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import jimei.server.State;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import test.jimei.AppDriver;
import test.jimei.activity.MainActivity;
import test.jimei.activity.shop.OrderDetailActivity;
import test.jimei.activity.wode.MyOrderActivity;
import test.jimei.fragment.myOrder.PayClosedFragment;
import test.jimei.fragment.myOrder.PayedFragment;
import test.jimei.fragment.myOrder.WaitPayFragment;

/** Jobs 28-31: orders (made by the agent director in the chat) and their payment. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobTest {
    private final AppDriver app = new AppDriver();
    private final State state = AppDriver.server().state();

    @After
    public void close() {
        app.close();
    }

    /** An order that the agent director 4 sent in the chat to that shop member: model 7, 2000 fee + 500 deposit. */
    private State.Order order(int to) throws Exception {
        // The request is made as member 4, with `to` as the receiver. Only the response's data.id
        // is used, so a reply without a data object fails here with a NullPointerException.
        String body = AppDriver.request(4, "interview/v2/createModelOrder", "toMemberId", "" + to, "modelIds", "7",
                "deposit", "500", "salary", "12", "marketingMoney", "500", "divideItemOne", "充保底", "divideItemTwo", "55分成",
                "divideItemThree", "酒水销售自得", "proportion", "60", "stay", "公寓", "stayData", "2人间", "subsidy", "往返", "traffic", "飞机");
        return state.order(new JsonParser().parse(body).getAsJsonObject().getAsJsonObject("data").get("id").getAsInt());
    }

    /** From the app's start: logs the shop member in and opens 我的订单 on the 我的 tab. */
    private void openOrders(String phone) throws Exception {
        app.forgetLogin().loginAs(phone, true, null);
        app.tap("tab_wode").tap("cl_my_order");
        assertTrue(app.current() instanceof MyOrderActivity);
    }

    /** Taps the view with that id in the first row of the waiting tab (the newest unpaid order). */
    private void tapWaiting(String idName) throws Exception {
        // findViewById returns the first match in the fragment's view tree, which is why this
        // reaches the first row. It throws a NullPointerException if the tab has no view or no row
        // with that id. settle lets the click's work finish before the caller asserts.
        WaitPayFragment.getInstance().getView().findViewById(app.id(idName)).performClick();
        app.settle();
    }

    /**
     * True when any view under the tab shows text containing the order's payTradeOrder; TextView
     * matches by case-insensitive substring. A tab whose view is not created yet counts as not
     * listing the order, so waitFor keeps polling instead of failing.
     */
    private static boolean listed(Fragment tab, State.Order order) {
        ArrayList<View> found = new ArrayList<>();
        if (tab.getView() != null) tab.getView().findViewsWithText(found, order.payTradeOrder, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void job28_tabsListOrdersByStateAndRowOpensDetail() throws Exception {
        // Three orders for member 1 then diverge. One stays unpaid, one is marked paid by the
        // server with pay type zfb, and one is cancelled by member 1, so each tab should hold one
        // of them.
        State.Order unpaid = order(1), paid = order(1), closed = order(1);
        AppDriver.server().api().paid(paid.id, "zfb");
        AppDriver.request(1, "interview/v2/ModelOrderCancel", "id", "" + closed.id);
        openOrders("13800000001");
        assertEquals("公司订单", app.text("tv_title"));
        app.waitFor("the unpaid order", d -> listed(WaitPayFragment.getInstance(), unpaid));
        assertFalse(listed(WaitPayFragment.getInstance(), paid) || listed(WaitPayFragment.getInstance(), closed));
        app.tap("cl_passed");
        app.waitFor("the paid order", d -> listed(PayedFragment.getInstance(), paid));
        assertFalse(listed(PayedFragment.getInstance(), unpaid));
        app.tap("cl_refused");
        app.waitFor("the closed order", d -> listed(PayClosedFragment.getInstance(), closed));
        assertFalse(listed(PayClosedFragment.getInstance(), unpaid));

        app.tap("cl_wait_pass");
        tapWaiting("tv_to_detail");
        assertTrue(app.current() instanceof OrderDetailActivity);
        app.waitFor("the detail", d -> unpaid.payTradeOrder.equals(d.text("tv_order_number2")));
        // The amount is the fee plus the deposit, 2000 + 500 = 2500, shown with two decimals. The
        // button still offers confirmation because nobody has confirmed this order.
        assertEquals("2500.00", app.text("tv_order_money"));
        assertEquals("确认订单", app.text("btn"));
    }

    @Test
    public void job29_directorConfirmsOrderAndDetailTurnsToPaying() throws Exception {
        State.Order order = order(2);
        openOrders("13800000002");
        assertEquals("我的订单", app.text("tv_title"));
        app.waitFor("the order", d -> listed(WaitPayFragment.getInstance(), order));
        tapWaiting("tv_to_detail");
        app.waitFor("the confirm button", d -> "确认订单".equals(d.text("btn")));
        // Confirming shows a success dialog that tv_confirm closes. The detail stays open, its
        // button switches to 付款, and the server records businessConfirmTime.
        app.tap("btn");
        app.waitFor("the confirmation", d -> d.findText("订单确认成功！") != null);
        app.tap("tv_confirm");
        assertTrue(app.current() instanceof OrderDetailActivity);
        app.waitFor("the pay button", d -> "付款".equals(d.text("btn")));
        assertNotNull(order.businessConfirmTime);
    }

    @Test
    public void job30_unpaidAnswersKeepOrderUnpaid() throws Exception {
        State.Order order = order(9);
        // The order is confirmed through the API beforehand, so the detail offers payment straight
        // away instead of confirmation.
        AppDriver.request(9, "interview/v2/businessConfirm", "id", "" + order.id);
        openOrders("13800000009");
        app.waitFor("the order", d -> listed(WaitPayFragment.getInstance(), order));
        tapWaiting("tv_to_detail");
        app.waitFor("the pay button", d -> "付款".equals(d.text("btn")));
        app.tap("btn");
        assertEquals("2500.00", app.text("tv_should_pay"));
        app.tap("btn_confirm"); // Alipay answers unpaid: the detail stays
        // payType becoming zfb shows the pay request reached the server with the default choice.
        // The half-second idle then gives the unpaid answer time to act before the test checks
        // that the detail is still open.
        app.waitFor("the Alipay order", d -> "zfb".equals(order.payType));
        app.idle(500);
        assertTrue(app.current() instanceof OrderDetailActivity);
        app.tap("cl_wx").tap("btn_confirm"); // handed to WeChat, which is not installed: the screens close
        assertTrue(app.current() instanceof MainActivity);
        assertEquals("wx", order.payType);
        assertEquals("NO", order.payStatus);
    }

    @Test
    public void job30_paidAnswerMovesOrderToPaidTab() throws Exception {
        State.Order order = order(9);
        AppDriver.request(9, "interview/v2/businessConfirm", "id", "" + order.id);
        openOrders("13800000009");
        app.waitFor("the order", d -> listed(WaitPayFragment.getInstance(), order));
        // On a confirmed order, the row's pay link opens the pay dialog directly. In the last
        // test, the same link on an unconfirmed order opens the detail instead.
        tapWaiting("tv_pay");
        app.tap("btn_confirm");
        // Alipay's answer, had the member paid: the gateway notifies the server and the SDK answers 9000
        AppDriver.server().api().paid(order.id, "zfb");
        // mHandler is private, so reflection is used to post to it. The message uses what 1 and
        // the resultStatus, result and memo keys. The server is marked paid before the message is
        // posted, so the paid tab reached after the dialog can list the order.
        Field handler = WaitPayFragment.class.getDeclaredField("mHandler");
        handler.setAccessible(true);
        ((Handler) handler.get(WaitPayFragment.getInstance())).obtainMessage(1, Map.of("resultStatus", "9000", "result", "", "memo", "")).sendToTarget();
        app.waitFor("the payment", d -> d.findText("订单支付成功") != null);
        app.tap("tv_confirm");
        app.waitFor("the paid order", d -> listed(PayedFragment.getInstance(), order));
        assertFalse(listed(WaitPayFragment.getInstance(), order));
        assertEquals("YES", order.payStatus);
    }

    @Test
    public void job31_cancelledOrderMovesToClosedTab() throws Exception {
        State.Order order = order(1);
        openOrders("13800000001");
        app.waitFor("the order", d -> listed(WaitPayFragment.getInstance(), order));
        tapWaiting("tv_pay_cancle");
        app.waitFor("the cancellation", d -> d.findText("订单取消成功!") != null);
        app.tap("tv_confirm");
        app.waitFor("the closed order", d -> listed(PayClosedFragment.getInstance(), order));
        assertFalse(listed(WaitPayFragment.getInstance(), order));
        assertEquals("CLOSE", order.payStatus);
    }

    @Test
    public void unconfirmedOrderPaysOnlyAfterConfirmAndCancelFailsOnceChanged() throws Exception {
        State.Order order = order(1);
        openOrders("13800000001");
        app.waitFor("the order", d -> listed(WaitPayFragment.getInstance(), order));
        tapWaiting("tv_pay"); // not confirmed yet: the detail opens to confirm it first
        assertTrue(app.current() instanceof OrderDetailActivity);
        app.waitFor("the confirm button", d -> "确认订单".equals(d.text("btn")));
        app.back();
        AppDriver.request(1, "interview/v2/ModelOrderCancel", "id", "" + order.id); // on another phone
        // The list was not reloaded, so the stale row still offers cancellation. The server no
        // longer accepts it, and the app shows both a failure dialog and a toast.
        tapWaiting("tv_pay_cancle");
        app.waitFor("the failure", d -> d.findText("订单取消失败，请重试") != null);
        assertEquals("订单取消失败", AppDriver.toast());
    }
}

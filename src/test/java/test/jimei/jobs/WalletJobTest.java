/*
 * Exercises the wallet screens end to end under Robolectric: each test seeds the shared server
 * State with a member, bills and payout bindings, opens the wallet through AppDriver, then drives
 * taps and typing and checks both on-screen text and what the server recorded. openWallet must
 * come after the seeding, because the screen reads its figures when it opens; a binding added
 * later only shows after the wallet is reopened. bind and binding read and write st.bindings
 * directly, bypassing the app. close ends the driver after each test.
 */
package test.jimei.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jimei.server.State;
import test.jimei.AppDriver;
import test.jimei.R;
import test.jimei.activity.login.SecurityVerificationActivity;
import test.jimei.activity.wode.BindCashWayActivity;
import test.jimei.activity.wode.MyWalletActivity;
import test.jimei.activity.wode.WithdrawalActivity;

/** Jobs 48-53: the wallet, payout accounts, withdrawal and the statement. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest {
    private final AppDriver app = new AppDriver();
    /**
     * State of the served backend; tests mutate it directly to set up data and read it back to
     * check what the app sent.
     */
    private final State st = AppDriver.server().state();

    @After
    public void close() {
        // Runs after every test so each one starts from a fresh driver.
        app.close();
    }

    private void openWallet(String phone) throws Exception {
        app.loginAs(phone, false, null).tap("tab_wode").tap("cl_my_wallet");
        // Waits until the wallet is current and no view with id tv_wait_msg remains, so later text
        // reads see loaded figures rather than placeholders.
        app.waitFor("the payout accounts", d -> d.current() instanceof MyWalletActivity && d.find("tv_wait_msg") == null);
    }

    private void bind(State.Member m, String type, String account) {
        // Writes the binding straight into server state, bypassing the bind flow; the holder name
        // is the member's nickname, which the withdrawal screen later displays.
        State.Binding b = new State.Binding();
        b.id = st.newId();
        b.memberId = m.id;
        b.typeCode = type;
        b.name = m.nickname;
        b.account = account;
        st.bindings.add(b);
    }

    private State.Binding binding(State.Member m, String type) {
        // Returns the first binding matching member and type, or null when none exists; the unbind
        // and refused-Alipay tests rely on that null.
        for (State.Binding b : st.bindings) if (b.memberId == m.id && b.typeCode.equals(type)) return b;
        return null;
    }

    @Test
    public void walletShowsBalanceTotalAndYesterdaysEarnings() throws Exception {
        State.Member me = AppDriver.member("13918000001", "model");
        // Balance 50 + 5 − 20 gives 35.00, while the cumulative 55.00 counts only the two
        // earnings; the 5 is dated yesterday, so it alone makes yesterday's 5.00.
        st.bill(me.id, "sign", "集镁成功", 50, 2);
        st.bill(me.id, "signed", "家族成员集镁成功", 5, 2).time = java.time.LocalDate.now().minusDays(1) + " 12:00:00";
        st.bill(me.id, "cash_apply", "发起提现申请", -20, 0);
        openWallet(me.phone);
        app.waitFor("the balance", d -> "35.00".equals(d.text("tv_money")));
        assertEquals("55.00", app.text("tv_cumulative"));
        assertEquals("昨日收益（元）", app.text("tip_yesterday"));
        assertEquals("5.00", app.text("tv_yesterday"));
    }

    @Test
    public void shopManagersSeeTheFrozenDepositInstead() throws Exception {
        State.Member me = AppDriver.member("13918000002", "director");
        // Giving the director a shop and team is what switches the third figure from yesterday's
        // earnings to the frozen deposit.
        me.shopId = 201;
        me.teamId = 101;
        st.bill(me.id, "deposit_freeze", "保证金冻结", 1000, 4);
        openWallet(me.phone);
        app.waitFor("the deposit", d -> "1000.00".equals(d.text("tv_yesterday")));
        assertEquals("冻结保证金（元）", app.text("tip_yesterday"));
        // The frozen 1000 is not part of the spendable balance.
        assertEquals("0.00", app.text("tv_money"));
    }

    @Test
    public void alipaySignInRefusesSoNothingIsBound() throws Exception {
        State.Member me = AppDriver.member("13918000003", "model");
        openWallet(me.phone);
        // The AuthTask stub always answers status 6002, so the app reports failure and no binding
        // is stored.
        app.tap("tv_bind_zfb");
        app.waitFor("the refusal", d -> "支付宝授权失败".equals(AppDriver.toast()));
        assertEquals("绑定", app.text("tv_bind_zfb"));
        assertNull(binding(me, "ali"));
    }

    @Test
    public void bindWeChatAccountAfterSmsCheck() throws Exception {
        State.Member me = AppDriver.member("13918000004", "model");
        openWallet(me.phone);
        // Clearing any earlier code means the wait below sees only the code sent by this
        // verification.
        st.sms.remove(me.phone);
        app.tap("tv_bind_wx");
        assertTrue(app.current() instanceof SecurityVerificationActivity);
        app.waitFor("the SMS code", d -> st.sms.get(me.phone) != null);
        app.type("et_number", st.sms.get(me.phone));
        assertTrue(app.current() instanceof BindCashWayActivity);
        app.tap("btn_submit");
        // The empty checks run name before account, so each toast appears only once the previous
        // field is filled.
        assertEquals("姓名不能为空", AppDriver.toast());
        app.type("et_name", "王小二").tap("btn_submit");
        assertEquals("账号不能为空", AppDriver.toast());
        app.type("et_account", "wxid_12345").tap("btn_submit");
        app.waitFor("the result", d -> d.findText("绑定成功！") != null);
        app.tap("tv_next");
        app.waitFor("the bound account", d -> "解绑".equals(d.text("tv_bind_wx")));
        // The account is masked to its first three and last three characters.
        assertEquals("wxi****345", app.text("tv_wx_phone"));
        assertEquals("wxid_12345", binding(me, "wx").account);
        assertEquals("王小二", binding(me, "wx").name);
    }

    @Test
    public void unbindAccount() throws Exception {
        State.Member me = AppDriver.member("13918000005", "model");
        bind(me, "wx", "wx_abc");
        openWallet(me.phone);
        assertEquals("wx_abc", app.text("tv_wx_phone"));
        app.tap("tv_bind_wx").tap("btn_yes");
        app.waitFor("the result", d -> d.findText("解除绑定成功！") != null);
        app.tap("tv_next");
        app.waitFor("the row to offer binding", d -> "绑定".equals(d.text("tv_bind_wx")));
        assertNull(binding(me, "wx"));
    }

    @Test
    public void withdrawTheBalanceToTheChosenAccount() throws Exception {
        State.Member me = AppDriver.member("13918000006", "model");
        st.bill(me.id, "sign", "集镁成功", 120.5, 2);
        bind(me, "ali", "13912345678");
        bind(me, "wx", "wx_abc");
        openWallet(me.phone);
        app.tap("btn_tx");
        assertTrue(app.current() instanceof WithdrawalActivity);
        // Before choosing, the account field shows the holder name stored on the bindings, which
        // bind set to the nickname.
        assertEquals(me.nickname, app.text("tv_account"));
        app.tap("cl_account").tap("cl_wx").tap("btn_confirm");
        assertEquals("wx_abc", app.text("tv_account"));
        // Closing the sheet with img_close must leave the previous choice in place.
        app.tap("cl_account").tap("cl_zfb").tap("img_close"); // a look at Alipay, closed unchosen
        assertEquals("wx_abc", app.text("tv_account"));
        app.tap("tv_withdrawal_in_full");
        // Withdraw-in-full fills only the whole part of 120.5, so 0.50 is left after the
        // withdrawal.
        assertEquals("120", app.text("et_money"));
        app.tap("btn_tx");
        // The confirmation dialog shows the WeChat icon because WeChat was the chosen account.
        assertEquals(R.drawable.icon_weixin, shadowOf(((ImageView) app.find("img_type")).getDrawable()).getCreatedFromResId());
        app.tap("btn_yes");
        app.waitFor("the result", d -> d.findText("提现成功!") != null);
        app.tap("tv_confirm");
        app.waitFor("the new balance", d -> d.current() instanceof MyWalletActivity && "0.50".equals(d.text("tv_money")));
        // The server holds exactly one −120 withdrawal bill; delta 0 demands an exact sum.
        assertEquals(-120, st.bills.stream().filter(b -> b.memberId == me.id && "cash_apply".equals(b.typeCode)).mapToDouble(b -> b.money).sum(), 0);
    }

    @Test
    public void withdrawalChecks() throws Exception {
        State.Member me = AppDriver.member("13918000007", "model");
        st.bill(me.id, "sign", "集镁成功", 6000, 2);
        openWallet(me.phone);
        app.tap("btn_tx");
        assertEquals("至少绑定一个到款账户", AppDriver.toast());
        bind(me, "wx", "wx_abc");
        // The wallet loaded its bindings when it opened, so it is reopened to see the one just
        // added.
        app.back().tap("cl_my_wallet");
        app.waitFor("the bound account", d -> "解绑".equals(d.text("tv_bind_wx")));
        // The first tap opens the withdrawal screen; the second submits with an empty amount.
        app.tap("btn_tx").tap("btn_tx");
        assertEquals("请填写提现金额", AppDriver.toast());
        app.tap("tv_withdrawal_in_full").tap("btn_tx");
        // The full 6000 exceeds the 5000 single-withdrawal limit, which is shown both as a toast
        // and in the tip line.
        assertEquals("单笔提现限额 ¥5000.0", AppDriver.toast());
        assertEquals("单笔提现限额 ¥5000.0", app.text("tv_tip"));
        // None of the refused attempts may reach the server as a withdrawal bill.
        assertTrue(st.bills.stream().noneMatch(b -> b.memberId == me.id && "cash_apply".equals(b.typeCode)));
    }

    @Test
    public void statementListsTheBillsPageByPage() throws Exception {
        State.Member me = AppDriver.member("13918000008", "model");
        // Ten sign bills with distinct times, plus two more below, make twelve, so two rows remain
        // for the second page.
        for (int i = 1; i <= 10; i++) st.bill(me.id, "sign", "集镁成功", 50, 2).time = "2026-11-" + (10 + i) + " 21:00:00";
        st.bill(me.id, "cash_apply", "发起提现申请", -30, 0);
        // Given the earliest time, this bill is expected at the very end, at position 11.
        st.bill(me.id, "GLF_DEAL_AGENT_USER", "订单 T1 完成", 6, 2).time = "2026-11-01 21:00:00"; // a remark with no icon of its own
        openWallet(me.phone);
        app.tap("cl_detail");
        RecyclerView rv = (RecyclerView) app.find("rv");
        app.waitFor("the first page", d -> rv.getAdapter().getItemCount() == 10);
        // The withdrawal is the first row, and its amount is shown as 30.00 with no minus sign.
        assertEquals("发起提现申请", app.text("tv_type"));
        assertEquals("30.00", app.text("tv_money"));
        ((SmartRefreshLayout) app.find("refresh_view")).autoLoadMore();
        // Load-more adds only the remaining two rows, giving 12.
        app.waitFor("the second page", d -> rv.getAdapter().getItemCount() == 12);
        rv.scrollToPosition(11);
        // Lets the scroll lay out the row; findViewHolderForAdapterPosition gives null for a row
        // that is not bound.
        app.settle();
        View last = rv.findViewHolderForAdapterPosition(11).itemView;
        assertEquals("+6.00", ((TextView) last.findViewById(R.id.tv_money)).getText().toString());
        // Its type code has no icon of its own, so the icon view stays empty.
        assertNull(((ImageView) last.findViewById(R.id.img_type)).getDrawable());
    }
}

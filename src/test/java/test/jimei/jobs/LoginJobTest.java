/*
 * Covers launch and login: the agreement on the splash, the guide and phone login with invitation
 * and SMS codes, the business login, and where a launch lands for a stored session of each role,
 * for a boss by shop state and for an expired token. Some tests walk the screens from a fresh
 * launch; others write the session straight into USER_FILE with loggedIn, registering its token in
 * the server's State, so the launch starts logged in. app.close() ends the app between launches
 * while the preferences stay, which is what the relaunch checks rely on.
 */
package test.jimei.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import java.time.Duration;
import java.util.UUID;

import jimei.server.State;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import test.jimei.AppDriver;
import test.jimei.activity.AgreementActivity;
import test.jimei.activity.MainActivity;
import test.jimei.activity.login.GuideActivity;
import test.jimei.activity.login.PhoneLoginAcitvity;
import test.jimei.activity.login.VerificationActivity;
import test.jimei.activity.shop.BusinessSettlementAvtivity;
import test.jimei.util.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    @Test
    public void newSeekerLogsInWithInvitationAndSmsCodeThenStaysLoggedIn() throws Exception {
        app.launch();
        app.tap("tv_accept");
        assertTrue(app.current() instanceof GuideActivity);
        // Advancing the main looper six seconds runs the guide through before its apply button is
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // the guide's video
        app.tap("apply");
        app.type("et_tel", "13912340001").tap("btn_login");
        app.type("et_invite_code", "MODL0006").tap("btn_login");
        assertTrue(app.current() instanceof VerificationActivity);
        // Typing the code the server issued for this phone is enough to log in; no button is
        // tapped after it.
        app.type("et_number", AppDriver.server().smsCode("13912340001"));
        assertTrue(app.current() instanceof MainActivity);
        int id = AppDriver.server().state().memberByPhone("13912340001").id;
        // The member this login created has the model role.
        assertEquals("model", AppDriver.server().state().member(id).roleCode);
        app.tap("tv_next");
        app.waitFor("the profile to fill in", d -> "13912340001".equals(d.text("et_phone")));
        app.back().tap("tab_wode");
        app.waitFor("the member's id", d -> ("ID：" + id).equals(d.text("tv_ID")));

        app.close();
        // A relaunch after close goes straight to MainActivity, so the session was kept.
        app.launch();
        app.waitFor("MainActivity", d -> d.current() instanceof MainActivity);
    }

    @Test
    public void wrongPhoneNumberIsRefused() throws Exception {
        app.launch();
        app.tap("tv_accept");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // the guide's video
        app.tap("apply");
        // A four-digit number is refused with the phone-number toast.
        app.type("et_tel", "1234").tap("btn_login");
        assertEquals("请输入正确的手机号码", AppDriver.toast());
    }

    @Test
    public void agreementTitlesOpenTheirDocumentsRefuseClosesAndAcceptIsRemembered() throws Exception {
        Activity splash = app.launch();
        TextView tip = (TextView) app.find("tip2");
        Spanned text = (Spanned) tip.getText();
        String[] titles = {"用户协议", "隐私政策", "集镁平台增值服务协议"};
        // The tip holds exactly three clickable spans, each covering one title in 《》 and expected
        // in the order of titles.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(3, spans.length);
        for (int i = 0; i < 3; i++) {
            assertEquals("《" + titles[i] + "》", text.subSequence(text.getSpanStart(spans[i]), text.getSpanEnd(spans[i])).toString());
            // Clicking a span opens that document in AgreementActivity under its title; back
            // returns to the splash for the next span.
            spans[i].onClick(tip);
            app.settle();
            assertTrue(app.current() instanceof AgreementActivity);
            String title = titles[i];
            app.waitFor(title, d -> title.equals(d.text("tv_title")));
            app.back();
        }
        // Refusing finishes the splash and leaves no current activity.
        app.tap("tv_refuse");
        assertTrue(splash.isFinishing());
        assertNull(app.current());

        app.launch();
        app.tap("tv_accept");
        assertTrue(app.current() instanceof GuideActivity);
        app.close();
        app.launch();
        // On the next launch the acceptance is remembered: the accept button is gone and the guide
        // opens.
        assertNull(app.find("tv_accept"));
        app.waitFor("GuideActivity", d -> d.current() instanceof GuideActivity);
    }

    @Test
    public void loggedInLaunchGoesToMainForEachRoleAndByShopStatusForABoss() throws Exception {
        // director, agent, agent director, model, boss of a pending shop (0), boss of an approved one (1)
        String[] phones = {"13800000002", "13800000003", "13800000004", "13800000007", "13800000010", "13800000001"};
        for (String phone : phones) {
            // Each pass replaces the stored session with that member's and launches.
            loggedIn(phone);
            app.launch();
            app.waitFor("MainActivity for " + phone, d -> d.current() instanceof MainActivity);
            app.close();
        }
        // The approved boss comes last, so SHOP_STATUS ends at 1 from that launch.
        assertEquals(1, PreferenceHelper.readInt(app.app(), "USER_FILE", "SHOP_STATUS"));
    }

    /** The session that a login of that member left on this device, with a token that the server issued. */
    private void loggedIn(String phone) {
        State st = AppDriver.server().state();
        // A random token is mapped to the member's id in the server's token table; the lock keeps
        // the put apart from code that locks the same state.
        String token = UUID.randomUUID().toString();
        State.Member m = st.memberByPhone(phone);
        synchronized (st) {
            st.tokens.put(token, m.id);
        }
        // Cleaning first drops any earlier member's keys; IS_ACCEPT1 lets the launch pass the
        // agreement, and the other keys are read as a logged-in session.
        PreferenceHelper.clean(app.app(), "USER_FILE");
        PreferenceHelper.write(app.app(), "USER_FILE", "IS_ACCEPT1", true);
        PreferenceHelper.write(app.app(), "USER_FILE", "IS_LOGIN", true);
        PreferenceHelper.write(app.app(), "USER_FILE", "TOKEN", token);
        PreferenceHelper.write(app.app(), "USER_FILE", "ROLE_CODE", m.roleCode);
        PreferenceHelper.write(app.app(), "USER_FILE", "ID", m.id);
        PreferenceHelper.write(app.app(), "USER_FILE", "USER_SIG", m.userSig);
    }

    @Test
    public void newBossLaunchesToSettlementThenToItsEditAfterRefusalAndAForgottenTokenIsToldOff() throws Exception {
        String phone = "13910000001";
        app.loginAs(phone, true, null);
        assertTrue(app.current() instanceof BusinessSettlementAvtivity);
        State.Member boss = AppDriver.server().state().memberByPhone(phone);
        assertEquals("boss", boss.roleCode);
        app.close();
        app.launch();
        app.waitFor("the new settlement", d -> d.current() instanceof BusinessSettlementAvtivity);
        // With a default of true, reading false proves the extra was set to false rather than
        // missing.
        assertFalse(app.current().getIntent().getBooleanExtra("isEdit", true));

        State.Shop shop = new State.Shop(); // a submitted settlement, then refused by the review
        shop.id = AppDriver.server().state().newId();
        shop.bossId = boss.id;
        shop.title = "测试酒吧";
        AppDriver.server().state().shops.add(shop);
        // The server's review refuses the new shop, so the next launch opens the settlement as an
        // edit filled with its data.
        AppDriver.server().api().reviewShop(shop.id, false);
        app.close();
        app.launch();
        app.waitFor("the refused settlement to edit", d -> d.current() instanceof BusinessSettlementAvtivity
                && "商家资料".equals(d.text("tv_title")) && "测试酒吧".equals(d.text("et_company_name")));

        // Dropping every token of the boss invalidates the stored session; the launch then lands
        // on MainActivity with the expired-login toast.
        AppDriver.server().state().tokens.values().removeIf(id -> id == boss.id);
        app.close();
        app.launch();
        app.waitFor("MainActivity", d -> d.current() instanceof MainActivity);
        assertEquals("登录已失效，请重新登录", AppDriver.toast());
    }

    @Test
    public void businessAndKnownSeekerLogInWithoutInvitation() throws Exception {
        String review = "入驻信息审核中，请等待审核完成！";
        app.loginAs("13800000009", true, null);
        assertTrue(app.current() instanceof MainActivity);
        // An approved shop stores SHOP_STATUS 1 and shows no review notice.
        app.waitFor("the approved shop's status", d -> PreferenceHelper.readInt(d.app(), "USER_FILE", "SHOP_STATUS") == 1);
        assertNull(app.findText(review));
        app.close();
        PreferenceHelper.clean(app.app(), "USER_FILE"); // a fresh install
        app.loginAs("13800000010", true, null); // a boss whose shop is pending
        app.waitFor("the review notice", d -> d.findText(review) != null);
        app.close();
        PreferenceHelper.clean(app.app(), "USER_FILE");
        // A known model logs in with no invitation code and the model role is stored.
        app.loginAs("13800000008", false, null);
        assertTrue(app.current() instanceof MainActivity);
        assertEquals("model", PreferenceHelper.readString(app.app(), "USER_FILE", "ROLE_CODE"));
    }

    @Test
    public void invitationCodeIsCheckedAndTheSwitchReopensTheBusinessLogin() throws Exception {
        app.launch();
        app.tap("tv_accept");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // the guide's video
        app.tap("apply");
        app.type("et_tel", "13910000002").tap("btn_login");
        // A short code is refused as malformed and a well-formed unknown one as not existing; both
        // leave the phone login open.
        app.type("et_invite_code", "MODL6").tap("btn_login");
        assertEquals("请输入正确的邀请码", AppDriver.toast());
        app.type("et_invite_code", "NONE0000").tap("btn_login");
        assertEquals("邀请码不存在", AppDriver.toast());
        assertTrue(app.current() instanceof PhoneLoginAcitvity);
        // The switch opens the business login, and the same phone then goes on as a new business,
        // as the next intent's type extra shows.
        app.tap("img_switch");
        app.type("et_tel", "13910000002").tap("btn_login");
        assertEquals("new_business", app.current().getIntent().getStringExtra("type"));
    }
}

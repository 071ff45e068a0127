/*
 * Drives the app under Robolectric through three account flows and checks both the screens and the
 * fake server's records afterwards. Each test logs in through the driver and taps views by their
 * resource names. It waits on predicates over the driver, then asserts on the current activity,
 * the token stored in the "USER_FILE" preferences, and the server's member and token records. The
 * driver is closed after every test, so each test starts from its own login.
 */
package test.jimei.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import test.jimei.AppDriver;
import test.jimei.activity.MainActivity;
import test.jimei.activity.login.ChangePhoneActivity;
import test.jimei.activity.login.GuideActivity;
import test.jimei.activity.login.PhoneLoginAcitvity;
import test.jimei.activity.login.SecurityVerificationActivity;
import test.jimei.activity.model.EditModelInfoActivity;
import test.jimei.activity.shop.BusinessSettlementAvtivity;
import test.jimei.activity.wode.SettingActivity;
import test.jimei.util.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {
    /**
     * One driver per test instance; JUnit builds a new instance for each test, and close()
     * releases the driver afterwards.
     */
    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    /**
     * Reads the login token from the "USER_FILE" preferences; after a logout or switch the tests
     * expect an empty string here, not null.
     */
    private String token() {
        return PreferenceHelper.readString(app.app(), "USER_FILE", "TOKEN");
    }

    @Test
    public void businessSwitchesToJobSeekerDuringTheSettlement() throws Exception {
        String phone = "13910000011";
        // Logs in as a business member with no invitation code; for this number the app lands on
        // the settlement screen rather than the main one.
        app.loginAs(phone, true, null);
        assertTrue(app.current() instanceof BusinessSettlementAvtivity);
        app.tap("img_switch");
        assertEquals("您是否确定切换为求职者", app.text("tv_tip"));
        app.tap("btn_yes");
        // Confirming the switch ends this session and reopens the phone login with the "identity"
        // extra set to "seeker".
        app.waitFor("the seeker's login", d -> d.current() instanceof PhoneLoginAcitvity);
        assertEquals("seeker", app.current().getIntent().getStringExtra("identity"));
        assertEquals("", token());
        // The server's record for the number still carries the role code "model" after the switch.
        assertEquals("model", AppDriver.server().state().memberByPhone(phone).roleCode);
    }

    @Test
    public void logOutWipesTheUserAndOpensTheGuide() throws Exception {
        app.loginAs("13800000007", false, null);
        // Kept before logging out so the server's token table can be checked for its removal
        // afterwards.
        String token = token();
        app.tap("tab_wode").tap("cl_my_setting");
        assertTrue(app.current() instanceof SettingActivity);
        app.tap("btn_exit");
        app.waitFor("GuideActivity", d -> d.current() instanceof GuideActivity);
        assertEquals("", token());
        // The local token is asserted at once, but the server-side removal is waited for, since
        // the two need not finish at the same moment.
        app.waitFor("the token to be dropped", d -> !AppDriver.server().state().tokens.containsKey(token));
    }

    @Test
    public void modelChangesPhoneThenLogsInWithTheNewNumberOnly() throws Exception {
        String oldPhone = "13910000012", newPhone = "13910000013";
        // Signs up with an existing member's share code as the invitation code, then records the
        // new member's server id to compare after the number change.
        app.loginAs(oldPhone, false, AppDriver.server().state().memberByPhone("13800000010").shareCode);
        int id = AppDriver.server().state().memberByPhone(oldPhone).id;
        app.tap("tab_wode").tap("mc_info");
        assertTrue(app.current() instanceof EditModelInfoActivity);
        // Clearing the login's code means the wait below is only satisfied by the code that the
        // security check sends.
        AppDriver.server().state().sms.remove(oldPhone); // the login's code
        app.tap("tv_edit");
        assertTrue(app.current() instanceof SecurityVerificationActivity);
        app.waitFor("the SMS code", d -> AppDriver.server().smsCode(oldPhone) != null);
        app.type("et_number", AppDriver.server().smsCode(oldPhone));
        app.waitFor("ChangePhoneActivity", d -> d.current() instanceof ChangePhoneActivity);
        // A seven-digit number is rejected with a toast before any code is requested.
        app.type("et_number", "1391000").tap("tv_get_code");
        assertEquals("请输入正确的手机号", AppDriver.toast());
        app.type("et_number", newPhone).tap("tv_get_code");
        app.waitFor("the new number's code", d -> AppDriver.server().smsCode(newPhone) != null);
        app.type("et_sms_code", "123").tap("btn_confirm");
        assertEquals("请输入正确的验证码", AppDriver.toast());
        app.type("et_sms_code", AppDriver.server().smsCode(newPhone)).tap("btn_confirm");
        app.waitFor("the success dialog", d -> "修改手机号成功!请重新登录".equals(d.text("tip_pls")));
        app.tap("tv_right_now");
        app.waitFor("GuideActivity", d -> d.current() instanceof GuideActivity);
        assertEquals("", token());
        // Lets six seconds of main-looper time pass so the "apply" tap below can reach the login
        // form.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // the guide's video
        app.tap("apply");
        app.type("et_tel", oldPhone).tap("btn_login");
        // After the change the old number no longer matches a member, so the login form shows the
        // invitation field.
        assertTrue("an unknown number asks for an invitation", app.find("et_invite_code") != null);

        // Back to the guide, with the same six-second wait as after the logout above.
        app.back();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        app.tap("apply");
        // Clears that code so the wait is satisfied only by the code this login sends.
        AppDriver.server().state().sms.remove(newPhone); // the code that changed the number
        app.type("et_tel", newPhone).tap("btn_login");
        app.waitFor("the SMS code", d -> AppDriver.server().smsCode(newPhone) != null);
        app.type("et_number", AppDriver.server().smsCode(newPhone));
        // Typing the code lands on the main screen, and the stored id equals the one recorded
        // before the change, so the same member is kept under the new number.
        assertTrue(app.current() instanceof MainActivity);
        assertEquals(id, PreferenceHelper.readInt(app.app(), "USER_FILE", "ID"));
    }
}

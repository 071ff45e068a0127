package test.jimei.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import test.jimei.AppDriver;
import test.jimei.activity.MainActivity;
import test.jimei.activity.login.GuideActivity;
import test.jimei.activity.login.VerificationActivity;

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
        app.idle(6000);
        app.tap("apply");
        app.type("et_tel", "13912340001").tap("btn_login");
        app.type("et_invite_code", "MODL0006").tap("btn_login");
        assertTrue(app.current() instanceof VerificationActivity);
        app.type("et_number", AppDriver.server().smsCode("13912340001"));
        assertTrue(app.current() instanceof MainActivity);
        int id = AppDriver.server().state().memberByPhone("13912340001").id;
        assertEquals("model", AppDriver.server().state().member(id).roleCode);
        app.tap("tv_next");
        app.waitFor("the profile to fill in", d -> "13912340001".equals(d.text("et_phone")));
        app.back().tap("tab_wode");
        app.waitFor("the member's id", d -> ("ID：" + id).equals(d.text("tv_ID")));

        app.close();
        app.launch();
        app.waitFor("MainActivity", d -> d.current() instanceof MainActivity);
    }

    @Test
    public void wrongPhoneNumberIsRefused() throws Exception {
        app.launch();
        app.tap("tv_accept");
        app.idle(6000);
        app.tap("apply");
        app.type("et_tel", "1234").tap("btn_login");
        assertEquals("请输入正确的手机号码", AppDriver.toast());
    }
}

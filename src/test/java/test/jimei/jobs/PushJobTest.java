/*
 * Feeds push events to a signed-in app under Robolectric and checks what each one does. Custom
 * messages go through JPushMessageReceiver.deliver. Their text appears in a tv_content popup, and
 * the type in the extras decides whether the app acts on arrival (signing out, recording a shop
 * review, switching a tab) or when the popup is tapped (opening a screen). Chat notifications are
 * replayed as intents aimed at ChatActivity, with and without an IM login. Vendor push register
 * callbacks are checked against the IM's offline push config.
 */
package test.jimei.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.service.JPushMessageReceiver;
import test.jimei.AppDriver;
import test.jimei.activity.MainActivity;
import test.jimei.activity.im.ChatActivity;
import test.jimei.activity.login.GuideActivity;
import test.jimei.activity.login.SplashActivity;
import test.jimei.activity.shop.BusinessSettlementAvtivity;
import test.jimei.activity.wode.MyOrderActivity;
import test.jimei.activity.wode.MyWalletActivity;
import test.jimei.activity.work.ClockExamineActivity;
import test.jimei.activity.work.TeamApplyActivity;
import test.jimei.im.push.PrivateConstants;
import test.jimei.thirdPush.flymePush.FlymePushMsgReceiver;
import test.jimei.thirdPush.miPush.MIMessageReceiver;
import test.jimei.thirdPush.oppoPush.OPPOPushImpl;
import test.jimei.util.PreferenceHelper;

/**
 * Job 63: JPush custom messages shown by every BaseActivity in a 3 s popup and routed by their type.
 * Job 64: offline chat notifications opening the chat, and vendor push tokens handed to the IM.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {
    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    /** Delivers a custom message through the JPush stand-in, as its server would. */
    private void push(String message, String extras) throws Exception {
        // settle lets the app's handling of the message finish before callers look at the screen.
        JPushMessageReceiver.deliver(app.app(), new CustomMessage(message, extras, null));
        app.settle();
    }

    private void pushAndTap(String message, String extras) throws Exception {
        push(message, extras);
        // Checking the popup text before tapping makes sure the tap lands on this message's popup.
        assertEquals(message, app.text("tv_content"));
        app.tap("tv_content");
    }

    private MainActivity main() throws Exception {
        app.waitFor("MainActivity", d -> d.current() instanceof MainActivity);
        return (MainActivity) app.current();
    }

    private int shopStatus() {
        // The app stores the shop review status as an int under SHOP_STATUS in the USER_FILE
        // preferences. The pushes below expect 1 after approval and 2 after rejection.
        return PreferenceHelper.readInt(app.app(), "USER_FILE", "SHOP_STATUS");
    }

    @Test
    public void orderPushShowsPopupForThreeSecondsAndTapOpensOrders() throws Exception {
        app.loginAs("13800000001", true, null);
        main();
        String order = "{\"type\":\"OrderMessageData\"}";
        push("您有一个新订单", order);
        assertEquals("您有一个新订单", app.text("tv_content"));
        // Advancing the main looper's clock by three seconds runs the popup's timed dismissal, so
        // the popup disappears without a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(app.find("tv_content"));

        // Tapping a second popup of the same order message opens the order list and removes the
        // popup. 公司订单 is the title member 1 sees.
        pushAndTap("您有一个新订单", order);
        assertTrue(app.current() instanceof MyOrderActivity);
        assertNull(app.find("tv_content"));
        assertEquals("公司订单", app.text("tv_title"));
    }

    @Test
    public void logOutPushSignsOutOnArrival() throws Exception {
        app.loginAs("13800000003", true, null);
        MainActivity main = main();
        assertTrue(PreferenceHelper.readBoolean(app.app(), "USER_FILE", "IS_LOGIN"));
        // No tap is needed: on arrival the app returns to GuideActivity, finishes MainActivity and
        // clears the IS_LOGIN flag.
        push("您的账号已在其他设备登录", "{\"type\":\"LoginOutMessageData\"}");
        assertTrue(app.current() instanceof GuideActivity);
        assertTrue(main.isFinishing());
        assertFalse(PreferenceHelper.readBoolean(app.app(), "USER_FILE", "IS_LOGIN"));
    }

    @Test
    public void shopReviewPushesActOnArrival() throws Exception {
        app.loginAs("13800000010", true, null);
        main();
        assertNotNull(app.findText("入驻信息审核中，请等待审核完成！"));
        // The status travels as the string true or false in the extras. Approval removes the
        // pending banner at once, still shows the popup, and stores status 1.
        push("入驻审核已通过", "{\"type\":\"ShopHandleMessageData\",\"status\":\"true\"}");
        assertNull(app.findText("入驻信息审核中，请等待审核完成！"));
        assertEquals("入驻审核已通过", app.text("tv_content"));
        assertEquals(1, shopStatus());

        // Rejection opens the settlement form in edit mode straight away and stores status 2.
        push("入驻审核未通过", "{\"type\":\"ShopHandleMessageData\",\"status\":\"false\"}");
        assertTrue(app.current() instanceof BusinessSettlementAvtivity);
        assertTrue(app.current().getIntent().getBooleanExtra("isEdit", false));
        assertEquals(2, shopStatus());
    }

    @Test
    public void managerPushesOpenTheirScreens() throws Exception {
        app.loginAs("13800000001", true, null);
        MainActivity main = main();
        pushAndTap("有人申请加入团队", "{\"type\":\"TeamApplyMessageData\"}");
        assertTrue(app.current() instanceof TeamApplyActivity);
        app.back();
        pushAndTap("有人申请签约", "{\"type\":\"SignApplyMessageData\"}");
        assertTrue(app.current() instanceof ClockExamineActivity);
        app.back();
        // A handled sign request with status 1 switches the main screen to tab 2 on arrival, and
        // tapping its popup afterwards opens the wallet.
        push("签约申请已通过", "{\"type\":\"SignHandleMessageData\",\"status\":\"1\"}");
        assertEquals(2, main.getNowPos());
        app.tap("tv_content");
        assertTrue(app.current() instanceof MyWalletActivity);
    }

    @Test
    public void modelPushesSwitchMainTabs() throws Exception {
        app.loginAs("13800000007", false, null);
        MainActivity main = main();
        // Each row pairs a message's extras with the main tab it should select: 1 is tab_news and
        // 2 is tab_work. TeamApplyMessageData with status 1 switches a tab for this member,
        // whereas for member 1 in the previous test it opened TeamApplyActivity.
        String[][] pushes = {
                {"{\"type\":\"ModelOrderMessageData\"}", "2"},
                {"{\"type\":\"InterviewMessageData\"}", "1"},
                {"{\"type\":\"TeamApplyMessageData\",\"status\":\"1\"}", "2"},
                {"{\"type\":\"ArticleGreyMessageData\"}", "1"},
                {"{\"type\":\"SignHandleMessageData\",\"status\":\"2\"}", "2"}};
        for (String[] p : pushes) {
            pushAndTap("新消息", p[0]);
            // The extras string is the assertion message, so a failure names the push that routed
            // wrongly.
            assertEquals(p[0], Integer.parseInt(p[1]), main.getNowPos());
            assertTrue(app.find(p[1].equals("1") ? "tab_news" : "tab_work").isSelected());
        }
    }

    /** The "ext" of an offline chat push from member 2, as parseOfflineMessage reads it. */
    private static final String EXT = "{\"entity\":{\"version\":1,\"chatType\":1,\"action\":1,\"sender\":\"2\",\"nickname\":\"店长\"}}";

    /** Opens ChatActivity as a tapped notification does. */
    private void notification(Intent intent) throws Exception {
        // The intent is started from the application context, which Android allows only with
        // FLAG_ACTIVITY_NEW_TASK.
        app.app().startActivity(intent.setClass(app.app(), ChatActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        app.settle();
    }

    @Test
    public void offlineChatNotificationOpensTheConversation() throws Exception {
        app.loginAs("13800000006", false, null);
        main();
        // The test waits for the IM login before sending and opening; the next test covers the
        // case without it.
        app.waitFor("the IM login", d -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);
        String me = String.valueOf(AppDriver.server().state().memberByPhone("13800000006").id);
        // The message is posted from member 2 to this member, matching the sender in EXT, so the
        // opened conversation can load it.
        AppDriver.server().im().post("2", me, "text", "今晚八点到店面试");
        MiPushMessage message = new MiPushMessage();
        message.getExtra().put("ext", EXT);
        // Here the ext travels inside a MiPushMessage under key_message, not as a plain extra.
        notification(new Intent().putExtra("key_message", message));
        assertTrue(app.current() instanceof ChatActivity);
        assertNotNull(app.findText("店长"));
        app.waitFor("the conversation", d -> d.findText("今晚八点到店面试") != null);
    }

    @Test
    public void offlineChatNotificationWithoutImLoginOpensSplashWithExtras() throws Exception {
        // Called for its effect alone, so the server is running before the IM is logged out.
        AppDriver.server();
        V2TIMManager.getInstance().logout(null); // a fresh process: the IM is not logged in
        notification(new Intent().putExtra("ext", EXT));
        assertTrue(app.current() instanceof SplashActivity);
        // SplashActivity receives the ext string unchanged, ready to be handled after the login.
        assertEquals(EXT, app.current().getIntent().getStringExtra("ext"));
    }

    @Test
    public void vendorReceiversHandTheirTokensToIm() throws Exception {
        // The manufacturer is set before each receiver runs. Each assertion reads the single
        // current config, so it must follow its own registration directly, because the next
        // registration replaces both the business ID and the token.
        ShadowBuild.setManufacturer("Xiaomi");
        MiPushCommandMessage result = new MiPushCommandMessage();
        result.setCommand("register");
        result.setCommandArguments(Collections.singletonList("xm-token"));
        new MIMessageReceiver().onReceiveRegisterResult(app.app(), result);
        assertPushConfig(PrivateConstants.XM_PUSH_BUZID, "xm-token");

        ShadowBuild.setManufacturer("Meizu");
        RegisterStatus status = new RegisterStatus();
        status.setPushId("mz-token");
        new FlymePushMsgReceiver().onRegisterStatus(app.app(), status);
        assertPushConfig(PrivateConstants.MZ_PUSH_BUZID, "mz-token");

        ShadowBuild.setManufacturer("OPPO");
        new OPPOPushImpl().onRegister(0, "oppo-token");
        assertPushConfig(PrivateConstants.OPPO_PUSH_BUZID, "oppo-token");
    }

    private static void assertPushConfig(long businessId, String token) {
        V2TIMOfflinePushConfig config = V2TIMManager.getOfflinePushManager().getOfflinePushConfig();
        assertEquals(businessId, config.getBusinessID());
        assertEquals(token, config.getToken());
    }
}

/*
 * Exercises the chat screens end to end. Messages and cards are posted into the fake IM server
 * from the test, the app logs in as one member and opens the conversation, and the test taps the
 * input's action panel and fills the screens it opens. Each test checks both the rendered chat and
 * the server's stored messages, orders or interviews. openChat, tapAction and action find
 * conversations and panel entries by their visible text, and last(from, to) reads the newest
 * stored message between two member ids. Some tests close the driver and log in as the peer to see
 * the same conversation from the other side.
 */
package test.jimei.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import jimei.server.Im;
import jimei.server.State;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import test.jimei.AppDriver;
import test.jimei.R;
import test.jimei.activity.WebViewActivity;
import test.jimei.activity.im.AddInterviewActivity;
import test.jimei.activity.im.AddOrderActivity;
import test.jimei.activity.im.ChatActivity;
import test.jimei.activity.im.SelectCustomModelCardActivity;
import test.jimei.activity.im.SelectCustomPostCardActivity;
import test.jimei.activity.im.ToastInterviewActivity;
import test.jimei.activity.im.ToastSignerActivity;
import test.jimei.activity.model.ModelDetailActivity;
import test.jimei.activity.shop.ShopDetailActivity;
import test.jimei.activity.wode.MyOrderActivity;
import test.jimei.activity.work.TeamApplyActivity;
import test.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import test.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/** Jobs 23-27, 32 and 33: conversations, chat cards, booking orders and interview invitations. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobTest {
    /**
     * Base64 text that is decoded and written to photo.png, then returned from the stubbed picture
     * selector as the chosen image.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
    private final AppDriver app = new AppDriver();
    /**
     * The tests read the newest entries of its lists, or an index taken from a size measured
     * beforehand, so records other tests leave behind do not disturb them.
     */
    private final State state = AppDriver.server().state();

    @After
    public void close() {
        app.close();
    }

    /** From the app's start on the member's own phone: logs in, opens the messages tab and the conversation with that peer. */
    private void openChat(String phone, boolean business, String peer) throws Exception {
        // forgetLogin before loginAs lets the same helper serve a later login as the peer within
        // one test.
        app.forgetLogin().loginAs(phone, business, null);
        app.tap("tab_news");
        // The conversation is found by the peer's nickname, so a message or card must exist first;
        // each caller posts one before opening the chat.
        app.waitFor("the conversation with " + peer, d -> d.findText(peer) != null);
        app.tapText(peer);
        assertTrue(app.current() instanceof ChatActivity);
    }

    /** Opens the input's "+" panel and taps that action, once the peer's actions are added. */
    private void tapAction(String title) throws Exception {
        // The panel's entries appear only once the peer's actions are added, so the wait polls for
        // the titled entry; settle then lets the click's work run.
        app.tap("more_btn").waitFor("the action " + title, d -> action(title) != null);
        action(title).performClick();
        app.settle();
    }

    /**
     * Scans the direct children of "more_groups" and compares each text with contentEquals,
     * because getText returns a CharSequence. Returns null while the panel is absent or no child
     * matches, which the wait in tapAction relies on.
     */
    private View action(String title) {
        ViewGroup actions = (ViewGroup) app.find("more_groups");
        for (int i = 0; actions != null && i < actions.getChildCount(); i++) {
            if (title.contentEquals(((TextView) actions.getChildAt(i)).getText())) return actions.getChildAt(i);
        }
        return null;
    }

    private List<MessageInfo> messages() {
        return ((MessageLayout) app.find("chat_message_layout")).getMessages();
    }

    /**
     * An image message counts only when its data path equals the uploaded file's URL.
     */
    private boolean showsImage(String url) {
        for (MessageInfo m : messages()) if (m.getMsgType() == MessageInfo.MSG_TYPE_IMAGE && url.equals(m.getDataPath())) return true;
        return false;
    }

    /**
     * Walks the whole list and keeps overwriting, so the result is the newest message from sender
     * to receiver, or null if there is none. Ids are compared as strings, so last(4, 9) matches
     * from "4" and to "9".
     */
    private Im.Message last(int from, int to) {
        Im.Message last = null;
        for (Im.Message m : state.messages) if (m.from.equals("" + from) && m.to.equals("" + to)) last = m;
        return last;
    }

    @Test
    public void job23_textAndPhotoShowOnBothSides() throws Exception {
        // Seeds a message from member 9 to member 4 so the conversation exists before member 4
        // opens the messages tab.
        AppDriver.server().im().post("9", "4", "text", "你好，我是陈老板");
        openChat("13800000004", true, "陈老板");
        app.waitFor("the boss's message", d -> d.findText("你好，我是陈老板") != null);
        // The timestamp makes the text unique, so findText cannot match a copy from an earlier
        // run.
        String text = "明晚八点到店 " + System.currentTimeMillis();
        app.type("chat_message_input", text).tap("send_btn");
        app.waitFor("the text sent", d -> d.findText(text) != null);

        File photo = new File(app.app().getCacheDir(), "photo.png");
        Files.write(photo.toPath(), Base64.getDecoder().decode(PNG));
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setCompressed(true);
        media.setCompressPath(photo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>(List.of(media));
        // Answers the picture selector's launch with this media list under "extra_result_media",
        // so the image action gets the compressed photo back.
        app.answer("com.luck.picture.lib.PictureSelectorActivity", new Intent().putParcelableArrayListExtra("extra_result_media", picked));
        tapAction("图片");
        // The stored message type becoming "image" shows that the upload finished, and its URL
        // must lie under the server's upload/files path.
        app.waitFor("the photo uploaded", d -> "image".equals(last(4, 9).type));
        String url = last(4, 9).url;
        assertTrue(url.startsWith(AppDriver.server().baseUrl() + "upload/files/"));
        app.waitFor("the photo sent", d -> showsImage(url));

        // Closing and logging in as member 9 checks that the receiving side shows the same text
        // and image.
        app.close();
        openChat("13800000009", true, "赵经纪人");
        app.waitFor("the text and the photo", d -> d.findText(text) != null && showsImage(url));
    }

    @Test
    public void job24_agentDirectorSendsJobSeekerCardToShop() throws Exception {
        AppDriver.server().im().post("2", "4", "text", "有合适的求职者吗");
        openChat("13800000004", true, "李店长");
        tapAction("求职者");
        assertTrue(app.current() instanceof SelectCustomModelCardActivity);
        app.waitFor("the job seekers", d -> d.findText("小美") != null);
        app.tap("tv_send");
        // Sending with nothing selected only toasts; the search then narrows the list to a single
        // job seeker before the select icon is tapped.
        assertEquals("请选择求职者", AppDriver.toast());
        app.type("et_search", "小丽").tap("img_search");
        app.waitFor("the search result", d -> d.findText("小丽") != null && d.findText("小美") == null);
        app.tap("img_select").tap("tv_send");
        assertTrue(app.current() instanceof ChatActivity);
        app.waitFor("the card in the chat", d -> d.findText("小丽") != null && d.findText("163cm") != null);
        // The stored card data carries the chosen job seeker's model id, 7.
        assertTrue(last(4, 2).data.contains("\"modelId\":7"));
    }

    @Test
    public void job25_agentDirectorSendsPositionCardToModel() throws Exception {
        AppDriver.server().im().post("7", "4", "text", "有上海的工作吗");
        openChat("13800000004", true, "小丽");
        tapAction("职位");
        assertTrue(app.current() instanceof SelectCustomPostCardActivity);
        app.tap("tv_send");
        // The post card screen gives the same toast as the job-seeker screen when nothing is
        // chosen.
        assertEquals("请选择求职者", AppDriver.toast());
        app.type("et_search", "上海").tap("img_search");
        app.waitFor("the search result", d -> d.findText("海上明月") != null && d.findText("星光酒吧") == null);
        app.tap("img_select").tap("tv_send");
        assertTrue(app.current() instanceof ChatActivity);
        app.waitFor("the card in the chat", d -> d.findText("海上明月") != null && d.findText("15-20K") != null);
        // informationId in the stored card is the selected post's id.
        assertTrue(last(4, 7).data.contains("\"informationId\":403"));
    }

    @Test
    public void job26_eachCardOpensItsScreen() throws Exception {
        Im im = AppDriver.server().im();
        // Six cards go from member 5 to member 8: four are posted to the IM server with a cellName
        // choosing the card type, and the recruit and interview cards are sent through the app's
        // API as member 5.
        im.card(5, 8, Map.of("cellName", "ModelMessageData", "modelId", 6, "nickName", "小美", "height", "168", "weight", "50"));
        AppDriver.request(5, "tencentIm/v2/sendRecruitInfo", "recruitId", "401", "receiverId", "8");
        im.card(5, 8, Map.of("cellName", "OrderMessageData", "model", List.of(Map.of("nickname", "小丽")), "totalMoney", "2500.00", "orderId", 501));
        im.card(5, 8, Map.of("cellName", "TeamApplyMessageData", "nickname", "申请入队的人"));
        im.card(5, 8, Map.of("cellName", "WebCardMessageData", "title", "平台公告", "summary", "新功能上线", "url", "about:blank"));
        AppDriver.request(5, "im/v2/sendInterview", "memberId", "8", "interviewTime", "2026-12-20 10:30", "address", "上海", "remarks", "带简历");
        openChat("13800000008", false, "钱BD");
        app.waitFor("the cards", d -> d.findText("带简历") != null);
        // Pairs each card's visible text with the activity its tap must open; back must return to
        // the chat each time so the next card can still be found.
        Object[][] cards = {{"小美", ModelDetailActivity.class}, {"星光酒吧", ShopDetailActivity.class},
                {"¥ 2500.00", MyOrderActivity.class}, {"申请入队的人", TeamApplyActivity.class},
                {"平台公告", WebViewActivity.class}, {"带简历", ToastInterviewActivity.class}};
        for (Object[] card : cards) {
            app.tapText((String) card[0]);
            assertEquals(card[1], app.current().getClass());
            app.back();
            assertTrue(app.current() instanceof ChatActivity);
        }
    }

    /** From the app's start, the agent director opens the booking order form in the chat with the boss 1. */
    private void openOrderForm() throws Exception {
        // Seeds a message from member 1 so the conversation with that boss exists.
        AppDriver.server().im().post("1", "4", "text", "需要一位求职者");
        openChat("13800000004", true, "王老板");
        tapAction("订单");
        assertTrue(app.current() instanceof AddOrderActivity);
    }

    @Test
    public void job27_agentDirectorCreatesBookingOrder() throws Exception {
        openOrderForm();
        // Fills the form in screen order: salary and drink price, the three drink-sale share
        // choices with free text for the third, then the minimum share, lodging and travel
        // pickers, and two traffic options.
        app.type("et_guaranteed_salary", "12").type("et_drink_price", "500");
        app.tap("img_first_cb1").tap("img_second_cb2").tap("img_third_cb4").type("et_third_other", "酒水提成");
        app.tap("cl_min_share").tapText("60").tap("picker_submit");
        app.tap("cl_accommodation_standards").tapText("公寓").tapText("2人间").tap("picker_submit");
        app.tap("cl_travel_subsidy").tapText("往返").tap("picker_submit");
        app.tap("img_aircraft").tap("img_train");
        app.tap("img_choose_model");
        assertTrue(app.current() instanceof ToastSignerActivity);
        app.waitFor("the job seekers", d -> d.findText("小丽") != null);
        app.tapText("小丽").tap("btn_pop_confirm");
        assertTrue(app.current() instanceof AddOrderActivity);
        // With one job seeker chosen, the management fee reads 2000.00; a deposit of 500 per
        // person then gives 2000.00 + 500 = 2500.00 as the order total.
        assertEquals("2000.00", app.text("tv_manage_money"));
        app.tap("btn_confirm");
        assertEquals("请输入每人工资保证金", AppDriver.toast());
        app.type("et_one_ensure_money", "500");
        assertEquals("2500.00", app.text("tv_order_money"));
        // Size taken before sending, so the new order is read at this index afterwards.
        int orders = state.orders.size();
        app.tap("btn_confirm");
        assertEquals("订单已发送", AppDriver.toast());
        assertTrue(app.current() instanceof ChatActivity);
        app.waitFor("the order card", d -> d.findText("¥ 2500.00") != null);
        State.Order order = state.orders.get(orders);
        assertEquals(List.of(7), order.modelIds);
        assertEquals(1, order.toMemberId);
        assertEquals(500, order.deposit);
        assertEquals("酒水提成", order.divideItemThree);
        assertEquals("公寓", order.stay);
        // The two traffic choices are stored as one string joined with ", ".
        assertEquals("飞机, 动车", order.traffic);
    }

    @Test
    public void orderFormChecksFieldsInScreenOrderAndNeedsAJobSeeker() throws Exception {
        openOrderForm();
        app.tap("btn_confirm");
        assertEquals("请输入保底薪资", AppDriver.toast());
        app.type("et_guaranteed_salary", "12").type("et_drink_price", "500").tap("btn_confirm");
        assertEquals("请设置第一场酒水营销费分成", AppDriver.toast());
        app.tap("img_first_cb1").tap("img_second_cb2").tap("img_third_cb4").tap("btn_confirm");
        assertEquals("请完善第三场酒水营销费分成", AppDriver.toast());
        app.type("et_third_other", "酒水提成").tap("btn_confirm");
        assertEquals("请选择超保底分成", AppDriver.toast());
        // The job seeker is checked on its own screen: confirming with nobody picked toasts there
        // and stays on that screen.
        app.tap("img_choose_model").tap("btn_pop_confirm");
        assertEquals("请选择求职者", AppDriver.toast());
        assertTrue(app.current() instanceof ToastSignerActivity);
    }

    @Test
    public void job32_agentDirectorSendsInterviewInvitation() throws Exception {
        AppDriver.server().im().post("7", "4", "text", "我想面试");
        // Clears team 102's address so the invitation has no default address; the finally block
        // restores it even if an assertion fails, because later steps and tests read the same
        // team.
        State.Team agency = state.team(102);
        String address = agency.address;
        agency.address = null;
        try {
            openChat("13800000004", true, "小丽");
            tapAction("面试");
            assertTrue(app.current() instanceof AddInterviewActivity);
            app.tap("btn_yes");
            assertEquals("请设置面试地址", AppDriver.toast());
        } finally {
            agency.address = address;
        }
        // Going back and opening the action again loads the form anew, now with the restored
        // address.
        app.back();
        tapAction("面试");
        app.waitFor("the agency's address", d -> address.equals(d.text("tv_address")));
        app.tap("btn_yes");
        assertEquals("请选择面试时间", AppDriver.toast());
        String today = LocalDate.now().toString();
        app.tapDescription(today);
        assertNotNull(app.findText("00分")); // on the hour
        // Picks hour 10 and minute 30, so the field reads today's date followed by " 10:30".
        app.tapText("10时").tapText("30分").tap("picker_submit");
        assertEquals(today + " 10:30", app.text("tv_time"));
        app.tap("btn_yes");
        assertEquals("请填写备注", AppDriver.toast());
        // The remainder modulo 100000 keeps the suffix to at most five digits while still varying
        // between runs.
        String remark = "带简历 " + System.currentTimeMillis() % 100000;
        app.type("et_reason", remark).tap("btn_yes");
        assertTrue(app.current() instanceof ChatActivity);
        app.waitFor("the invitation card", d -> d.findText(remark) != null && d.findText(today + " 10:30") != null);
        // The newest interview is the one just sent, for member 7 and with the restored address.
        State.Interview sent = state.interviews.get(state.interviews.size() - 1);
        assertEquals(7, sent.memberId);
        assertEquals(address, sent.address);
    }

    @Test
    public void job33_modelAnswersInterviewAndAgentDirectorSeesIt() throws Exception {
        String refused = "周末面试 " + System.currentTimeMillis() % 100000;
        // Two invitations from member 4 to member 7 are created through the API before login; the
        // second response gives the id that is checked after accepting.
        AppDriver.request(4, "im/v2/sendInterview", "memberId", "7", "interviewTime", "2026-12-20 14:00",
                "address", "北京市朝阳区建国路88号", "remarks", refused);
        String remark = "穿正装 " + System.currentTimeMillis() % 100000;
        String sent = AppDriver.request(4, "im/v2/sendInterview", "memberId", "7", "interviewTime", "2026-12-21 14:00",
                "address", "北京市朝阳区建国路88号", "remarks", remark);
        int id = new JsonParser().parse(sent).getAsJsonObject().getAsJsonObject("data").get("id").getAsInt();
        openChat("13800000007", false, "赵经纪人");
        app.waitFor("the invitations", d -> d.findText(refused) != null);
        // Refusing the first invitation shows the refuse stamp on its detail.
        app.tapText(refused).tap("btn_refuse");
        app.waitFor("the refuse stamp", d -> d.find("img_interview_state") != null);
        assertStamp(R.drawable.img_refuse);
        app.back();
        app.waitFor("the invitation", d -> d.findText(remark) != null);
        app.tapText(remark);
        assertTrue(app.current() instanceof ToastInterviewActivity);
        app.waitFor("the invitation's detail", d -> "赵经纪人".equals(d.text("tv_name")));
        assertEquals("2026-12-21 14:00", app.text("tv_time"));
        app.tap("btn_accept");
        app.waitFor("the accept stamp", d -> d.find("img_interview_state") != null);
        assertStamp(R.drawable.img_accept);
        assertNull(app.find("btn_refuse"));
        // Only the entry with the accepted id is checked, and its modelStatus must be 1.
        for (State.Interview i : state.interviews) if (i.id == id) assertEquals(1, i.modelStatus);

        // As member 4 the same invitation shows the accept stamp and no accept button, since it
        // has already been answered.
        app.close();
        openChat("13800000004", true, "小丽");
        app.waitFor("the invitation", d -> d.findText(remark) != null);
        app.tapText(remark);
        app.waitFor("the accept stamp", d -> d.find("img_interview_state") != null);
        assertStamp(R.drawable.img_accept);
        assertNull(app.find("btn_accept"));
    }

    /**
     * Compares the resource id that Robolectric records when the drawable was created, rather than
     * comparing drawable objects.
     */
    private void assertStamp(int drawable) {
        ImageView stamp = (ImageView) app.find("img_interview_state");
        assertEquals(drawable, shadowOf(stamp.getDrawable()).getCreatedFromResId());
    }
}

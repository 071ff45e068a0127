/*
 * Checks the work tab's team features under Robolectric: reviewing interviews, joining a team by
 * scanning its QR code, handling join applications, team and member lists, and company sales
 * lists. It also holds helpers SignJobTest imports: clearing the WorkFragment singleton, reaching
 * the server's State, creating members, and reading which image an ImageView shows. Tests seed
 * State directly, log in through AppDriver, tap views by id or text, wait on predicates, and then
 * assert on both screen text and the State objects the server changed.
 */
package test.jimei.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.reflect.Field;

import jimei.server.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import test.jimei.AppDriver;
import test.jimei.R;
import test.jimei.activity.work.CheckInStatisticsActivity;
import test.jimei.activity.work.ScanQRCodeActivity;
import test.jimei.activity.work.TeamManageActivity;
import test.jimei.activity.work.TeamMemberActivity;
import test.jimei.fragment.shouYe.WorkFragment;

/** Jobs 34-40: interview review, joining a team by its QR code, join applications, team lists and company sales. */
@RunWith(RobolectricTestRunner.class)
public class TeamJobTest {
    /**
     * A new driver for each test instance, released in close().
     */
    private final AppDriver app = new AppDriver();

    @Before
    public void freshProcess() throws Exception {
        freshWorkTab();
    }

    @After
    public void close() {
        app.close();
    }

    /** A new process's work tab: the app keeps one WorkFragment, with its scan and sign-in state, for the process's life. */
    static void freshWorkTab() throws Exception {
        // The static field is reached by reflection and set to null on a null receiver, so the
        // next work tab builds a fresh WorkFragment as a new process would.
        Field instance = WorkFragment.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    static State st() {
        // The live server state: objects taken from it are the ones the server changes, so tests
        // can read a status field right after a tap.
        return AppDriver.server().state();
    }

    /** A member the test needs, with photos so that the home tab asks for no profile. */
    static State.Member member(String phone, String role, String name) {
        State.Member m = new State.Member();
        // Ids come from the state's shared counter, so members made here never clash with seeded
        // ones.
        m.id = st().newId();
        m.phone = phone;
        m.roleCode = role;
        m.nickname = name;
        m.createTime = "2026-11-20 10:00:00";
        // The photo path is built on the server's base, so the app can load it from the running
        // server.
        m.images.add(st().base + "img/p71.png");
        st().members.add(m);
        return m;
    }

    /** An interview that agent director 4 sent and the model accepted, as jobs 32-33 leave it in the chat. */
    static State.Interview acceptedInterview(String phone, String name) {
        State.Interview i = new State.Interview();
        i.id = st().newId();
        i.agentId = 4;
        // The interview's member is created here too, as a model.
        i.memberId = member(phone, "model", name).id;
        i.modelStatus = 1;
        i.addTime = "2026-12-17 10:00:00";
        st().interviews.add(i);
        return i;
    }

    /** A model's application to join team 101 under director 2, as job 35 leaves it. */
    static State.Apply application(String phone, String name) {
        State.Apply a = new State.Apply();
        a.id = st().newId();
        a.teamId = 101;
        // Each application makes its own new model member.
        a.memberId = member(phone, "model", name).id;
        a.superiorId = 2;
        a.addTime = "2026-12-17 09:00:00";
        st().applies.add(a);
        return a;
    }

    /** The pull-to-load list that a shown row is in. */
    static SmartRefreshLayout pulled(View row) {
        while (row != null && !(row instanceof SmartRefreshLayout)) row = row.getParent() instanceof View ? (View) row.getParent() : null;
        return (SmartRefreshLayout) row;
    }

    /** The image resource an ImageView shows. */
    static int shown(ImageView v) {
        // The drawable's shadow records the resource id it was built from, which is compared
        // against R.drawable ids.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** The scan screen answers as the camera would: the text it read, or nothing (RESULT_CANCELED). */
    void scan(String text) throws Exception {
        Activity scanner = app.current();
        // Fails early if the tap did not open the scanner.
        assertTrue(scanner instanceof ScanQRCodeActivity);
        // With no text, no result is set, so the caller gets Activity's default RESULT_CANCELED.
        if (text != null) scanner.setResult(Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
        scanner.finish();
        // Settling delivers the result to the screen that started the scan.
        app.settle();
    }

    @Test
    public void agentDirectorPassesAnInterviewTheModelAccepted() throws Exception {
        State.Interview interview = acceptedInterview("13916000001", "面试甲");

        app.loginAs("13800000004", true, null).tap("tab_work");
        // The red dot shows that an interview awaits review.
        app.waitFor("the red dot", d -> shown((ImageView) d.find("img_interview_review")) == R.drawable.icon_work_interview_point);
        app.tap("mc_interview_review_agent_director");
        app.waitFor("the interview", d -> d.findText("面试甲") != null);
        app.tapIn("面试甲", "tv_confirm");
        app.waitFor("the result", d -> d.findText("面试认证成功!") != null);
        assertEquals(1, interview.status);
        app.tap("tv_confirm");
        app.waitFor("the passed tab", d -> d.findText("面试甲") != null);
    }

    @Test
    public void refusingAnInterviewNeedsAReason() throws Exception {
        State.Interview interview = acceptedInterview("13916000002", "面试乙");

        app.loginAs("13800000004", true, null).tap("tab_work").tap("mc_interview_review_agent_director");
        app.waitFor("the interview", d -> d.findText("面试乙") != null);
        app.tapIn("面试乙", "tv_refuse").tap("btn_yes");
        assertEquals("请输入拒绝原因", AppDriver.toast());
        app.type("et_reason", "形象不符").tap("btn_yes");
        // Refusing stores both the status and the typed reason on the interview.
        assertEquals(2, interview.status);
        assertEquals("形象不符", interview.reason);
        app.tap("cl_refused");
        app.waitFor("the refused tab", d -> d.findText("面试乙") != null);
    }

    @Test
    public void modelJoinsATeamByScanningItsCode() throws Exception {
        State.Member model = member("13916000003", "model", "扫码甲");
        app.loginAs(model.phone, false, null).tap("tab_work");
        app.tap("img_scan");
        // The code text is the team id and the superior id joined by an underscore, as the stored
        // application's teamId 101 and superiorId 2 show.
        scan("101_2");
        app.waitFor("the join question", d -> d.findText("你确定加入李店长的星光酒吧团队吗?") != null);
        app.tap("btn_yes");
        app.waitFor("the result", d -> d.findText("申请加入团队成功！") != null);
        State.Apply apply = st().applies.stream().filter(a -> a.memberId == model.id).findFirst().get();
        assertEquals(101, apply.teamId);
        assertEquals(2, apply.superiorId);
        // tv_next dismisses the result before scanning the same code again.
        app.tap("tv_next").tap("img_scan");
        scan("101_2");
        app.tap("btn_yes"); // 148: applied already
        app.waitFor("the failure", d -> d.findText("申请加入团队失败，请重试") != null);
        // The second try adds no application.
        assertEquals(1, st().applies.stream().filter(a -> a.memberId == model.id).count());
    }

    @Test
    public void scanErrorsAreShown() throws Exception {
        State.Member model = member("13916000004", "model", "扫码乙");
        app.loginAs(model.phone, false, null).tap("tab_work");
        app.tap("img_scan");
        // A cancelled scan gives an empty result and a toast.
        scan(null);
        assertEquals("扫描结果为空", AppDriver.toast());
        app.tap("img_scan");
        scan("102_3"); // an agency's team, no shop: 107
        app.waitFor("code 107", d -> d.findText("当前二维码无效") != null);
        app.tap("tv_next").tap("tip_scan");
        scan("101_6"); // a model is no manager: 147
        app.waitFor("code 147", d -> d.findText("商家管理人信息不符合") != null);
        // None of the three failed scans created an application.
        assertTrue(st().applies.stream().noneMatch(a -> a.memberId == model.id));
    }

    @Test
    public void bossShowsTheTeamQrCodeThatAModelScans() throws Exception {
        app.loginAs("13800000001", true, null).tap("tab_work").tap("mc_qr_code_director");
        app.waitFor("the QR image", d -> ((ImageView) d.find("img_qr_code")).getDrawable() != null);
        // the bitmap decoded from the server's PNG, as handed to Glide (what is drawn is its scaled copy)
        Object request = app.find("img_qr_code").getTag(app.id("glide_custom_view_target_tag"));
        // Glide's request keeps its source in the model field; reading it by reflection gets the
        // decoded bitmap before any scaling, which the QR reader needs.
        Field glideModel = request.getClass().getDeclaredField("model");
        glideModel.setAccessible(true);
        Bitmap qr = (Bitmap) glideModel.get(request);
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // ARGB pixels are turned into luminance, binarized with HybridBinarizer, and decoded by
        // ZXing's QRCodeReader.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // By the same team_superior form, the boss's code is team 101 with superior 1.
        assertEquals("101_1", text);

        State.Member model = member("13916000005", "model", "扫码丙");
        app.switchTo(model.phone, false).tap("tab_work").tap("img_scan");
        // Scanning the decoded text as a model proves the code joins the boss's team.
        scan(text);
        app.waitFor("the join question", d -> d.findText("你确定加入王老板的星光酒吧团队吗?") != null);
    }

    @Test
    public void withoutATeamThereIsNoQrCode() throws Exception {
        State.Member director = member("13916000006", "director", "无团队店长");
        app.loginAs(director.phone, true, null).tap("tab_work").tap("mc_qr_code_director");
        app.waitFor("the hint", d -> "您尚无团队，请联系客服".equals(AppDriver.toast()));
        // No image was loaded when there is no team.
        assertNull(((ImageView) app.find("img_qr_code")).getDrawable());
    }

    @Test
    public void bossAcceptsAJoinApplication() throws Exception {
        // Ten passed applications, numbered 10 to 19, fill the first page of the passed tab.
        for (int i = 10; i < 20; i++) { // members taken on before: a full first page on the passed tab
            State.Apply taken = application("139160001" + i, "已通过" + i);
            taken.status = 1;
            st().member(taken.memberId).images.clear(); // kept out of the home tab's model lists
        }
        State.Apply apply = application("13916000007", "申请甲");

        app.loginAs("13800000001", true, null).tap("tab_work");
        app.waitFor("the red dot", d -> shown((ImageView) d.find("img_work_apply")) == R.drawable.icon_work_examine2);
        app.tap("mc_work_apply_director");
        app.waitFor("the application", d -> d.findText("申请甲") != null);
        app.waitFor("the passed tab's one page", d -> d.findText("已通过19") != null);
        // The passed tab's list is kept so the test can check that the same list later reloads.
        SmartRefreshLayout passed = pulled(app.findText("已通过19"));
        app.tapIn("申请甲", "tv_confirm");
        app.waitFor("the result", d -> d.findText("团队申请处理成功!") != null);
        assertEquals(1, apply.status);
        // Accepting also places the member in shop 201.
        assertEquals(201, st().member(apply.memberId).shopId);
        app.tap("tv_confirm");
        // The accepted row appears in the same passed list, which shows the list reloaded after
        // the dialog.
        app.waitFor("the passed tab", d -> pulled(d.findText("申请甲")) == passed);
        passed.autoLoadMore(); // the reload made two pages of them
        RecyclerView rows = passed.findViewById(R.id.rv);
        // More than ten rows means the second page loaded: eleven passed applications in total.
        app.waitFor("the second page", d -> rows.getAdapter().getItemCount() > 10);
    }

    @Test
    public void directorRefusesAJoinApplicationWithAReason() throws Exception {
        State.Apply apply = application("13916000008", "申请乙");

        app.loginAs("13800000002", true, null).tap("tab_work").tap("mc_work_apply_director");
        app.waitFor("the application", d -> d.findText("申请乙") != null);
        app.tapIn("申请乙", "tv_refuse").tap("btn_yes");
        assertEquals("请输入拒绝原因", AppDriver.toast());
        app.type("et_reason", "人员已满").tap("btn_yes");
        app.waitFor("the result", d -> d.findText("团队申请处理成功!") != null);
        // Refusing marks the application with status 2.
        assertEquals(2, apply.status);
        app.tap("tv_confirm");
        app.waitFor("the refused tab", d -> d.findText("申请乙") != null);
    }

    @Test
    public void bossSeesTheShopTeamAMembersModelsAndTheirCheckIns() throws Exception {
        app.loginAs("13800000001", true, null).tap("tab_work").tap("mc_team_director");
        app.waitFor("the team", d -> d.findText("李店长") != null);
        app.tapText("李店长");
        assertTrue(app.current() instanceof TeamManageActivity);
        app.waitFor("the director's models", d -> d.findText("小美") != null);
        app.tapText("小美");
        assertTrue(app.current() instanceof CheckInStatisticsActivity);
        // The check-in screen opens for the tapped model, whose id comes in the intent's memberId
        // extra.
        assertEquals(6, app.current().getIntent().getIntExtra("memberId", 0));
    }

    @Test
    public void directorSeesOwnModels() throws Exception {
        app.loginAs("13800000002", true, null).tap("tab_work").tap("mc_team_director");
        assertEquals(2, app.current().getIntent().getIntExtra("memberId", 0));
        app.waitFor("the director's models", d -> d.findText("小美") != null);
    }

    @Test
    public void agentSeesAgentsAndTheirModels() throws Exception {
        app.loginAs("13800000003", true, null).tap("tab_work").tap("mc_team_agent");
        app.waitFor("the agents", d -> d.findText("赵经纪人") != null && d.findText("钱BD") != null);
        app.tapText("赵经纪人");
        assertTrue(app.current() instanceof TeamMemberActivity);
        app.waitFor("the agent's models", d -> d.findText("小美") != null);
        app.tapText("小美");
        assertTrue(app.current() instanceof CheckInStatisticsActivity);
    }

    @Test
    public void agentDirectorSeesOwnModels() throws Exception {
        app.loginAs("13800000004", true, null).tap("tab_work").tap("mc_team_agent_director");
        // The agent director's list opens straight on TeamMemberActivity, with no team screen
        // before it.
        assertTrue(app.current() instanceof TeamMemberActivity);
        app.waitFor("the models", d -> d.findText("小美") != null);
    }

    @Test
    public void companySalesListTheWorkingModels() throws Exception {
        State.Member model = member("13916000009", "model", "销售甲");
        // A working model: placed at shop 201 in team 101, under superior 1, with agent 4.
        model.shopId = 201;
        model.teamId = 101;
        model.superiorId = 1;
        model.agentId = 4; // 赵经纪人, an agent director of agent 3's team
        app.loginAs("13800000001", true, null).tap("tab_work").tap("mc_company_sale_director");
        app.waitFor("the boss's working models", d -> d.findText("销售甲") != null);
        // The agency side lists the same model through its agent.
        app.switchTo("13800000003", true).tap("tab_work").tap("mc_work_girl_agent");
        app.waitFor("the agency's working models", d -> d.findText("销售甲") != null);
        app.tapText("销售甲");
        assertTrue(app.current() instanceof CheckInStatisticsActivity);
    }
}

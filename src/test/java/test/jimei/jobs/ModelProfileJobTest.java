/*
 * Tests the model profile: a new model filling in her editor, the order of its checks, how each
 * role sees a model's profile and what its chat button does, and other roles editing their own
 * name and picture. Gallery picks are answered ahead of time by pick, which writes small PNG files
 * and registers them as the result of the next PictureSelectorActivity. Changes are checked both
 * on screen and in the server's shared State, and tests that change seed rows restore them in a
 * finally block.
 */
package test.jimei.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import jimei.server.State;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import test.jimei.AppDriver;
import test.jimei.activity.MainActivity;
import test.jimei.activity.im.ChatActivity;
import test.jimei.activity.model.EditModelInfoActivity;
import test.jimei.activity.model.ModelDetailActivity;
import test.jimei.activity.wode.EditOtherInfoActivity;
import test.jimei.widget.stackcardviewgroup.DefineLeftLayoutManager;

@RunWith(RobolectricTestRunner.class)
public class ModelProfileJobTest {
    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    /** Answers the next gallery with n small pictures, as PictureSelector returns the chosen ones. */
    private void pick(int n) throws Exception {
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Each pick is an 8x8 PNG in the app's cache dir named by its index, so a later pick
            // overwrites the files of an earlier one.
            File f = new File(app.app().getCacheDir(), "pick" + i + ".png");
            try (OutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            LocalMedia media = new LocalMedia();
            media.setPath(f.getAbsolutePath());
            media.setMimeType("image/png");
            chosen.add(media);
        }
        // The answer must be registered before the gallery opens, so callers run pick before the
        // tap that opens it.
        app.answer(PictureSelectorActivity.class.getName(), PictureSelector.putIntentResult(chosen));
        app.idle(800); // the gallery ignores a second open within 800 ms
    }

    private void confirm(String toast) throws Exception {
        app.tap("tv_confirm");
        assertEquals(toast, AppDriver.toast());
    }

    /** From the start, a new model invited by MODL0006 opens the profile editor through the home dialog. */
    private void newModelEdits(String phone) throws Exception {
        app.loginAs(phone, false, "MODL0006");
        app.tap("tv_next"); // the dialog of a profile without photos
        assertTrue(app.current() instanceof EditModelInfoActivity);
        app.waitFor("the profile", d -> phone.equals(d.text("et_phone")));
    }

    private int photos() {
        return ((RecyclerView) app.find("rv_photo")).getAdapter().getItemCount() - 1; // less the add cell
    }

    @Test
    public void newModelCompletesHerProfileWithPhotosTagsAndPickers() throws Exception {
        String phone = "13912000001";
        newModelEdits(phone);
        // The picture is set up before img_face opens the gallery and becomes the head portrait.
        pick(1);
        app.tap("img_face");
        app.type("et_nickname", "新模特12");
        app.tap("img_add_tag");
        app.waitFor("the tags", d -> d.findText("甜美") != null);
        // Three tags, the most the dialog accepts.
        app.tapText("甜美").tapText("会唱歌").tapText("温柔").tap("btn_confirm");
        pick(6);
        app.tap("img_photo"); // the add cell
        // photos() subtracts the add cell, so six pictures means 7 adapter items.
        app.waitFor("six photos", d -> photos() == 6);
        // Each picker takes the tapped value, or its preselected one where nothing is tapped, as
        // for both cities.
        app.tap("cl_height").tapText("170").tap("picker_submit");
        app.tap("cl_weight").tapText("48").tap("picker_submit");
        app.tap("cl_now_city").tap("picker_submit");
        app.tap("cl_hope_city").tap("picker_submit");
        app.tap("cl_hope_salary").tapText("15").tap("picker_submit");
        confirm("资料修改成功");

        State.Member me = AppDriver.server().state().memberByPhone(phone);
        assertEquals("新模特12", me.nickname);
        // The portrait now points under upload/files/, so the picked file was uploaded.
        assertTrue(me.headPortrait.contains("upload/files/"));
        assertEquals(6, me.images.size());
        assertEquals(List.of("甜美", "会唱歌", "温柔"), me.tags);
        assertEquals("170", me.height);
        app.tap("tab_wode");
        assertEquals("新模特12", app.text("tv_nick_name"));

        // the list that shops browse (bossBrowsesModelsSigningNowAndAll walks its screen)
        String token = app.app().getSharedPreferences("USER_FILE", 0).getString("TOKEN", "").replace("\"", "");
        // Asks the server directly for up to 100 models with intention=true and checks the new
        // nickname is in the body.
        URLConnection list = new URL(AppDriver.server().baseUrl() + "member/v2/getBaseModelList?page=1&limit=100&intention=true").openConnection();
        list.setRequestProperty("Authorization", token);
        try (InputStream in = list.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("新模特12"));
        }
    }

    @Test
    public void profileChecksComeInOrderAndTagsAreOneToThree() throws Exception {
        newModelEdits("13912000002"); // a new member has the server's default head portrait: no "请上传头像"
        // An emptied nickname is the first check; once it is filled, the missing tags come next.
        app.type("et_nickname", "");
        confirm("请填写昵称");
        app.type("et_nickname", "新模特12b");
        confirm("请添加个性标签");
        app.tap("img_add_tag");
        app.waitFor("the tags", d -> d.findText("甜美") != null);
        app.tap("btn_confirm");
        assertEquals("至少选择一个标签", AppDriver.toast());
        // A fourth tag is refused with a toast and three stay chosen, so the dialog then confirms.
        app.tapText("甜美").tapText("会唱歌").tapText("温柔").tapText("高挑");
        assertEquals("最多能选三个标签", AppDriver.toast());
        app.tap("btn_confirm");
        pick(5);
        app.tap("img_photo");
        app.waitFor("five photos", d -> photos() == 5);
        // Five photos fall below the six to nine required.
        confirm("请添加6~9张照片");
    }

    /** From the start, a member of that role opens 小丽's profile from the home's models. */
    private void openXiaoLi(String phone, boolean business, String... tabs) throws Exception {
        app.loginAs(phone, business, null);
        // Tabs are tapped in the given order before the model's row is looked for in rv.
        for (String tab : tabs) app.tap(tab);
        app.tapRow("rv", "tv_name", "小丽");
        assertTrue(app.current() instanceof ModelDetailActivity);
        app.waitFor("the profile", d -> "小丽".equals(d.text("et_nickname")));
    }

    @Test
    public void bossViewsModelProfileAndMayChat() throws Exception {
        openXiaoLi("13800000001", true, "cl_all_model");
        assertEquals("163cm", app.text("tv_height"));
        assertEquals("46kg", app.text("tv_weight"));
        assertEquals("上海市", app.text("tv_now_city"));
        assertEquals("不限", app.text("tv_hope_city"));
        assertEquals("10k", app.text("tv_hope_salary"));
        assertEquals(List.of("温柔"), app.rows("rv_tag", "tv_tag"));
        RecyclerView stack = (RecyclerView) app.find("rv_photo");
        assertTrue(stack.getLayoutManager() instanceof DefineLeftLayoutManager);
        // All six of her photos are in the stack, laid out as overlapping cards by
        // DefineLeftLayoutManager.
        assertEquals(6, stack.getAdapter().getItemCount());
        assertTrue(stack.getChildCount() > 1); // cards laid one upon another
        // The last child is drawn on top; it must have height and fit inside the stack.
        View front = stack.getChildAt(stack.getChildCount() - 1);
        assertTrue(front.getHeight() > 0 && front.getBottom() <= stack.getHeight());
        assertEquals("立即沟通", app.text("tv_confirm"));
    }

    @Test
    public void agentAndBdSeeNoChatButton() throws Exception {
        openXiaoLi("13800000003", false, "cl_bd_shop", "cl_bd_model"); // an agent starts on the shops
        // find returns null, so no chat button exists for an agent.
        assertEquals(null, app.find("tv_confirm"));
        app.close();
        // Clearing USER_FILE ends the agent's session before the BD director logs in.
        app.app().getSharedPreferences("USER_FILE", 0).edit().clear().commit();
        openXiaoLi("13800000005", false, "cl_bd_shop", "cl_bd_model");
        assertEquals(null, app.find("tv_confirm"));
    }

    @Test
    public void bossAsksForModelThroughRecommendedAgent() throws Exception {
        openXiaoLi("13800000001", true, "cl_all_model");
        app.tap("tv_confirm");
        app.waitFor("the agents", d -> d.findText("赵经纪人") != null);
        app.tap("btn_confirm");
        // Confirming without a chosen agent is refused; choosing one opens a chat titled with that
        // agent's name.
        assertEquals("请选择一位经纪人", AppDriver.toast());
        app.tapText("赵经纪人").tap("btn_confirm");
        assertTrue(app.current() instanceof ChatActivity);
        assertEquals("赵经纪人", app.text("page_title"));
        // The greeting and the shop and model cards arrive from the server in that chat.
        app.waitFor("the cards the server sent", d -> d.findText("您好，我是经纪人赵经纪人，很高兴为您服务！") != null
                && "星光酒吧".equals(d.text("tv_address")) && "小丽".equals(d.text("tv_name")));
    }

    @Test
    public void shopWithoutPositionIsLedToWorkTab() throws Exception {
        State.Position only = AppDriver.server().state().position(403);
        // The state outlives this test, so the finally block sets position 403 back to 1 whatever
        // happens.
        only.status = 0; // shop 202 stops its only position
        try {
            openXiaoLi("13800000009", true, "cl_all_model");
            app.tap("tv_confirm");
            app.tap("tv_right_now");
            assertTrue(app.current() instanceof MainActivity);
            // The dialog's button leads back to MainActivity with the work tab selected.
            assertTrue(app.find("tab_work").isSelected());
        } finally {
            only.status = 1;
        }
    }

    @Test
    public void agentDirectorChatsWithModelFromProfile() throws Exception {
        // No tab is tapped: the agent director's home already lists the models.
        openXiaoLi("13800000004", false);
        app.tap("tv_confirm");
        assertTrue(app.current() instanceof ChatActivity);
        // The chat opens with the model herself, not with an agent.
        assertEquals("小丽", app.text("page_title"));
    }

    @Test
    public void otherRolesEditNicknameAndHeadPortrait() throws Exception {
        State.Member agent = AppDriver.server().state().member(3);
        // Agent 3's nickname and picture are kept and put back in finally, since the state
        // outlives the test.
        String nickname = agent.nickname, face = agent.headPortrait;
        try {
            app.loginAs("13800000003", false, null);
            app.tap("tab_wode").tap("mc_info");
            assertTrue(app.current() instanceof EditOtherInfoActivity);
            pick(1);
            app.tap("img_face");
            app.type("et_nickname", "");
            // An empty nickname is refused with a toast.
            app.tap("tv_save");
            assertEquals("请填写昵称", AppDriver.toast());
            app.type("et_nickname", "张总13");
            app.tap("tv_save");
            assertEquals("资料修改成功", AppDriver.toast());
            assertTrue(app.current() instanceof MainActivity);
            assertEquals("张总13", app.text("tv_nick_name"));
            assertEquals("张总13", agent.nickname);
            assertTrue(agent.headPortrait.contains("upload/files/"));
        } finally {
            agent.nickname = nickname;
            agent.headPortrait = face;
        }
        State.Member other = AppDriver.member("13914000009", "agent");
        // With an empty head portrait and no new picture, saving the nickname alone still
        // succeeds.
        other.headPortrait = ""; // no picture yet
        // switchTo logs in this member through the non-business login.
        app.switchTo(other.phone, false).tap("tab_wode").tap("mc_info");
        app.type("et_nickname", "王经纪").tap("tv_save");
        assertEquals("资料修改成功", AppDriver.toast());
        assertEquals("王经纪", other.nickname);
    }
}

/*
 * Drives the help screens reached from the profile tab: contact, the paged and searchable help
 * articles, the feedback form and the cache dialog. Each test logs in its own agent director
 * through myPage, then checks what the screens show and, for feedback, what reached the server's
 * State. The @After hook closes the app so the next test starts anew.
 */
package test.jimei.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jimei.server.State;
import test.jimei.AppDriver;
import test.jimei.activity.MainActivity;
import test.jimei.activity.wode.ContactUsActivity;
import test.jimei.activity.wode.SuggestActivity;

/** Jobs 59-62: contact, the help articles, feedback and the settings' cache. */
@RunWith(RobolectricTestRunner.class)
public class HelpJobTest {
    private final AppDriver app = new AppDriver();
    /**
     * Reached through the static AppDriver.server(), so it outlives this test instance, and
     * nothing this class adds to it is removed.
     */
    private final State st = AppDriver.server().state();

    @After
    public void close() {
        app.close();
    }

    /**
     * Logs in a member made for this phone as an agent director, through the business login with
     * no invitation code, and opens the profile tab; each test passes its own phone so their
     * members differ.
     */
    private AppDriver myPage(String phone) throws Exception {
        return app.loginAs(AppDriver.member(phone, "agent_director").phone, true, null).tap("tab_wode");
    }

    @Test
    public void contactUsOpensAndGoesBack() throws Exception {
        myPage("13919100001").tap("cl_contact");
        assertTrue(app.current() instanceof ContactUsActivity);
        assertTrue(app.findText("联系我们") != null);
        app.tapText("返回");
        assertTrue(app.current() instanceof MainActivity);
    }

    @Test
    public void helpArticlesPageExpandAndSearch() throws Exception {
        // Locking the state makes the check and the adds one step for any code that locks the same
        // object, and the guard seeds the eight articles only once per state.
        synchronized (st) {
            if (st.documents.stream().noneMatch(d -> d.title.startsWith("帮助"))) {
                for (int i = 1; i <= 8; i++) {
                    State.Doc d = new State.Doc();
                    d.id = 900 + i;
                    d.categoryId = 5;
                    d.title = "帮助" + i;
                    // Article 1 repeats its sentence 12 times so its text runs past two lines; the
                    // others say it once.
                    d.content = "<p>" + "这是一段很长的帮助说明，".repeat(i == 1 ? 12 : 1) + "</p>";
                    st.documents.add(d);
                }
            }
        }
        myPage("13919100002").tap("cl_my_function");
        RecyclerView rv = (RecyclerView) app.find("rv");
        // The first page gives 10 adapter items and one load-more brings 11; both waits depend on
        // those counts.
        app.waitFor("the first page", d -> rv.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) app.find("refresh_view")).autoLoadMore();
        app.waitFor("the second page", d -> rv.getAdapter().getItemCount() == 11);
        rv.scrollToPosition(3);
        app.settle();
        // Position 3 is expected to hold the long article 1: its content starts clipped to 2
        // lines, and tapping its title lifts the limit to Integer.MAX_VALUE.
        TextView content = rv.findViewHolderForAdapterPosition(3).itemView.findViewById(app.id("tv_content"));
        assertEquals(2, content.getMaxLines());
        app.tapText("帮助1");
        assertEquals(Integer.MAX_VALUE, content.getMaxLines());
        // Searching with an empty box gives a toast; a keyword narrows the list to one article,
        // and searching again while results show gives another toast.
        app.tap("img_search");
        assertEquals("请输入关键字", AppDriver.toast());
        app.type("et_search", "提现").tap("img_search");
        app.waitFor("the search result", d -> rv.getAdapter().getItemCount() == 1);
        assertEquals("如何提现", app.text("tv_title"));
        app.tap("img_search");
        assertEquals("已为您展示搜索结果", AppDriver.toast());
    }

    @Test
    public void sendFeedbackWithPhoto() throws Exception {
        myPage("13919100003").tap("cl_my_suggest");
        assertTrue(app.current() instanceof SuggestActivity);
        app.tap("cl_type").tapText("投诉工资问题").tap("picker_submit");
        assertEquals("投诉工资问题", app.text("tv_type"));
        app.type("et_title", "工资未结").type("et_reason", "上月工资未发放");
        app.tap("img_photo").pickImages(1);
        RecyclerView photos = (RecyclerView) app.find("rv_photo");
        app.waitFor("the uploaded photo", d -> photos.getAdapter().getItemCount() == 2);
        app.tap("btn_submit");
        app.waitFor("the success", d -> "提交成功，工作人员将在1-2个".equals(d.text("tv_tip")));
        app.tap("tv_next");
        assertTrue(app.current() instanceof MainActivity);
        // The report made by this submit is taken to be the last one in the list.
        State.Report r = st.reports.get(st.reports.size() - 1);
        assertEquals(st.memberByPhone("13919100003").id, r.memberId);
        JsonObject b = r.body;
        assertEquals("投诉工资问题", b.get("remarks").getAsString());
        assertEquals("工资未结", b.get("dataValue").getAsString());
        assertEquals("上月工资未发放", b.get("reason").getAsString());
        assertEquals("user", b.get("sceneEnum").getAsString());
        String image = b.get("image").getAsString();
        // The upload key is the text after the last slash with the final character cut off: for
        // 'x/files/k7' plus one trailing character it is 'k7'.
        assertTrue(image, st.uploads.containsKey(image.substring(image.lastIndexOf('/') + 1, image.length() - 1)));
    }

    @Test
    public void feedbackNeedsTypeAndTitle() throws Exception {
        myPage("13919100004").tap("cl_my_suggest");
        int reports = st.reports.size();
        app.tap("btn_submit");
        assertEquals("请选择问题类型", app.text("tv_tip"));
        // Closing the tip and taking the picker's preselected type makes the title the next check;
        // the unchanged count shows neither submit stored a report.
        app.tap("tv_next").tap("cl_type").tap("picker_submit").tap("btn_submit");
        assertEquals("请输入问题标题", app.text("tv_tip"));
        assertEquals(reports, st.reports.size());
    }

    @Test
    public void clearCacheShowsItsDialog() throws Exception {
        myPage("13919100005").tap("cl_my_setting").tap("cl_clear_cache");
        assertEquals("清理缓存成功", app.text("tip_pls"));
        app.tap("tv_right_now");
        // The dialog's button removes the dialog, so its tip view is no longer found.
        assertNull(app.find("tip_pls"));
    }
}

/*
 * Checks the family screen, its earnings detail and the invitation sharing, seeding members,
 * inviter links and bills straight into the server state before logging in. Lists are read through
 * the "rv" RecyclerView and paged by triggering load-more on the refresh layout. The sharing tests
 * turn on activity checks so the WeChat SDK's intents resolve to nothing, then read the SDK's log
 * for its failure. They then decode the QR code on the saved or shown poster and compare its share
 * code.
 */
package test.jimei.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.InputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import jimei.server.State;
import test.jimei.AppDriver;
import test.jimei.activity.model.ModelDetailActivity;
import test.jimei.activity.wode.FamilyProfitDetailActivity;
import test.jimei.network.ApiUrl;

/**
 * Jobs 54-58: the family, its earnings, and sharing the invitation. Real bitmaps (native graphics):
 * the WeChat SDK refuses the legacy stand-in's uncompressed share thumbnail before it looks for WeChat.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FamilyJobTest {
    private final AppDriver app = new AppDriver();
    private final State st = AppDriver.server().state();

    @After
    public void close() {
        app.close();
    }

    /**
     * Creates a member and sets its inviter; the family counts and lists come from these links.
     */
    private State.Member invited(State.Member inviter, String phone, String role) {
        State.Member m = AppDriver.member(phone, role);
        m.inviterId = inviter.id;
        return m;
    }

    private RecyclerView list() {
        return (RecyclerView) app.find("rv");
    }

    /**
     * autoLoadMore on the SmartRefreshLayout asks the screen for the next page, as scrolling to
     * the end would.
     */
    private void loadMore() {
        ((SmartRefreshLayout) app.find("refresh_view")).autoLoadMore();
    }

    @Test
    public void familyShowsEarningsCountsAndMembersPageByPage() throws Exception {
        State.Member me = AppDriver.member("13919000001", "agent_director");
        State.Member model = invited(me, "13919000002", "model");
        model.images.add(st.base + "img/m1.png");
        invited(model, "13919000003", "model");
        invited(me, "13919000004", "agent_director");
        // Nine more models for i from 5 to 13, zero-padded to keep eleven digits: i = 5 gives
        // "13919000005" and i = 12 gives "13919000012".
        for (int i = 5; i <= 13; i++) invited(me, "139190000" + (i < 10 ? "0" : "") + i, "model");
        // The two signed bills of 5 and 2 make the 7.00 shown; the invite bill of 5 does not count
        // toward that total.
        st.bill(me.id, "signed", "家族成员集镁成功", 5, model.id);
        st.bill(me.id, "signed", "家族管理集镁成功", 2, model.id);
        st.bill(me.id, "invite", "邀请新用户注册红包奖励", 5, model.id);
        app.loginAs(me.phone, true, null).tap("tab_wode").tap("cl_my_family");
        app.waitFor("the family", d -> "7.00".equals(d.text("tv_money")));
        // One invited agent director counts as a manager, and the ten models invited directly (one
        // plus nine) count as members; the model invited through another model is not among them.
        assertEquals("1人", app.text("tv_manage_num"));
        assertEquals("10人", app.text("tv_model_num"));
        // The first page holds 11 entries and load-more adds a twelfth, for all twelve invited
        // members, including the one invited through the model.
        assertEquals(11, list().getAdapter().getItemCount());
        loadMore();
        app.waitFor("the second page", d -> list().getAdapter().getItemCount() == 12);
        // Widths above zero show the header was laid out before img_rule is tapped.
        assertTrue(app.find("tv_money").getWidth() > 0 && app.find("img_rule").getWidth() > 0);
        app.tap("img_rule");
        assertTrue(app.text("tip1").startsWith("1. 您直接邀请的好友成功签约"));
        app.tap("img_close");
        list().scrollToPosition(11);
        app.settle();
        assertEquals("1", ((TextView) list().findViewHolderForAdapterPosition(11).itemView.findViewById(app.id("tv_num"))).getText());
        app.tapText(model.nickname);
        assertTrue(app.current() instanceof ModelDetailActivity);
        app.waitFor("the member's profile", d -> model.nickname.equals(d.text("et_nickname")));
    }

    @Test
    public void familyEarningsDetailListsSigningRewardsPageByPage() throws Exception {
        State.Member me = AppDriver.member("13919000021", "agent_director");
        State.Member model = invited(me, "13919000022", "model");
        // Eleven signed bills of 5 plus one invite bill: the first page holds 10 and the second
        // adds one, for 11, so the invite bill is not listed.
        for (int i = 0; i < 11; i++) st.bill(me.id, "signed", "家族成员集镁成功", 5, model.id);
        st.bill(me.id, "invite", "邀请新用户注册红包奖励", 5, model.id);
        app.loginAs(me.phone, true, null).tap("tab_wode").tap("cl_my_family").tap("cl_detail");
        assertTrue(app.current() instanceof FamilyProfitDetailActivity);
        app.waitFor("the first page", d -> list().getAdapter().getItemCount() == 10);
        assertEquals("家族成员集镁成功", app.text("tv_type"));
        assertEquals("+5.00", app.text("tv_money"));
        loadMore();
        app.waitFor("the second page", d -> list().getAdapter().getItemCount() == 11);
    }

    /** The text of the QR code on a poster. */
    private static String qr(Bitmap poster) throws Exception {
        // Reads every pixel as an ARGB int and wraps the pixels for ZXing with a hybrid binarizer;
        // decode throws when no QR code is found, which fails the test.
        int w = poster.getWidth(), h = poster.getHeight();
        int[] px = new int[w * h];
        poster.getPixels(px, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
    }

    /** The poster that the last share saved to the gallery. */
    private Bitmap savedPoster() throws Exception {
        // The download toast must already have shown when this is called; the wait is then for the
        // saved toast.
        assertTrue(ShadowToast.showedToast("正在下载海报，请稍等..."));
        app.waitFor("the poster saved", d -> "海报已保存到相册".equals(AppDriver.toast()));
        // The number of inserts recorded by the shadow resolver becomes the id in the image Uri,
        // so after three inserts the Uri ends in "/3".
        int n = shadowOf(app.app().getContentResolver()).getInsertStatements().size();
        InputStream in = app.app().getContentResolver().openInputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(n)));
        Bitmap poster = BitmapFactory.decodeStream(in);
        try {
            in.close();
        } catch (RuntimeException e) {
            // Robolectric's file descriptor cleanup needs java.io opened to it on this JDK
        }
        return poster;
    }

    /** WeChat is not installed: the SDK's message finds no activity, and the SDK logs that it failed. */
    private void assertWeChatMissing() {
        boolean failed = false;
        // Any line under the SDK's tag that starts with "send fail" counts; the log is cleared
        // afterwards so the next share is judged only on its own lines.
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("MicroMsg.SDK.MMessageAct")) failed |= l.msg.startsWith("send fail");
        assertTrue("the WeChat SDK reports no WeChat", failed);
        ShadowLog.clear();
    }

    /** A member logged in to share: WeChat is not installed (no activity answers its intents), storage may be written. */
    private State.Member sharer(String phone) throws Exception {
        State.Member me = AppDriver.member(phone, "agent_director");
        // With activity checks on, starting an intent that no activity answers fails, which is how
        // the SDK finds WeChat missing.
        shadowOf(app.app()).checkActivities(true);
        // Storage permissions are granted up front so saving the poster to the gallery does not
        // stop at a permission request.
        shadowOf(app.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.loginAs(me.phone, true, null).tap("tab_wode");
        return me;
    }

    /** Shares through the popup that the view `open` shows: to a WeChat chat, to the timeline, then saves the poster. */
    private void share(State.Member me, String open, String chat, String timeline, String save) throws Exception {
        // Clears earlier logs so only this share's SDK lines are read.
        ShadowLog.clear();
        app.tap(open).tap(chat);
        assertWeChatMissing();
        // After the chat share the popup is gone, so the view `open` must be tapped again before
        // each further target.
        assertNull(app.find(timeline));
        app.tap(open).tap(timeline);
        assertWeChatMissing();
        app.tap(open).tap(save);
        // The text in the poster's QR code must end with this member's share code parameter.
        assertTrue(qr(savedPoster()).endsWith("shareCode=" + me.shareCode));
    }

    @Test
    public void shareFamilyInvitationToWeChatAndSaveThePoster() throws Exception {
        State.Member me = sharer("13919000031");
        app.tap("cl_my_family");
        // The family page's popup names its three targets differently from those on the my page,
        // so the view names are passed in.
        share(me, "tv_share", "img_wx", "tip_pyq", "img_save");
    }

    @Test
    public void shareFromMyPageToWeChatAndSaveThePoster() throws Exception {
        share(sharer("13919000041"), "img_share2", "tip_wx", "img_pyq", "tip_save");
    }

    @Test
    public void mySharePageShowsMyPosterAndLink() throws Exception {
        State.Member me = AppDriver.member("13919000051", "agent_director");
        app.loginAs(me.phone, true, null).tap("tab_wode").tap("cl_share");
        // The link is ApiUrl.loginShare followed by the member's share code.
        assertEquals(ApiUrl.loginShare + me.shareCode, app.text("tv_link"));
        ImageView poster = (ImageView) app.find("img_poster");
        // Waits until a bitmap drawable is set on the poster view before decoding its QR code.
        app.waitFor("the poster", d -> poster.getDrawable() instanceof BitmapDrawable);
        assertTrue(qr(((BitmapDrawable) poster.getDrawable()).getBitmap()).endsWith("shareCode=" + me.shareCode));
    }
}

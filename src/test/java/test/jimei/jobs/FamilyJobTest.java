package test.jimei.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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

import java.awt.image.BufferedImage;
import java.io.InputStream;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import jimei.server.State;
import test.jimei.AppDriver;
import test.jimei.activity.model.ModelDetailActivity;
import test.jimei.activity.wode.FamilyProfitDetailActivity;
import test.jimei.activity.wode.MyFamilyActivity;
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

    private State.Member invited(State.Member inviter, String phone, String role) {
        State.Member m = AppDriver.member(phone, role);
        m.inviterId = inviter.id;
        return m;
    }

    private RecyclerView list() {
        return (RecyclerView) app.find("rv");
    }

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
        for (int i = 5; i <= 13; i++) invited(me, "139190000" + (i < 10 ? "0" : "") + i, "model");
        st.bill(me.id, "signed", "家族成员集镁成功", 5, model.id);
        st.bill(me.id, "signed", "家族管理集镁成功", 2, model.id);
        st.bill(me.id, "invite", "邀请新用户注册红包奖励", 5, model.id);
        long t0 = System.currentTimeMillis();
        app.loginAs(me.phone, true, null);
        System.out.println("T login " + (System.currentTimeMillis() - t0));
        app.tap("tab_wode").tap("cl_my_family");
        System.out.println("T family " + (System.currentTimeMillis() - t0));
        app.waitFor("the family", d -> "7.00".equals(d.text("tv_money")));
        assertEquals("1人", app.text("tv_manage_num"));
        assertEquals("10人", app.text("tv_model_num"));
        assertEquals(11, list().getAdapter().getItemCount());
        loadMore();
        app.waitFor("the second page", d -> list().getAdapter().getItemCount() == 12);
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
}

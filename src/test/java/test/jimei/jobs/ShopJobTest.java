package test.jimei.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Address;
import android.location.Geocoder;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jimei.server.State;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import test.jimei.AppDriver;
import test.jimei.activity.AgreementActivity;
import test.jimei.activity.MainActivity;
import test.jimei.activity.shop.BusinessSettlementAvtivity;
import test.jimei.activity.shop.ChooseShopAddressActivity;

/** Jobs 16-22: shop settlement, positions and applying to them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShopJobTest.Places.class)
public class ShopJobTest {
    private final AppDriver app = new AppDriver();

    /** The map service: Robolectric's own Geocoder shadow answers no synchronous name search. */
    @Implements(Geocoder.class)
    public static class Places {
        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            List<Address> found = new ArrayList<>();
            if (name.equals("广州市体育")) {
                Address a = new Address(Locale.CHINA);
                a.setFeatureName("体育西路");
                a.setAddressLine(0, "广州市天河区体育西路9号");
                a.setLatitude(23.1372);
                a.setLongitude(113.3219);
                found.add(a);
            }
            return found;
        }
    }

    @After
    public void close() {
        app.close();
    }

    @Test
    public void newBossRegistersShopAndWaitsForReview() throws Exception {
        String phone = "13913000001";
        app.loginAs(phone, true, null);
        assertTrue(app.current() instanceof BusinessSettlementAvtivity);
        app.tap("btn_submit");
        assertEquals("请完善基本信息", AppDriver.toast());
        app.tap("cl_shop_address");
        assertEquals("请先选择城市", AppDriver.toast());

        app.type("et_duty_name", "周老板").type("et_duty_tel", phone).type("et_company_name", "月光酒吧");
        app.tap("cl_choose_city");
        app.waitFor("the cities", d -> d.find("rv1") != null && ((android.view.ViewGroup) d.find("rv1")).getChildCount() > 2);
        app.type("et_search", "广州").tap("img_search").tapText("广州市").tap("tv_comirm");
        assertEquals("广州市", app.text("tv_choose_city"));
        app.tap("cl_shop_address");
        assertTrue(app.current() instanceof ChooseShopAddressActivity);
        app.type("et_search", "体育").tap("img_search");
        app.waitFor("the places", d -> d.findText("体育西路") != null);
        app.tapText("体育西路");
        assertEquals("广州市天河区体育西路9号", app.text("tv_choose_company_address"));

        app.tap("btn_submit");
        assertEquals("请上传营业执照", AppDriver.toast());
        app.tap("img_background_license").pickImages(1);
        app.waitFor("the licence upload", d -> d.find("img_license_uploading") == null);
        app.tap("btn_submit");
        assertEquals("至少上传一张公司照片", AppDriver.toast());
        app.tap("img_photo").pickImages(2);
        app.tap("btn_submit");
        assertEquals("请阅读并同意底部的《集镁平台职位发布规则》", AppDriver.toast());
        app.tap("tv_rule");
        assertTrue(app.current() instanceof AgreementActivity);
        app.waitFor("the rules", d -> "商家入驻协议".equals(d.text("tv_title")));
        app.back().tap("tip_agree").tap("btn_submit");
        assertEquals("入驻信息提交成功，请等待审核完成！", app.text("tip_pls"));

        State.Shop shop = AppDriver.server().state().shopOf(AppDriver.server().state().memberByPhone(phone));
        assertEquals(0, shop.status);
        assertEquals("月光酒吧", shop.title);
        assertEquals("广州市", shop.city);
        assertEquals(2, shop.images.size());
        app.tap("tv_right_now");
        assertTrue(app.current() instanceof MainActivity);
        assertEquals("入驻信息审核中，请等待审核完成！", app.text("tip_pls"));
        app.tap("tv_right_now").tap("tab_wode").tap("cl_boss_info");
        assertEquals("资料已提交，请等待审核", AppDriver.toast());
    }

    @Test
    public void reviewStateFollowsTheServerAndApprovedBossEditsShop() throws Exception {
        State.Shop shop = pendingShop("13913000002");
        app.loginAs("13913000002", true, null);
        assertEquals("入驻信息审核中，请等待审核完成！", app.text("tip_pls"));
        AppDriver.server().api().reviewShop(shop.id, true);
        app.close();
        app.launch();
        app.waitFor("MainActivity", d -> d.current() instanceof MainActivity);
        assertEquals(null, app.find("tip_pls"));
        app.tap("tab_wode");
        app.waitFor("the approved badge", d -> d.find("img_is_assign") != null);
        app.tap("cl_boss_info");
        app.waitFor("the saved shop", d -> "晨星酒吧".equals(d.text("et_company_name")));
        assertFalse(app.find("et_company_name").isEnabled());
        app.tap("img_edit_name").type("et_duty_name", "周总").tap("btn_submit");
        assertEquals("资料修改成功!", app.text("tip_pls"));
        app.tap("tv_right_now");
        assertTrue(app.current() instanceof MainActivity);
        assertEquals("周总", shop.bossName);
    }

    /** A boss whose shop application waits for the platform's review. */
    private static State.Shop pendingShop(String phone) {
        State st = AppDriver.server().state();
        State.Member boss = new State.Member();
        boss.id = st.newId();
        boss.phone = phone;
        boss.roleCode = "boss";
        boss.nickname = "吴老板";
        boss.shareCode = "BOSS" + boss.id;
        boss.headPortrait = st.base + "img/face" + boss.id + ".png";
        State.Shop s = new State.Shop();
        s.id = st.newId();
        s.bossId = boss.id;
        s.title = "晨星酒吧";
        s.bossName = "吴老板";
        s.bossPhone = phone;
        s.city = "北京市";
        s.address = "东城区王府井大街1号";
        s.lat = 39.91;
        s.lng = 116.41;
        s.license = st.base + "img/license" + s.id + ".png";
        State.Img img = new State.Img();
        img.fileName = img.fileUrl = st.base + "img/shop" + s.id + ".png";
        s.images.add(img);
        synchronized (st) {
            st.members.add(boss);
            st.shops.add(s);
        }
        return s;
    }
}

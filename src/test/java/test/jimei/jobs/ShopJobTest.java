/*
 * Exercises the shop side of the app under Robolectric against the local server. It covers a new
 * boss filling in and submitting the settlement form, the review status before and after approval,
 * and a boss publishing, editing, stopping and restarting positions. It also covers a model or
 * agent director contacting a position's publisher. Static helpers at the end seed bosses, shops,
 * models, clock-in rules and positions straight into the server's State, so each test starts from
 * the records it needs. The Places shadow answers the Geocoder name lookup behind the address
 * search.
 */
package test.jimei.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Address;
import android.location.Geocoder;
import android.view.ViewGroup;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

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
import test.jimei.activity.im.ChatActivity;
import test.jimei.activity.shop.AddPositionActivity;
import test.jimei.activity.shop.BusinessSettlementAvtivity;
import test.jimei.activity.shop.ChooseShopAddressActivity;
import test.jimei.activity.shop.PostManageActivity;
import test.jimei.activity.shop.ShopDetailActivity;
import test.jimei.activity.work.ClockInSettingActivity;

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
        // Submitting an empty form stops at the basic info. The address row likewise refuses to
        // open before a city is chosen.
        app.tap("btn_submit");
        assertEquals("请完善基本信息", AppDriver.toast());
        app.tap("cl_shop_address");
        assertEquals("请先选择城市", AppDriver.toast());

        app.type("et_duty_name", "周老板").type("et_duty_tel", phone).type("et_company_name", "月光酒吧");
        app.tap("cl_choose_city");
        // The city list counts as loaded once rv1 has more than two rows.
        app.waitFor("the cities", d -> d.find("rv1") != null && ((ViewGroup) d.find("rv1")).getChildCount() > 2);
        app.type("et_search", "广州").tap("img_search").tapText("广州市").tap("tv_comirm");
        assertEquals("广州市", app.text("tv_choose_city"));
        app.tap("cl_shop_address");
        assertTrue(app.current() instanceof ChooseShopAddressActivity);
        app.type("et_search", "体育").tap("img_search");
        app.waitFor("the places", d -> d.findText("体育西路") != null);
        app.tapText("体育西路");
        assertEquals("广州市天河区体育西路9号", app.text("tv_choose_company_address"));

        // Later submits report one missing item at a time, in this order: licence, at least one
        // shop photo, then agreement to the rules.
        app.tap("btn_submit");
        assertEquals("请上传营业执照", AppDriver.toast());
        app.tap("img_background_license").pickImages(1);
        // The licence must finish uploading, shown by the uploading indicator going away, before a
        // submit gets past it.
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

        // The server keeps the shop as pending review, status 0, with the two photos picked above.
        State.Shop shop = AppDriver.server().state().shopOf(AppDriver.server().state().memberByPhone(phone));
        assertEquals(0, shop.status);
        assertEquals("月光酒吧", shop.title);
        assertEquals("广州市", shop.city);
        assertEquals(2, shop.images.size());
        app.tap("tv_right_now");
        assertTrue(app.current() instanceof MainActivity);
        assertEquals("入驻信息审核中，请等待审核完成！", app.text("tip_pls"));
        // While the shop is pending, the boss info row shows a toast instead of opening.
        app.tap("tv_right_now").tap("tab_wode").tap("cl_boss_info");
        assertEquals("资料已提交，请等待审核", AppDriver.toast());
    }

    @Test
    public void reviewStateFollowsTheServerAndApprovedBossEditsShop() throws Exception {
        State.Shop shop = shop("13913000002", 0, false);
        app.loginAs("13913000002", true, null);
        assertEquals("入驻信息审核中，请等待审核完成！", app.text("tip_pls"));
        // Approval is made on the server while the app runs. The app is then closed and launched
        // again, so the review state is read anew at start and the pending banner is gone.
        AppDriver.server().api().reviewShop(shop.id, true);
        app.close();
        app.launch();
        app.waitFor("MainActivity", d -> d.current() instanceof MainActivity);
        assertEquals(null, app.find("tip_pls"));
        app.tap("tab_wode");
        app.waitFor("the approved badge", d -> d.find("img_is_assign") != null);
        app.tap("cl_boss_info");
        app.waitFor("the saved shop", d -> "晨星酒吧".equals(d.text("et_company_name")));
        // The company name loads from the server but cannot be edited. The boss name field is
        // unlocked with img_edit_name, and a successful submit writes bossName on the server's
        // record.
        assertFalse(app.find("et_company_name").isEnabled());
        app.tap("img_edit_name").type("et_duty_name", "周总").tap("btn_submit");
        assertEquals("资料修改成功!", app.text("tip_pls"));
        app.tap("tv_right_now");
        assertTrue(app.current() instanceof MainActivity);
        assertEquals("周总", shop.bossName);
    }

    @Test
    public void bossWithClockInRuleBrowsesPublishedAndClosedPositions() throws Exception {
        State.Shop shop = shop("13913000003", 1, false);
        // One published and one closed position, listed as their salary followed by K.
        position(shop, 1, "11-16");
        position(shop, 0, "12-17");
        app.loginAs("13913000003", true, null);
        app.tap("tab_work").tap("mc_add_pos_director");
        // Without a clock-in rule, opening position management first leads to the clock-in
        // settings screen.
        app.tap("tv_right_now");
        assertTrue(app.current() instanceof ClockInSettingActivity);
        app.back();
        // Setting the rule directly on the server's shop lets the next tap reach
        // PostManageActivity without going through the settings form.
        clockIn(shop); // the rule saved meanwhile
        app.tap("mc_add_pos_director");
        assertTrue(app.current() instanceof PostManageActivity);
        app.waitFor("the published position", d -> d.findText("11-16K") != null);
        app.tap("cl_out");
        app.waitFor("the closed position", d -> d.findText("12-17K") != null);

        // With the shop gone from the server, refreshing either tab gets code 400. The loop checks
        // that each tab shows the server's message and stops its refresh spinner.
        AppDriver.server().state().shops.remove(shop); // the server answers a refresh of either tab with code 400
        for (String tab : new String[] {"cl_out", "cl_now"}) {
            app.tap(tab);
            SmartRefreshLayout list = (SmartRefreshLayout) app.find("refresh_view");
            list.autoRefresh();
            // autoRefresh starts the refresh through the layout, so the test idles 1.5 s and
            // settles before checking the toast and the spinner.
            app.idle(1500);
            app.settle();
            assertEquals("您还没有店铺", AppDriver.toast());
            assertFalse("the spinner still turns", list.isRefreshing());
        }
    }

    @Test
    public void bossPublishesPositionAndTheListReloads() throws Exception {
        // The rule is set up front here, so position management opens straight away.
        State.Shop shop = shop("13913000004", 1, true);
        app.loginAs("13913000004", true, null);
        app.tap("tab_work").tap("mc_add_pos_director").tap("tv_add");
        assertTrue(app.current() instanceof AddPositionActivity);
        app.tap("btn_send");
        assertEquals("请选择综合薪资", AppDriver.toast());
        // Picking 20 gives the range 20-25K, a span of 5 like the seeded salaries such as 11-16.
        app.tap("cl_comprehensive_salary").tapText("20").tap("picker_submit");
        assertEquals("20-25K", app.text("tv_comprehensive_salary"));
        // These rows are accepted with their preselected values. The next send then stops at the
        // missing transport.
        for (String row : new String[] {"cl_min_salary", "cl_drink_price", "cl_drink_price1", "cl_drink_price2",
                "cl_drink_price3", "cl_min_share", "cl_accommodation_standards", "cl_travel_subsidy"}) {
            app.tap(row).tap("picker_submit");
        }
        app.tap("btn_send");
        assertEquals("请选择交通方式", AppDriver.toast());
        // img_train stores the transport as 动车, which is checked on the server below.
        app.tap("img_train").tap("cl_height").tap("picker_submit").tap("cl_weight").tap("picker_submit").tap("btn_send");
        assertEquals("发布招聘信息成功！", app.text("tv_tip"));
        app.tap("tv_next");
        assertTrue(app.current() instanceof PostManageActivity);
        app.waitFor("the new position", d -> d.findText("20-25K") != null);
        // The shop is new and had no positions, so the first of its positions is the one just
        // published.
        assertEquals("动车", AppDriver.server().state().positions.stream().filter(p -> p.shopId == shop.id).findFirst().get().traffic);
    }

    @Test
    public void bossEditsPositionFromItsDetail() throws Exception {
        State.Shop shop = shop("13913000009", 1, true);
        State.Position p = position(shop, 1, "20-25");
        app.loginAs("13913000009", true, null);
        app.tap("tab_work").tap("mc_add_pos_director");
        app.waitFor("the position", d -> d.findText("20-25K") != null);
        app.tapText("20-25K");
        assertTrue(app.current() instanceof ShopDetailActivity);
        app.waitFor("the edit link", d -> d.find("tv_edit") != null);
        app.tap("tv_edit");
        // The edit form loads the saved values, so minSalary 10 shows as 10K.
        app.waitFor("the saved position", d -> "20-25K".equals(d.text("tv_comprehensive_salary")));
        assertEquals("10K", app.text("tv_min_salary"));
        // Unlike publishing a new position, saving an edit and tapping tv_next returns to
        // MainActivity.
        app.tap("cl_min_salary").tapText("15").tap("picker_submit").tap("btn_send").tap("tv_next");
        assertTrue(app.current() instanceof MainActivity);
        assertEquals("15", p.minSalary);
    }

    @Test
    public void bossStopsAndRestartsRecruiting() throws Exception {
        State.Shop shop = shop("13913000005", 1, true);
        State.Position p = position(shop, 1, "13-18");
        app.loginAs("13913000005", true, null);
        app.tap("tab_work").tap("mc_add_pos_director");
        app.waitFor("the position", d -> d.findText("13-18K") != null);
        app.tapText("13-18K");
        app.waitFor("the stop button", d -> "停止招聘".equals(d.text("btn_yp")));
        // Stopping recruitment sets status 0 on the server at once and offers a way back to the
        // list.
        app.tap("btn_yp");
        assertEquals("招聘信息已关闭，", app.text("tv_tip"));
        assertEquals(0, p.status);
        app.tap("tv_next");
        assertTrue(app.current() instanceof PostManageActivity);
        app.waitFor("the closed list", d -> d.findText("13-18K") != null);
        app.tapText("13-18K");
        app.waitFor("the publish button", d -> "立即发布".equals(d.text("btn_yp")));
        // Publishing again shows a different dialog, tip_pls closed with tv_confirm, and sets
        // status 1.
        app.tap("btn_yp");
        assertEquals("发布招聘信息成功！", app.text("tip_pls"));
        app.tap("tv_confirm");
        assertEquals(1, p.status);
        app.waitFor("the published list", d -> d.findText("13-18K") != null);
    }

    @Test
    public void onlyThePublisherMayEditOrStopAPosition() throws Exception {
        // Member 1 opens a seeded position whose publisher is shown as 李店长. The detail offers this
        // member neither the edit link nor the stop button.
        app.loginAs("13800000001", true, null);
        app.tap("tab_work").tap("mc_add_pos_director");
        app.waitFor("the director's position", d -> d.findText("10-15K") != null);
        app.tapText("10-15K");
        app.waitFor("the position", d -> "星光酒吧".equals(d.text("tv_shop_name")));
        assertEquals("李店长", app.text("tv_publisher"));
        assertEquals(null, app.find("tv_edit"));
        assertEquals(null, app.find("btn_yp"));
    }

    @Test
    public void modelViewsPositionFromHomeListAndAppliesThroughChosenAgent() throws Exception {
        model("13913000006", "小芳");
        State.Shop shop = shop("13913000008", 1, false);
        // The title is changed on the server's record after the helper set it, so the home list
        // and the detail must show 夜莺酒吧.
        shop.title = "夜莺酒吧";
        position(shop, 1, "16-21");
        app.loginAs("13913000006", false, null);
        app.waitFor("the positions", d -> d.findText("夜莺酒吧") != null);
        app.tapText("夜莺酒吧");
        assertTrue(app.current() instanceof ShopDetailActivity);
        app.waitFor("the terms", d -> "16-21K".equals(d.text("tv_salary")));
        assertEquals("夜莺酒吧", app.text("tv_shop_name"));
        // The height range is shown as the stored 160-170 with cm appended.
        assertEquals("160-170cm", app.text("tv_height"));
        assertEquals("立即沟通", app.text("btn_yp"));
        // Confirming without choosing an agent is refused. Choosing 赵经纪人 opens the chat, where the
        // greeting and cards for the model and the shop arrive.
        app.tap("btn_yp").tap("btn_confirm");
        assertEquals("请选择一位经纪人", AppDriver.toast());
        app.tapText("赵经纪人").tap("btn_confirm");
        assertTrue(app.current() instanceof ChatActivity);
        app.waitFor("the agent's greeting and the cards", d -> d.findText("您好，我是经纪人赵经纪人，很高兴为您服务！") != null
                && d.findText("小芳") != null && d.findText("夜莺酒吧") != null);
    }

    @Test
    public void agentDirectorRecommendsModelFromRecruitCard() throws Exception {
        State.Member model = model("13913000007", "小雨");
        State st = AppDriver.server().state();
        State.Position p = st.position(403);
        // The card carries the fields of a MerchantsMessageData chat message from the model to
        // member 4. It is built from seeded position 403, except for the shop name and city.
        Map<String, Object> card = new HashMap<>();
        card.put("cellName", "MerchantsMessageData");
        card.put("title", "招聘信息");
        card.put("senderId", String.valueOf(model.id));
        card.put("receiverId", "4");
        card.put("informationId", String.valueOf(p.id));
        card.put("shopId", p.shopId);
        card.put("shopName", "海上明月");
        card.put("city", "上海市");
        card.put("height", p.height);
        card.put("weight", p.weight);
        card.put("salary", p.salary);
        AppDriver.server().im().card(model.id, 4, card); // as modelToAgentSendMessage posts it
        app.loginAs("13800000004", false, null);
        app.tap("tab_news");
        app.waitFor("the model's conversation", d -> d.findText("小雨") != null);
        app.tapText("小雨");
        app.waitFor("the recruit card", d -> d.findText("海上明月") != null);
        app.tapText("海上明月");
        assertTrue(app.current() instanceof ShopDetailActivity);
        app.waitFor("the contact button", d -> "立即沟通".equals(d.text("btn_yp")));
        app.tap("btn_yp");
        assertTrue(app.current() instanceof ChatActivity);
        String director = String.valueOf(st.position(403).publisherId);
        // Tapping 立即沟通 from the card sends the position's publisher a ModelMessageData card naming
        // the model, which the server stores among its messages.
        app.waitFor("the cards sent to the director", d -> st.messages.stream().anyMatch(m -> "4".equals(m.from)
                && director.equals(m.to) && m.data != null && m.data.contains("ModelMessageData") && m.data.contains("小雨")));

        app.close(); // from the home list there is no recruit card: the button opens the chat alone
        app.launch();
        app.tap("cl_bd_shop");
        app.waitFor("the shops", d -> d.find("tv_shop_name") != null);
        // Taps whichever shop name the list shows first.
        app.tapText(app.text("tv_shop_name"));
        app.waitFor("the contact button", d -> "立即沟通".equals(d.text("btn_yp")));
        app.tap("btn_yp");
        assertTrue(app.current() instanceof ChatActivity);
    }

    /** A boss of a new shop with that review status (0 pending, 1 approved), with or without a clock-in rule. */
    private static State.Shop shop(String phone, int status, boolean clockIn) {
        State st = AppDriver.server().state();
        State.Member boss = new State.Member();
        boss.id = st.newId();
        boss.phone = phone;
        boss.roleCode = "boss";
        boss.nickname = "吴老板";
        boss.shareCode = "BOSS" + boss.id;
        boss.headPortrait = st.base + "img/face" + boss.id + ".png";
        State.Shop s = new State.Shop();
        s.id = boss.shopId = st.newId();
        s.bossId = boss.id;
        s.status = status;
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
        if (clockIn) clockIn(s);
        // Member and shop are added together under the state's monitor after every field is set,
        // so code holding that lock never sees one without the other.
        synchronized (st) {
            st.members.add(boss);
            st.shops.add(s);
        }
        return s;
    }

    /** A job seeker with a full profile, brought by the agent director 赵经纪人 (4). */
    private static State.Member model(String phone, String nickname) {
        State st = AppDriver.server().state();
        State.Member m = new State.Member();
        m.id = st.newId();
        m.phone = phone;
        m.roleCode = "model";
        m.nickname = nickname;
        m.shareCode = "MODL" + m.id;
        m.headPortrait = st.base + "img/face" + m.id + ".png";
        for (int i = 0; i < 6; i++) m.images.add(st.base + "img/p" + m.id + i + ".png");
        m.height = "168";
        m.weight = "50";
        m.agentId = m.inviterId = 4;
        synchronized (st) {
            st.members.add(m);
        }
        return m;
    }

    /**
     * The rule allows clock-in at any time of day within a distance of 1000 from the shop's own
     * coordinates, so it must run after the shop's lat and lng are set.
     */
    private static void clockIn(State.Shop s) {
        s.sign = new State.SignSetting();
        s.sign.id = AppDriver.server().state().newId();
        s.sign.signStartTime = "00:00";
        s.sign.signEndTime = "24:00";
        s.sign.maxSignDistance = 1000;
        s.sign.lat = s.lat;
        s.sign.lng = s.lng;
    }

    /** A position of that shop, published (1) or closed (0). */
    private static State.Position position(State.Shop shop, int status, String salary) {
        State st = AppDriver.server().state();
        State.Position p = new State.Position();
        p.id = st.newId();
        p.shopId = shop.id;
        p.publisherId = shop.bossId;
        p.status = status;
        p.name = "酒水营销";
        p.height = "160-170";
        p.weight = "45-55";
        p.cycle = "1";
        p.salary = salary;
        p.minSalary = "10";
        p.minProportion = "60";
        p.stay = "公寓";
        p.stayData = "2人间";
        p.subsidy = "往返";
        p.traffic = "飞机";
        p.marketingMoney = "400";
        p.oneProportion = "充保底";
        p.twoProportion = "55分成";
        p.threeProportion = "酒水销售自得";
        // The position's city field joins the shop's city and address with no separator.
        p.city = shop.city + shop.address;
        p.addTime = "2026-12-10 15:00:00";
        synchronized (st) {
            st.positions.add(p);
        }
        return p;
    }
}

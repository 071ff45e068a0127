/*
 * Checks the model's work tab end to end under Robolectric: the not-employed and offer views,
 * signing in with a simulated GPS fix, the server refusing sign-ins for distance and time, the
 * check-in calendar's paging and day cells, the boss's clock-in rule editor, and a director
 * approving or refusing a sign-in. The static helpers write shops, employed members and today's
 * sign-ins straight into the server's shared State before any login, so each test seeds data first
 * and then drives screens through AppDriver. Each test starts with the WorkFragment singleton
 * cleared and closes its driver afterwards, so no screen state leaks between tests.
 */
package test.jimei.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static test.jimei.jobs.TeamJobTest.member;
import static test.jimei.jobs.TeamJobTest.shown;
import static test.jimei.jobs.TeamJobTest.st;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import jimei.server.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;

import test.jimei.AppDriver;
import test.jimei.R;
import test.jimei.activity.work.CheckInStatisticsActivity;

/** Jobs 41-45: the offer and today's state, the daily sign-in, the check-in calendar, clock-in rules and their review. */
@RunWith(RobolectricTestRunner.class)
public class SignJobTest {
    /**
     * Set once when the class loads, in ISO yyyy-MM-dd form from LocalDate.toString; it is both
     * the Sign.day value the server stores and the content description used to find today's
     * calendar cell.
     */
    private static final String TODAY = LocalDate.now().toString();
    /**
     * JUnit makes a new instance for each test, so each test gets its own driver, which close()
     * releases.
     */
    private final AppDriver app = new AppDriver();

    @Before
    public void freshProcess() throws Exception {
        // Without this, the process-wide WorkFragment from an earlier test, with its scan and
        // sign-in state, would carry into this one.
        TeamJobTest.freshWorkTab();
    }

    @After
    public void close() {
        app.close();
    }

    /** A shop near 工体 with a clock-in rule of that window and 1000 m. */
    static State.Shop shop(String start, String end) {
        State.Shop s = new State.Shop();
        // Ids come from the shared state's counter, so the title built from it is unique across
        // tests in the same run.
        s.id = st().newId();
        s.status = 1;
        s.title = "测试店" + s.id;
        s.city = "北京市";
        s.address = "朝阳区工体北路1号";
        s.lat = 39.9334;
        s.lng = 116.4474;
        // The rule copies the shop's own coordinates, so distance is measured from the shop; with
        // 1000 m, a fix 0.0001 degree off passes (about 14 m) and one 0.1 degree north fails
        // (about 11 km).
        s.sign = new State.SignSetting();
        s.sign.signStartTime = start;
        s.sign.signEndTime = end;
        s.sign.maxSignDistance = 1000;
        s.sign.lat = s.lat;
        s.sign.lng = s.lng;
        s.sign.address = s.address;
        // Only shops in the shared list are seen by the server's queries, so the shop must be
        // added before the app loads the work tab.
        st().shops.add(s);
        return s;
    }

    /** A model employed at the shop since the day given, under director 2. */
    static State.Member employed(String phone, String name, State.Shop shop, LocalDate since) {
        State.Member m = member(phone, "model", name);
        m.shopId = shop.id;
        // Team 101 under superior 2 puts the model in the list that the director's login reviews
        // in the approval tests.
        m.teamId = 101;
        m.superiorId = 2;
        // Written in the "yyyy-MM-dd HH:mm:ss" text form the server keeps; the calendar test
        // relies on this date to decide the first month it opens at and the earliest it can page
        // back to.
        m.confirmTime = since + " 20:00:00";
        // The end is 75 days after the start, in the same text form.
        m.endTime = since.plusDays(75) + " 20:00:00";
        return m;
    }

    /** Today's sign-in of the member, as job 42 leaves it. */
    static State.Sign signToday(State.Member m, int status, String remark) {
        State.Sign g = new State.Sign();
        g.id = st().newId();
        g.memberId = m.id;
        g.shopId = m.shopId;
        // Status 0 is read as pending, 1 as approved and 2 as refused, as the review tests assert
        // after each tap.
        g.day = TODAY;
        g.addTime = TODAY + " 20:05:00";
        g.status = status;
        g.remark = remark;
        st().signs.add(g);
        return g;
    }

    /** The app may locate; the device has this fix already, or gets it later (null: none yet). */
    ShadowLocationManager device(Location fix) {
        // Both permissions are granted up front so the app can read location without a permission
        // prompt.
        shadowOf(app.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager gps = shadowOf((LocationManager) app.app().getSystemService(Context.LOCATION_SERVICE));
        // With a null fix there is no last known GPS location, so the app must wait until the test
        // calls simulateLocation on the returned shadow.
        gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        return gps;
    }

    static Location fix(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // Stamped with the current time rather than left at zero.
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    /** Taps the sign button and waits for the result dialog. */
    void sign(String result) throws Exception {
        // The device must already have a fix, or no result dialog appears and waitFor has nothing
        // to find.
        app.tap("img_status");
        app.waitFor(result, d -> d.findText(result) != null);
        // Dismissing the dialog lets the next call tap the sign button again.
        app.tap("tv_right_now");
    }

    static View described(View v, String description) {
        // String.valueOf turns a missing description into the text "null", so a view with no
        // description never matches a date.
        if (description.contentEquals(String.valueOf(v.getContentDescription()))) return v;
        // A depth-first, pre-order search: the first match in child order is returned, and views
        // that are not ViewGroups skip the loop.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = described(((ViewGroup) v).getChildAt(i), description);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void modelSeesNotEmployedThenTheOffer() throws Exception {
        State.Member model = member("13917000001", "model", "待业甲");
        app.loginAs(model.phone, false, null).tap("tab_work");
        app.waitFor("not employed", d -> d.find("img_not_employed") != null);

        // A shop id on offerShopId stands for a paid order's offer; the shop data shown below
        // comes from shop 201 already in the server's state.
        model.offerShopId = 201; // a paid order's offer
        app.close();
        TeamJobTest.freshWorkTab(); // the next start is a new process
        app.launch();
        app.tap("tab_work");
        app.waitFor("the offer", d -> d.find("cl_interview") != null);
        assertEquals("您已被 星光酒吧 录用，请尽快在约定时间内入职", app.text("tv_shop_name"));
        assertEquals("13800000001", app.text("tv_tel"));
        assertEquals("30天", app.text("tv_cycle"));
        assertEquals("北京市朝阳区工体北路1号", app.text("tv_address"));
    }

    @Test
    public void modelSignsInAtTheShop() throws Exception {
        State.Shop shop = shop("00:00", "24:00");
        State.Member model = employed("13917000002", "签到甲", shop, LocalDate.now());
        // No fix yet, so the sign-in has to wait and shows its waiting text.
        ShadowLocationManager gps = device(null);
        app.loginAs(model.phone, false, null).tap("tab_work");
        app.waitFor("the sign button", d -> d.find("img_status") != null);
        assertEquals(shop.title, app.text("tv_shop_name2"));
        // The first tap comes before the pledge checkbox is ticked, so the app answers with a
        // toast and does not sign.
        app.tap("img_status");
        assertEquals("请阅读并同意《文化娱乐行业从业人员承诺书》", AppDriver.toast());

        // tip2 ticks the pledge, after which the same tap starts locating.
        app.tap("tip2").tap("img_status");
        assertEquals("请稍等...", app.text("tv_wait_msg")); // waiting for a fix
        // 0.0001 degree north and east of the shop is about 11 m and 9 m, roughly 14 m in all,
        // inside the 1000 m range.
        gps.simulateLocation(fix(39.9335, 116.4475));
        app.waitFor("the result", d -> d.findText("集镁成功！") != null);
        app.tap("tv_right_now");
        // The sign record is the one the server stored from the app's request, so its fields show
        // what the app sent.
        State.Sign g = st().signs.stream().filter(s -> s.memberId == model.id).findFirst().get();
        assertEquals(TODAY, g.day);
        assertEquals(39.9335, g.lat, 1e-6);
        // Not late, because the window runs to 24:00.
        assertEquals(0, g.isLate);
        app.waitFor("waiting for review", d -> "请耐心等待商家负责人审核".equals(d.text("tip4")));
    }

    @Test
    public void serverRefusesOutOfRangeAndEarlySignInsAndMarksLateOnes() throws Exception {
        State.Shop shop = shop("00:00", "24:00");
        State.Member model = employed("13917000003", "签到乙", shop, LocalDate.now());
        // 0.1 degree of latitude is about 11.1 km, well beyond the 1000 m range.
        device(fix(40.0334, 116.4474)); // about 11 km north
        app.loginAs(model.phone, false, null).tap("tab_work").tap("tip2");
        sign("签到失败，请重试T T");
        assertTrue(AppDriver.toast().startsWith("不在打卡范围内"));

        // Moving the rule's point onto the fix removes the distance failure, so only the start
        // time can refuse the next try.
        shop.sign.lat = 40.0334;
        // A start of 24:00 is after every minute of the day, so the sign-in is always too early.
        shop.sign.signStartTime = "24:00";
        sign("签到失败，请重试T T");
        assertEquals("未到签到时间", AppDriver.toast());

        shop.sign.signStartTime = "00:00";
        shop.sign.signEndTime = "00:00"; // past the end at any minute but midnight's
        sign("集镁成功！");
        // The late state swaps the status image to the warning icon.
        app.waitFor("the late state", d -> shown((ImageView) d.find("img_status2")) == R.drawable.icon_warning);
        assertEquals(1, st().signs.stream().filter(s -> s.memberId == model.id).findFirst().get().isLate);
    }

    @Test
    public void modelPagesTheCheckInCalendar() throws Exception {
        // Entry on the first of last month gives the calendar exactly one earlier month to page
        // back to.
        LocalDate entry = LocalDate.now().minusMonths(1).withDayOfMonth(1);
        State.Member model = employed("13917000004", "日历甲", shop("00:00", "24:00"), entry);
        // A refused sign-in with a remark, so today's cell can later show the refusal reason.
        signToday(model, 2, "迟到太久");
        DateTimeFormatter month = DateTimeFormatter.ofPattern("yyyy年MM月");
        app.loginAs(model.phone, false, null).tap("tab_work").tap("ll_statistics");
        assertTrue(app.current() instanceof CheckInStatisticsActivity);
        // The calendar opens at the entry month, not the current one.
        app.waitFor("the entry month", d -> entry.format(month).equals(d.text("tv_year_month")));
        assertEquals("0", app.text("tv_yrz_day"));

        app.tap("img_next_month");
        app.waitFor("this month", d -> LocalDate.now().format(month).equals(d.text("tv_year_month")));
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        // Runs from six days before the 1st to 41 days after it, so it covers every leading and
        // trailing cell a six-week page can show; each cell from another month must be blank and
        // unmarked.
        for (LocalDate day = first.minusDays(6); day.isBefore(first.plusDays(42)); day = day.plusDays(1)) {
            // Days of this month are skipped without a lookup; other days are searched by their
            // ISO date as content description.
            View cell = day.getMonth() == first.getMonth() ? null : described(app.current().getWindow().getDecorView(), day.toString());
            if (cell == null) continue; // a day of this month, or one the page doesn't show
            assertEquals(day + " shows no day", "", ((TextView) cell.findViewById(R.id.tv_item)).getText().toString());
            assertTrue(day + " shows no mark", !cell.findViewById(R.id.img_assign).isShown() && !cell.findViewById(R.id.tv_state).isShown());
        }
        View today = described(app.current().getWindow().getDecorView(), TODAY);
        today.performClick();
        // Lets the work posted by the click run before waiting on the reason text.
        app.settle();
        app.waitFor("the refusal of today", d -> "迟到太久".equals(d.text("tv_refuse_reason")));

        app.tap("img_last_month");
        app.waitFor("the entry month again", d -> entry.format(month).equals(d.text("tv_year_month")));
    }

    @Test
    public void calendarStopsAtTheEntryMonth() throws Exception {
        // Entry on the first of this month leaves no earlier month to page to.
        State.Member model = employed("13917000005", "日历乙", shop("00:00", "24:00"), LocalDate.now().withDayOfMonth(1));
        app.loginAs(model.phone, false, null).tap("tab_work").tap("ll_statistics").tap("img_last_month");
        assertEquals("只能查看到这里了哦~", AppDriver.toast());
    }

    @Test
    public void bossSetsTheClockInRules() throws Exception {
        State.Member boss = member("13917000006", "boss", "规则老板");
        State.Shop shop = shop("00:00", "24:00");
        // No sign setting at all, so confirming at first has nothing to save.
        shop.sign = null;
        // The boss and shop point at each other, so the boss's rule screen loads this shop.
        shop.bossId = boss.id;
        boss.shopId = shop.id;
        app.loginAs(boss.phone, true, null).tap("tab_work").tap("mc_clock_setting_director");
        app.waitFor("the shop", d -> shop.title.equals(d.text("tv_shop_name")));
        app.tap("btn_confirm");
        assertEquals("请先完善打卡设置", AppDriver.toast());

        app.tap("cl_range").tapText("1000").tap("picker_submit");
        // The time picker takes the start and then the end before submitting.
        app.tap("cl_time").tapText("20:00").tapText("24:00").tap("picker_submit");
        assertEquals("20:00 ~ 24:00", app.text("tv_time"));
        app.tap("btn_confirm");
        assertEquals("打卡设置成功", AppDriver.toast());
        // The saved rule lands on the shop's sign setting, with the shop's own coordinates as its
        // point.
        assertEquals("20:00", shop.sign.signStartTime);
        assertEquals("24:00", shop.sign.signEndTime);
        assertEquals(1000, shop.sign.maxSignDistance);
        assertEquals(shop.lat, shop.sign.lat, 1e-9);
        // Reopening the screen reloads the rule from the server, so it shows what was saved.
        app.tap("mc_clock_setting_director"); // the rule set comes back
        app.waitFor("the rule", d -> "20:00 ~ 24:00".equals(d.text("tv_time")) && "1000米".equals(d.text("tv_range")));
    }

    @Test
    public void directorApprovesASignInThatTheModelThenSees() throws Exception {
        State.Member model = employed("13917000007", "审核甲", shop("00:00", "24:00"), LocalDate.now());
        // A pending sign-in, so the director's work tab shows a review dot.
        State.Sign g = signToday(model, 0, null);
        app.loginAs("13800000002", true, null).tap("tab_work");
        app.waitFor("the red dot", d -> shown((ImageView) d.find("img_clock_in")) == R.drawable.icon_work_examine_point);
        app.tap("mc_clock_in_director");
        app.waitFor("the sign-in", d -> d.findText("审核甲") != null);
        // tapIn taps the confirm view inside the row that holds the model's name.
        app.tapIn("审核甲", "tv_confirm");
        app.waitFor("the result", d -> d.findText("打卡申请已处理") != null);
        assertEquals(1, g.status);
        app.tap("tv_confirm");
        app.waitFor("the passed tab", d -> d.findText("审核甲") != null);

        // The model then logs in on the same server state and sees the approved text.
        app.switchTo(model.phone, false).tap("tab_work");
        app.waitFor("approved", d -> "恭喜您的审核已通过，集镁福利已发放".equals(d.text("tip4")));
    }

    @Test
    public void refusingASignInNeedsAReasonThatTheModelSees() throws Exception {
        State.Member model = employed("13917000008", "审核乙", shop("00:00", "24:00"), LocalDate.now());
        State.Sign g = signToday(model, 0, null);
        app.loginAs("13800000002", true, null).tap("tab_work").tap("mc_clock_in_director");
        app.waitFor("the sign-in", d -> d.findText("审核乙") != null);
        // Confirming the refusal with an empty reason is refused with a toast and leaves the
        // status unchanged.
        app.tapIn("审核乙", "tv_refuse").tap("btn_yes");
        assertEquals("请输入拒绝原因", AppDriver.toast());
        app.type("et_reason", "不在岗").tap("btn_yes");
        // The reason typed here is stored as the remark the model later reads.
        assertEquals(2, g.status);
        app.tap("cl_refused");
        app.waitFor("the refused tab", d -> d.findText("不在岗") != null);

        app.switchTo(model.phone, false).tap("tab_work");
        app.waitFor("refused", d -> "您的审核被拒绝，".equals(d.text("tip4")));
        assertEquals("不在岗", app.text("tv_refuse_reason"));
    }
}

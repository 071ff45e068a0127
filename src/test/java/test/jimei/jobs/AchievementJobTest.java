/*
 * Checks the achievement screens against one paid order seeded directly into the fake server's
 * state. A lazily built agency, shared by the tests, holds an agent, a broker and a BD broker. The
 * broker's paid order makes the agent's team total and the broker's current month both 600.00,
 * while the BD broker and the previous month show 0.00. Each test logs in as one member and opens
 * that member's card on the work tab.
 */
package test.jimei.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.time.YearMonth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jimei.server.State;
import test.jimei.AppDriver;
import test.jimei.activity.work.AgentDirectorAchievementActivity;

/** Jobs 46-47: achievements computed from paid orders. */
@RunWith(RobolectricTestRunner.class)
public class AchievementJobTest {
    private final AppDriver app = new AppDriver();
    /**
     * Static and filled by agency() on first use, so later tests reuse the same members and order
     * instead of seeding them again.
     */
    private static State.Member agent, broker, bd;

    @After
    public void close() {
        app.close();
    }

    /** An agency of its own (agent, a broker, a BD broker) whose broker's order for one model was paid. */
    private static synchronized void agency() {
        // Runs the setup once; synchronized keeps two callers from both seeing null and seeding
        // twice.
        if (agent != null) return;
        State st = AppDriver.server().state();
        agent = AppDriver.member("13918100001", "agent");
        broker = AppDriver.member("13918100002", "agent_director");
        bd = AppDriver.member("13918100003", "agent_director");
        // Only the third member is flagged as BD; it shares the team and superior of the broker.
        bd.isBd = 1;
        State.Team t = new State.Team();
        t.id = st.newId();
        t.name = "业绩经纪";
        t.ownerId = agent.id;
        st.teams.add(t);
        // All three join the new team, which the agent owns, and both brokers report to the agent.
        agent.teamId = broker.teamId = bd.teamId = t.id;
        broker.superiorId = bd.superiorId = agent.id;
        State.Member model = AppDriver.member("13918100004", "model");
        State.Order o = new State.Order();
        o.id = st.newId();
        o.fromMemberId = broker.id;
        o.toMemberId = 2;
        o.shopId = 201;
        o.modelIds.add(model.id);
        o.deposit = 1000;
        // Created unpaid and then marked paid through the server's API with "zfb", so the
        // achievement comes from the payment path rather than from a preset status.
        o.payStatus = "NO";
        // The trade number is a fixed prefix followed by the order id; the agent's detail list
        // shows it after "订单 ".
        o.payTradeOrder = "2026121800000" + o.id;
        st.orders.add(o);
        AppDriver.server().api().paid(o.id, "zfb");
    }

    @Test
    public void agentSeesEachBrokersAchievementAndOpensOne() throws Exception {
        agency();
        app.loginAs(agent.phone, true, null).tap("tab_work").tap("mc_achievement_agent");
        // The figure shown for the order's deposit of 1000 is 600.00.
        app.waitFor("the total", d -> "600.00".equals(d.text("tv_achievement")));
        app.tapText(broker.nickname);
        assertTrue(app.current() instanceof AgentDirectorAchievementActivity);
        app.waitFor("the broker's list", d -> d.findText("600.00") != null);
        assertEquals(broker.nickname + "业绩", app.text("tv_title"));
        assertTrue(app.text("tv_content").startsWith("订单 2026121800000"));
    }

    @Test
    public void brokerSeesOwnAchievementByMonth() throws Exception {
        agency();
        app.loginAs(broker.phone, true, null).tap("tab_work").tap("mc_work_girl_agent_director");
        app.waitFor("the total", d -> "600.00".equals(d.text("tv_achievement")));
        assertEquals("我的业绩", app.text("tv_title"));
        assertEquals("600.00", app.text("tv_money"));
        // Picks the previous month in the date picker; the order was paid during this test run, so
        // that month totals 0.00 and the money line disappears.
        app.tap("tv_date").tapText(YearMonth.now().minusMonths(1).toString()).tap("picker_submit");
        app.waitFor("last month's total", d -> "0.00".equals(d.text("tv_achievement")));
        assertNull(app.find("tv_money"));
    }

    @Test
    public void bdBrokerOpensTheSameScreenFromItsOwnCard() throws Exception {
        agency();
        app.loginAs(bd.phone, true, null).tap("tab_work").tap("mc_my_ach");
        // The BD broker placed no order, so its own total is 0.00.
        app.waitFor("the total", d -> "0.00".equals(d.text("tv_achievement")));
        assertEquals("我的业绩", app.text("tv_title"));
    }
}

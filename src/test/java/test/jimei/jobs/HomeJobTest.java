package test.jimei.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import jimei.server.State;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import test.jimei.AppDriver;
import test.jimei.activity.MainActivity;
import test.jimei.activity.shop.ShopDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {
    private static final String NO_MORE = "—— 没有更多了 ——";
    private final AppDriver app = new AppDriver();
    private final List<State.Position> added = new ArrayList<>();

    @After
    public void close() {
        app.close();
        AppDriver.server().state().positions.removeAll(added);
    }

    /** Publishes n more positions of shop 202 (海上明月), as its boss would. */
    private void publish(int n) throws Exception {
        for (int i = 0; i < n; i++) {
            State.Position p = new State.Position();
            for (Field f : State.Position.class.getFields()) f.set(p, f.get(AppDriver.server().state().position(403)));
            p.id = AppDriver.server().state().newId();
            added.add(p);
        }
        AppDriver.server().state().positions.addAll(added);
    }

    private int published() {
        int n = 0;
        for (State.Position p : AppDriver.server().state().positions) {
            State.Shop s = AppDriver.server().state().shop(p.shopId);
            if (p.status == 1 && s != null && s.status == 1) n++;
        }
        return n;
    }

    private void pull(boolean up) throws Exception {
        SmartRefreshLayout layout = (SmartRefreshLayout) app.find("refreshLayout");
        if (up) layout.autoLoadMore(); else layout.autoRefresh();
        app.idle(1500);
        app.settle();
    }

    @Test
    public void modelBrowsesShopsPageByPageAndSeesThemAgainAtNextStart() throws Exception {
        publish(10);
        app.loginAs("13800000007", false, null);
        assertEquals(10, app.rows("rv", "tv_shop_name").size());
        assertFalse(app.rows("rv", "tip_no_post_data").contains(NO_MORE));

        pull(true);
        List<String> all = app.rows("rv", "tv_shop_name");
        assertEquals(published(), all.size());
        assertTrue(all.contains("星光酒吧") && all.contains("海上明月"));
        assertTrue(app.rows("rv", "tip_no_post_data").contains(NO_MORE));

        pull(false);
        assertEquals(10, app.rows("rv", "tv_shop_name").size());
        app.tapText(app.rows("rv", "tv_shop_name").get(0));
        assertTrue(app.current() instanceof ShopDetailActivity);

        // the next start shows the cached first page before the server answers
        app.close();
        int[] shownAtStart = {-1};
        app.app().registerActivityLifecycleCallbacks(new Starts() {
            @Override
            public void onActivityPostStarted(Activity a) {
                if (a instanceof MainActivity) {
                    shownAtStart[0] = ((RecyclerView) a.findViewById(app.id("rv"))).getAdapter().getItemCount();
                }
            }
        });
        app.launch();
        assertEquals(10 + 1, shownAtStart[0]); // with the footer
    }

    private abstract static class Starts implements Application.ActivityLifecycleCallbacks {
        public void onActivityCreated(Activity a, Bundle b) { }
        public void onActivityStarted(Activity a) { }
        public void onActivityResumed(Activity a) { }
        public void onActivityPaused(Activity a) { }
        public void onActivityStopped(Activity a) { }
        public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        public void onActivityDestroyed(Activity a) { }
    }
}

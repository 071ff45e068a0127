/*
 * Exercises the home tab's lists for each role: shops paged for models, shops and models for
 * agents, models signing now and all models for bosses, the filters by city, body and salary, and
 * the banner. Tests grow the server's shared State with copied positions and job seekers, and the
 * @After hook removes exactly those rows after closing the app. pull drives the SmartRefreshLayout
 * and then idles; allRows builds on it to walk a list to its end, so list checks read rows after
 * the app has had time to get its answers.
 */
package test.jimei.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.youth.banner.Banner;

import java.lang.reflect.Field;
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
import test.jimei.activity.ChooseCityActivity1;
import test.jimei.activity.MainActivity;
import test.jimei.activity.WebViewActivity;
import test.jimei.activity.model.ModelDetailActivity;
import test.jimei.activity.shop.ShopDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {
    /**
     * Footer text that marks the end of a list; allRows stops loading once a footer row shows it.
     */
    private static final String NO_MORE = "—— 没有更多了 ——";
    private final AppDriver app = new AppDriver();
    /**
     * Rows this instance put into the shared state; close() removes them so later tests see the
     * seed data again.
     */
    private final List<State.Position> added = new ArrayList<>();
    private final List<State.Member> seekers = new ArrayList<>();

    @After
    public void close() {
        app.close();
        AppDriver.server().state().positions.removeAll(added);
        AppDriver.server().state().members.removeAll(seekers);
    }

    /** A model looking for work like seed model 7 (小丽), neither booked nor employed whatever other tests did to her. */
    private void seeker(String nickname) throws Exception {
        State.Member m = new State.Member();
        // getFields returns public fields only, so this copies each public field of seed member 7
        // before the booking, shop, id, phone and nickname are replaced.
        for (Field f : State.Member.class.getFields()) f.set(m, f.get(AppDriver.server().state().member(7)));
        m.isAssign = 0;
        m.shopId = 0;
        m.id = AppDriver.server().state().newId();
        // The phone is built from the new id, so each seeker's is distinct: id 57 gives
        // 139119910057.
        m.phone = "1391199" + (10000 + m.id);
        m.nickname = nickname;
        seekers.add(m);
        AppDriver.server().state().members.add(m);
    }

    /** Publishes n more positions of shop 202 (海上明月), as its boss would. */
    private void publish(int n) throws Exception {
        for (int i = 0; i < n; i++) {
            State.Position p = new State.Position();
            // Each copy takes every public field of position 403, shop included, and gets only a
            // new id, so it lists like that position.
            for (Field f : State.Position.class.getFields()) f.set(p, f.get(AppDriver.server().state().position(403)));
            p.id = AppDriver.server().state().newId();
            added.add(p);
        }
        AppDriver.server().state().positions.addAll(added);
    }

    /**
     * Counts the positions a model should find in the shop list: status 1 positions whose shop
     * exists and also has status 1; a position whose shop is missing is skipped.
     */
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
        // Up asks for the next page, otherwise a refresh; the idle then gives the request 1500 ms
        // before the views settle.
        if (up) layout.autoLoadMore(); else layout.autoRefresh();
        app.idle(1500);
        app.settle();
    }

    /** The rows of every page: loads more until the list shows its end (other tests add rows). */
    private List<String> allRows(String textId) throws Exception {
        pull(false); // from the first page
        // At most 10 load-mores follow the refresh, so a list whose footer never shows the end
        // stops instead of looping.
        for (int i = 0; i < 10 && !app.rows("rv", "tip_no_post_data").contains(NO_MORE); i++) pull(true);
        return app.rows("rv", textId);
    }

    @Test
    public void modelBrowsesShopsPageByPageAndSeesThemAgainAtNextStart() throws Exception {
        // Ten more positions make the shop list longer than one page of 10.
        publish(10);
        app.loginAs("13800000007", false, null);
        pull(false); // from the first page
        assertEquals(10, app.rows("rv", "tv_shop_name").size());
        assertFalse(app.rows("rv", "tip_no_post_data").contains(NO_MORE));

        List<String> all = allRows("tv_shop_name");
        // The walked list holds one row per published position, with both seed shops among them.
        assertEquals(published(), all.size());
        assertTrue(all.contains("星光酒吧") && all.contains("海上明月"));
        assertTrue(app.rows("rv", "tip_no_post_data").contains(NO_MORE));

        // A new refresh drops back to the first 10 rows.
        pull(false);
        assertEquals(10, app.rows("rv", "tv_shop_name").size());
        app.tapRow("rv", "tv_shop_name", app.rows("rv", "tv_shop_name").get(0));
        assertTrue(app.current() instanceof ShopDetailActivity);

        // the next start shows the cached first page before the server answers
        app.close();
        // A one-element array lets the anonymous callback write the count; -1 stays if
        // MainActivity never starts.
        int[] shownAtStart = {-1};
        app.app().registerActivityLifecycleCallbacks(new Starts() {
            @Override
            public void onActivityPostStarted(Activity a) {
                if (a instanceof MainActivity) {
                    // Taken right after MainActivity's onStart; 10 rows plus the footer give the
                    // 11 expected.
                    shownAtStart[0] = ((RecyclerView) a.findViewById(app.id("rv"))).getAdapter().getItemCount();
                }
            }
        });
        app.launch();
        assertEquals(10 + 1, shownAtStart[0]); // with the footer
    }

    @Test
    public void agentsSeeTheirShopAndModelTabs() throws Exception {
        // A seeker with no booking and no shop appears among the agent's models signing now.
        seeker("小新");
        app.loginAs("13800000003", false, null);
        app.tap("cl_bd_shop");
        assertTrue(allRows("tv_shop_name").contains("星光酒吧"));
        app.tap("cl_bd_model");
        assertNotNull(app.find("cl_now_signer"));
        assertTrue(allRows("tv_name").contains("小新"));
        app.tap("cl_all_model");
        List<String> all = allRows("tv_name");
        app.tap("cl_bd_shop").tap("cl_bd_model");
        // After switching to shops and back, the models tab keeps the all-models choice and shows
        // the same rows.
        assertEquals("the all-models list again", all, app.rows("rv", "tv_name"));

        app.close();
        // Clearing USER_FILE drops the agent's stored session so the next login starts without it.
        app.app().getSharedPreferences("USER_FILE", 0).edit().clear().commit();
        app.loginAs("13800000005", false, null); // a BD agent director: no city nor filter
        assertNotNull(app.find("cl_bd_shop"));
        assertEquals(null, app.find("cl_location"));
        assertEquals(null, app.find("cl_screen"));
    }

    @Test
    public void bossBrowsesModelsSigningNowAndAll() throws Exception {
        seeker("小新");
        // Eleven seekers in all, more than one page of 10 in each list.
        for (int i = 0; i < 10; i++) seeker("新人" + i); // more than a page in each list
        app.loginAs("13800000001", true, null);
        // all models chosen while the refresh of those signing now is on its way: each answer goes to its own list
        SmartRefreshLayout layout = (SmartRefreshLayout) app.find("refreshLayout");
        // The listener clicks all models from inside onRefresh, so the switch happens while the
        // signing-now refresh is still running; it is removed right after the pull so later pulls
        // do not switch lists.
        layout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onRefresh(RefreshLayout refreshed) {
                app.find("cl_all_model").performClick();
            }
        });
        pull(false);
        layout.setOnMultiListener(null);
        // The all-models list shows a first page of 10, so the signing-now answer did not land in
        // it.
        assertEquals(10, app.rows("rv", "tv_name").size());
        app.tap("cl_now_signer");
        List<String> signing = allRows("tv_name");
        assertTrue(signing.contains("小新"));
        assertFalse(signing.contains("小美")); // employed at shop 201
        assertFalse(signing.contains("小雪")); // no photos: not listed
        app.tap("cl_all_model");
        List<String> all = allRows("tv_name");
        assertTrue(all.contains("小美") && all.contains("小新"));
        app.tapRow("rv", "tv_name", "小美");
        assertTrue(app.current() instanceof ModelDetailActivity);
        app.waitFor("the profile", d -> "小美".equals(d.text("et_nickname")));

        // a refresh empties both lists, so the other one starts again at its first page
        app.back().tap("cl_now_signer");
        pull(false);
        app.tap("cl_all_model");
        // After the refresh the all-models list equals the first 10 rows of the earlier full walk.
        assertEquals(all.subList(0, 10), app.rows("rv", "tv_name"));
        // a list that reached its end loads more pages when the app is started again
        allRows("tv_name");
        app.close();
        app.launch();
        app.tap("cl_all_model");
        // After a restart the list is back to one page, and a load-more grows it instead of
        // showing the end.
        app.waitFor("the first page", d -> d.rows("rv", "tv_name").size() == 10);
        pull(true);
        assertTrue("the second page", app.rows("rv", "tv_name").size() > 10);
    }

    /** The geocoder of a device in Shanghai. */
    @Implements(Geocoder.class)
    public static class ShanghaiGeocoder {
        /**
         * Reporting a geocoder as present lets the app use this shadow.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        /**
         * Returns one address with only the locality set, whatever the coordinates or the max
         * asked for.
         */
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("上海市");
            return List.of(address);
        }
    }

    @Test
    @Config(shadows = ShanghaiGeocoder.class)
    public void bossFiltersModelsByLocatedCityAndPickers() throws Exception {
        // The granted permissions and a last-known GPS fix let the app locate the device without a
        // real provider.
        shadowOf(app.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2363);
        here.setLongitude(121.484);
        shadowOf((LocationManager) app.app().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        app.loginAs("13800000009", true, null);
        // The wait ends once the server holds the latitude set above, showing the app reported its
        // location after login.
        app.waitFor("the location sent", d -> AppDriver.server().state().member(9).lat == 31.2363);
        app.tap("cl_all_model");
        assertTrue(allRows("tv_name").contains("小美"));
        app.tap("cl_location");
        assertTrue(app.current() instanceof ChooseCityActivity1);
        // The picker's current-location entry needs the reverse-geocoded city, given 1000 ms of
        // idle time here.
        app.idle(1000); // the address of the location
        app.tapText("当前定位");
        assertEquals("上海市", app.text("tv_location_city"));
        app.tap("tv_comirm");
        assertEquals("上海市", app.text("city"));
        List<String> shanghai = allRows("tv_name");
        assertTrue(shanghai.contains("小丽"));
        assertFalse(shanghai.contains("小美")); // 北京市

        app.tap("cl_screen").tapText("160cm").tap("tip_weight").tapText("45kg").tap("tip_bottom_salary").tapText("10K");
        app.tap("btn_confirm");
        // 160cm, 45kg and 10K keep the seed model at 163cm, 46kg and 10K; 165cm, above her 163cm,
        // drops her.
        assertTrue(allRows("tv_name").contains("小丽")); // 163cm, 46kg, 10K
        app.tap("cl_screen").tapText("165cm").tap("btn_confirm");
        assertFalse(allRows("tv_name").contains("小丽"));
    }

    @Test
    public void modelFiltersShopsBySalary() throws Exception {
        app.loginAs("13800000007", false, null);
        // The salary filter is checked against each shop's salary range, with one shop on each
        // side of 20K.
        app.tap("cl_screen").tapText("20K").tap("btn_confirm");
        List<String> shops = allRows("tv_shop_name");
        assertTrue(shops.contains("海上明月")); // 15-20K
        assertFalse(shops.contains("星光酒吧")); // 10-15K
    }

    @Test
    public void bannerShowsImagesAndOpensItsLink() throws Exception {
        app.loginAs("13800000007", false, null);
        Banner banner = (Banner) app.find("banner");
        assertEquals(2, banner.getRealCount());
        // ViewPager2's first child is its RecyclerView; in the loop, position 1 is the first image
        // and 2 the second.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // A BitmapDrawable in the image view shows the picture has loaded.
        app.waitFor("the first picture", d -> ((ImageView) pages.findViewHolderForAdapterPosition(1).itemView
                .findViewById(d.id("image"))).getDrawable() instanceof BitmapDrawable);
        pages.findViewHolderForAdapterPosition(1).itemView.performClick(); // no link
        app.settle();
        assertTrue(app.current() instanceof MainActivity);
        // Jumping without smooth scroll binds position 2 at once, so its view holder exists after
        // settling.
        banner.setCurrentItem(2, false);
        app.settle();
        pages.findViewHolderForAdapterPosition(2).itemView.performClick();
        app.settle();
        assertTrue(app.current() instanceof WebViewActivity);
        WebView web = (WebView) app.current().findViewById(app.id("web_view"));
        // The second image's link is what the WebView loaded.
        assertEquals("https://www.example.com/", shadowOf(web).getLastLoadedUrl());

        app.back();
        banner.setCurrentItem(0, false); // the loop's copy of the last page, before the first
        app.settle();
        pages.findViewHolderForAdapterPosition(0).itemView.performClick();
        app.settle();
        assertTrue(app.current() instanceof WebViewActivity);
    }

    /**
     * No-op versions of the callbacks the interface requires, so an anonymous subclass overrides
     * only the one it needs, such as the default onActivityPostStarted.
     */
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

/*
 * Exercises the two providers from AdManager. It covers waterfall loading over a list of ids, the
 * preload path that starts a handler screen, the single-id provider, and a loader that is loaded
 * twice and shown twice. Results counts the callbacks, and each started screen is taken from
 * Robolectric's record of started activities.
 */
package ad.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.tencent.mobileqq.tmgp.db.ad.AdManager;
import com.tencent.mobileqq.tmgp.db.ad.InsertAdHandlerActivity;
import com.tencent.mobileqq.tmgp.db.ad.MainInsertAdHandlerActivity;
import com.tencent.mobileqq.tmgp.db.ad.config.AdPlacementGroup;
import com.tencent.mobileqq.tmgp.db.ad.config.AdRequestType;
import com.tencent.mobileqq.tmgp.db.util.pref.PrefHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdProvidersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AdProvider lists = AdManager.getInstance().getProvider("1002");
    private final AdProvider singles = AdManager.getInstance().getProvider("1001");

    /**
     * Counts each kind of callback, so tests can check that exactly one result came.
     */
    private static class Results implements AdManager.AdCallback {
        int successes;
        int failures;

        @Override
        public void onSuccess() {
            successes++;
        }

        @Override
        public void onFailure() {
            failures++;
        }
    }

    /** Starts the handler screen that the last preloadAd asked for, and gives it back. */
    private Activity startedScreen(Class<?> screen) {
        // Takes the next intent the application started, checks that it names the expected screen,
        // then builds and creates that screen with it so its onCreate runs.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).create().get();
    }

    @Test
    public void waterfallReportsOneResult() {
        // The first id loads nothing and the second loads, so one success and no failure show that
        // the failed id is passed over without a report.
        lists.setConfig("waterfall", Arrays.asList("no-ad-unit-1", "ca-app-pub-8000000000000000/1000000001"));
        Results loaded = new Results();
        lists.showAd(app, "waterfall", loaded);
        assertEquals(1, loaded.successes);
        assertEquals(0, loaded.failures);
        assertTrue(lists.hasAd("waterfall"));

        lists.setConfig("all_fail", Arrays.asList("no-ad-unit-2", "no-ad-unit-3"));
        Results failed = new Results();
        // With every id failing there is a single failure, not one per id.
        lists.showAd(app, "all_fail", failed);
        assertEquals(0, failed.successes);
        assertEquals(1, failed.failures);
        assertFalse(lists.hasAd("all_fail"));

        Results unknown = new Results();
        // A placement that was never configured fails at once and has no ad.
        lists.showAd(app, "unknown", unknown);
        assertEquals(1, unknown.failures);
        assertFalse(lists.hasAd("unknown"));
    }

    @Test
    public void preloadShowsTheMainAdOnItsScreen() {
        String adId = "ca-app-pub-8000000000000000/2000000001";
        lists.setConfig(AdPlacementGroup.MAIN, Arrays.asList(adId));
        // The callback may be null; this call only loads the ad so it is cached.
        lists.showAd(app, AdPlacementGroup.MAIN, null);

        lists.preloadAd(app, AdPlacementGroup.MAIN);
        // preloadAd on MAIN starts MainInsertAdHandlerActivity rather than the base screen.
        Activity screen = startedScreen(MainInsertAdHandlerActivity.class);

        // Once created, the screen is finishing and the cached ad is used up; the show time has
        // been stored and show_cache counted once.
        assertTrue(screen.isFinishing());
        assertFalse(lists.hasAd(AdPlacementGroup.MAIN));
        assertTrue(AdPrefs.getInsertAdTime() > 0);
        assertEquals(1, PrefHelper.getInt("ad_stats_show_cache", 0));
    }

    @Test
    public void singleProviderShowsItsOneId() {
        String adId = "ca-app-pub-8000000000000000/3000000001";
        singles.setConfig("single", adId);
        // The empty id does not replace the one set before, since showAd still succeeds.
        singles.setConfig("single", "");
        Results results = new Results();
        singles.showAd(app, "single", results);
        assertEquals(1, results.successes);

        singles.preloadAd(app, "single");
        // The single provider's preload starts the base screen with type 1.
        Activity screen = startedScreen(InsertAdHandlerActivity.class);
        assertTrue(screen.isFinishing());
        assertFalse(singles.hasAd("single"));

        // The same Results object is reused, so failures goes from 0 to 1 for the unknown
        // placement.
        singles.showAd(app, "unknown", results);
        assertEquals(1, results.failures);
    }

    @Test
    public void freshAdIsNotLoadedAgainAndShowsOnce() {
        AdLoader loader = lists.getLoader("ca-app-pub-8000000000000000/4000000001", AdRequestType.INSERT, AdPlacementGroup.TEST);
        Results results = new Results();
        loader.load(app, results);
        loader.load(app, results);
        assertEquals(2, results.successes);
        int requests = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdManager")) {
            // Counts the loading log lines for this loader's key under tag AdManager; one line for
            // two loads means the second load reused the loaded ad.
            if (item.msg.equals(loader.makeKey("admob_main_insert_loading"))) requests++;
        }
        assertEquals(1, requests);

        assertTrue(loader.tryShow(app));
        // A second show finds no ad left.
        assertFalse(loader.tryShow(app));
        // Showing through tryShow alone leaves the insert ad time at 0, unlike the preload path.
        assertEquals(0, AdPrefs.getInsertAdTime());
    }
}

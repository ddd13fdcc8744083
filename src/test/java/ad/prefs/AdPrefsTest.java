/*
 * Checks AdPrefs' defaults, lower bound, cap and wrap, the map round trip and the storage keys,
 * starting from empty preferences in each test.
 */
package ad.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.tencent.mobileqq.tmgp.db.util.pref.PrefHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AdPrefsTest {
    @Test
    public void ratingIntervalIsAtLeastOneAndSevenByDefault() {
        // The default is 7; 0 reads back as 1, so the interval is never below one, and 4 is kept
        // as is.
        assertEquals(7, AdPrefs.getFiveStarIntervalDay());
        AdPrefs.setFiveStarIntervalDay(0);
        assertEquals(1, AdPrefs.getFiveStarIntervalDay());
        AdPrefs.setFiveStarIntervalDay(4);
        assertEquals(4, AdPrefs.getFiveStarIntervalDay());
    }

    @Test
    public void usageCountsStopAtTenAndWrapAtTenThousand() {
        for (int i = 0; i < 12; i++) {
            AdPrefs.incrementEnterAppCount();
        }
        // Twelve increments leave 10, because the count stops there.
        assertEquals(10, AdPrefs.getEnterAppCount());
        AdPrefs.setEnterAppMainCount(10003);
        // 10003 reads back as 3, the remainder after 10000.
        assertEquals(3, AdPrefs.getEnterAppMainCount(0));
    }

    @Test
    public void mainAdShowTagIsKeptOnlyWhenPostedOrAtMostFive() {
        AdPrefs.setMainAdShowTag(5, false);
        // When not posted, 5 is kept but 7 is refused, so 5 stays; when posted, 7 is kept.
        AdPrefs.setMainAdShowTag(7, false);
        assertEquals(5, AdPrefs.getMainAdShowTag());
        AdPrefs.setMainAdShowTag(7, true);
        assertEquals(7, AdPrefs.getMainAdShowTag());
    }

    @Test
    public void storedValuesComeBack() {
        HashMap<String, String> apps = new HashMap<>();
        apps.put("com.example.one", "1");
        apps.put("com.example.two", "2");
        AdPrefs.setDeletedRecommendApps(apps);
        assertEquals(apps, AdPrefs.getDeletedRecommendApps());

        assertTrue(AdPrefs.isFirstRequestRecommendApp());
        assertEquals(240, AdPrefs.getHttpRequestCacheTime());
        AdPrefs.setSourcePriority("main", "google");
        // The key is the placement followed by "_source_priority_suffix", so "main" is stored
        // under main_source_priority_suffix.
        assertEquals("google", PrefHelper.getString("main_source_priority_suffix", ""));

    }

    @Test
    public void sessionReadyIsKeptInMemoryOnly() {
        AdPrefs.setSessionReady(true);
        assertTrue(AdPrefs.isSessionReady());
        // The default preferences file is the one PrefHelper writes to, so its emptiness shows
        // that nothing was stored.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getAll().isEmpty());
    }
}

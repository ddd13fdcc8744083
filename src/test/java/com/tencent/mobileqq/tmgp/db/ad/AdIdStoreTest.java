/*
 * Checks how saveAdId and loadAllAdIds move ad ids between preferences and the in-memory ids that
 * the providers load from, and that each record call stores a show time. Providers "1002" and
 * "1001" are asked to show at a placement. Whether the loader for a given id is ready then tells
 * which id they took. Readiness relies on the interstitial filling only ids of the
 * ca-app-pub-<digits>/<digits> form.
 */
package com.tencent.mobileqq.tmgp.db.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tencent.mobileqq.tmgp.db.ad.config.AdRequestType;
import com.tencent.mobileqq.tmgp.db.util.pref.PrefHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.prefs.AdPrefs;
import ad.prefs.AdProvider;

@RunWith(RobolectricTestRunner.class)
public class AdIdStoreTest {
    private static final String resume = AdIdConstants.AdPlacementGroup.resumePlacement;

    private final Context context = RuntimeEnvironment.getApplication();
    private final AdProvider lists = AdManager.getInstance().getProvider("1002");
    private final AdProvider singles = AdManager.getInstance().getProvider("1001");

    /**
     * The test expects getLoader with the same id, type and placement to return the loader that
     * showAd made; true means that load filled.
     */
    private boolean ready(AdProvider provider, String placement, String adId) {
        return provider.getLoader(adId, AdRequestType.INSERT, placement).isReady();
    }

    @Test
    public void savedIdsReachTheProvidersInOrder() {
        AdIdStore.saveAdId("ads_id_resume_insert", "ca-app-pub-7000000000000000/1000000001");
        AdIdStore.saveAdId("ads_id_resume_insert_2", "ca-app-pub-7000000000000000/1000000002");
        AdIdStore.saveAdId("ads_id_resume_insert_3", "ca-app-pub-7000000000000000/1000000003");
        lists.showAd(context, resume, null);
        // With ids 1, 2 and 3 saved, the test expects the provider to end on id 2 and not to have
        // loaded id 3 yet.
        assertTrue(ready(lists, resume, "ca-app-pub-7000000000000000/1000000002"));
        assertFalse(ready(lists, resume, "ca-app-pub-7000000000000000/1000000003"));

        // "no-ad-unit" lacks the ad unit form, so its load fails, and the next show is expected to
        // move on to id 3 rather than back to id 1.
        AdIdStore.saveAdId("ads_id_resume_insert_2", "no-ad-unit");
        lists.showAd(context, resume, null);
        assertTrue(ready(lists, resume, "ca-app-pub-7000000000000000/1000000003"));
        assertFalse(ready(lists, resume, "ca-app-pub-7000000000000000/1000000001"));

        AdIdStore.saveAdId("ads_id_resume_insert_new_fb", "ca-app-pub-7000000000000000/1000000004");
        singles.showAd(context, resume, null);
        assertTrue(ready(singles, resume, "ca-app-pub-7000000000000000/1000000004"));
    }

    @Test
    public void emptyIdIsStoredButChangesNothingInMemory() {
        AdIdStore.saveAdId("ads_id_app", "ca-app-pub-7000000000000000~1");
        AdIdStore.saveAdId("ads_id_app", "");
        // The null default shows that the key now holds an empty value rather than being absent.
        assertEquals("", PrefHelper.getString("ads_id_app", null));
        assertEquals("ca-app-pub-7000000000000000~1", AdIdConstants.AdIdKeys.appId);
    }

    @Test
    public void loadAllAdIdsRestoresStoredIds() {
        String placement = AdIdConstants.AdPlacementGroup.shortcutPlacement;
        // Written straight to preferences, skipping saveAdId, so only loadAllAdIds can bring it
        // into memory.
        PrefHelper.putString("ads_id_shortcut_exit", "ca-app-pub-7000000000000000/2000000001");
        AdIdStore.loadAllAdIds();
        lists.showAd(context, placement, null);
        assertTrue(ready(lists, placement, "ca-app-pub-7000000000000000/2000000001"));
    }

    @Test
    public void recordsStoreEachShowTime() {
        AdIdStore.recordMainInsertTime();
        AdIdStore.recordResumeInsertTime();
        AdIdStore.recordSplashInsertTime();
        AdIdStore.recordShortcutInsertTime();
        AdIdStore.recordBackgroundInsertTime();
        // These only check > 0, because the stored times come from the clock, which the test does
        // not fix.
        assertTrue(AdPrefs.getMainInsertAdTime() > 0);
        assertTrue(AdPrefs.getResumeInsertAdTime() > 0);
        assertTrue(AdPrefs.getVappSplashInsertAdTime() > 0);
        assertTrue(AdPrefs.getShortcutInsertAdTime() > 0);
        assertTrue(AdPrefs.getBgScreenOnInsertAdTime() > 0);
    }
}

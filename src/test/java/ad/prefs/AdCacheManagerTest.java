/*
 * Checks that a cached ad entry, with its apk path and launched flag, is still there when a new
 * AdCacheManager is built from the stored values. The new manager comes from clearing the
 * singleton field.
 */
package ad.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AdCacheManagerTest {
    /** A manager that reads the stored values afresh, as in a new process. */
    private static AdCacheManager newProcessManager() throws Exception {
        // Nulls the private static field, which must stay named instance, by reflection, so the
        // next getInstance builds a new manager from the stored values.
        Field instance = AdCacheManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return AdCacheManager.getInstance();
    }

    @Test
    public void savedEntryComesBackInANewProcess() throws Exception {
        AdCacheManager manager = newProcessManager();
        // Robolectric starts each test with empty preferences, so a new manager has nothing
        // cached.
        assertFalse(manager.hasCachedAd());
        AdCacheEntry entry = new AdCacheEntry();
        entry.id = "42";
        entry.pkgName = "com.example.game";
        entry.adUrl = "https://ads.example/42";
        entry.apkUrl = "https://ads.example/42.apk";
        entry.apkType = 3;
        manager.saveEntry(entry);
        // The apk path and launched flag are set after saveEntry, so the test also covers storing
        // them separately.
        manager.setApkPath("/sdcard/42.apk");
        manager.setApkLaunched(true);

        AdCacheManager restored = newProcessManager();
        assertTrue(restored.hasCachedAd());
        AdCacheEntry back = restored.getCacheEntry();
        // The package is read through getPkgName rather than from the entry, and id is not
        // checked.
        assertEquals("com.example.game", restored.getPkgName());
        assertEquals("https://ads.example/42", back.adUrl);
        assertEquals("https://ads.example/42.apk", back.apkUrl);
        assertEquals("/sdcard/42.apk", back.apkPath);
        assertEquals(3, back.apkType);
        assertTrue(restored.isApkLaunched());
    }
}

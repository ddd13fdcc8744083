/*
 * record bumps a per-name counter stored under "ad_stats_" plus the name in PrefHelper's default
 * preferences.
 */
package ad.prefs;

import com.tencent.mobileqq.tmgp.db.util.pref.PrefHelper;

/**
 * Counts how often each named ad event happened; the counts are kept in preferences.
 */
public class AdStats {
    private static final AdStats instance = new AdStats();

    public static AdStats getInstance() {
        return instance;
    }

    /**
     * Synchronized so two threads recording through the shared instance don't both read the same
     * old count; record("show_cache") twice leaves ad_stats_show_cache at 2.
     */
    public synchronized void record(String name) {
        String key = "ad_stats_" + name;
        PrefHelper.putInt(key, PrefHelper.getInt(key, 0) + 1);
    }
}

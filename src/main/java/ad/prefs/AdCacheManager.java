package ad.prefs;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.tencent.mobileqq.tmgp.db.util.pref.PrefHelper;

/**
 * Process-wide singleton holding one cached ad entry, mirrored field by field into preferences.
 */
public class AdCacheManager {
    private static final String TAG = "CacheDataManager";
    private static final String CACHE_FILE = "baidu_ad_cache";
    private static final String KEY_ID = "key_id";
    private static final String KEY_PKG_NAME = "key_pkg_name";
    private static final String KEY_AD_URL = "key_ad_url";
    private static final String KEY_APK_URL = "key_apk_url";
    private static final String KEY_APK_PATH = "key_apk_path";
    private static final String KEY_APK_TYPE = "key_apk_type";
    private static final String KEY_APK_LAUNCHED = "key_apk_launched";

    /**
     * volatile lets the double-checked lazy setup in getInstance publish a fully built instance.
     */
    private static volatile AdCacheManager instance;

    public static AdCacheManager getInstance() {
        if (instance == null) {
            synchronized (AdCacheManager.class) {
                if (instance == null) {
                    instance = new AdCacheManager();
                }
            }
        }
        return instance;
    }

    private AdCacheEntry cacheEntry;


    /**
     * Restores the last saved entry; missing keys give empty strings and apkType 0.
     */
    private AdCacheManager() {
        cacheEntry = new AdCacheEntry();
        cacheEntry.id = getString(KEY_ID,"");
        cacheEntry.adUrl = getString(KEY_AD_URL,"");
        cacheEntry.pkgName = getString(KEY_PKG_NAME,"");
        cacheEntry.apkUrl = getString(KEY_APK_URL,"");
        cacheEntry.apkPath = getString(KEY_APK_PATH,"");
        // apkType is read without CACHE_FILE, unlike the string fields; saveEntry writes it the
        // same way, so reads and writes match.
        cacheEntry.apkType = PrefHelper.getInt(KEY_APK_TYPE, 0);
    }

    public String getPkgName() {
        return getCacheEntry().pkgName;
    }

    @NonNull
    public AdCacheEntry getCacheEntry() {
        return cacheEntry;
    }

    public void saveEntry(@NonNull AdCacheEntry adCacheEntry) {
        // Keeps the caller's object itself, so later edits to it also change the cached entry.
        cacheEntry = adCacheEntry;
        putString(KEY_ID, adCacheEntry.id);
        putString(KEY_PKG_NAME, adCacheEntry.pkgName);
        putString(KEY_AD_URL, adCacheEntry.adUrl);
        putString(KEY_APK_URL, adCacheEntry.apkUrl);
        putString(KEY_APK_PATH, adCacheEntry.apkPath);
        PrefHelper.putInt(KEY_APK_TYPE, adCacheEntry.apkType);
    }

    public boolean hasCachedAd() {
        // An entry counts as cached only when its id is non-empty; the constructor's defaults
        // yield false.
        return cacheEntry != null && !TextUtils.isEmpty(cacheEntry.id);
    }

    /**
     * Updates the in-memory entry and the stored value together so they stay in step.
     */
    public void setApkPath(String apkPath) {
        cacheEntry.apkPath = apkPath;
        putString(KEY_APK_PATH, apkPath);
    }



    public void setApkLaunched(boolean launched) {
        PrefHelper.putBoolean(KEY_APK_LAUNCHED, launched);
    }

    public boolean isApkLaunched() {
        return PrefHelper.getBoolean(KEY_APK_LAUNCHED, false);
    }

    private static void putString(String key, String value) {
        PrefHelper.putString(key, value, CACHE_FILE);
    }

    private  static String getString(String key, String defValue) {
        return PrefHelper.getString(key, defValue, CACHE_FILE);
    }
}

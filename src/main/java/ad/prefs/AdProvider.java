package ad.prefs;

import android.content.Context;

import com.tencent.mobileqq.tmgp.db.ad.AdManager;
import com.tencent.mobileqq.tmgp.db.ad.config.AdRequestType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base for providers that map placements to ad ids and hand out one loader per ad id.
 */
public abstract class AdProvider {
    public abstract void setConfig(String placement, Object config);

    public abstract void showAd(Context context, String placement, AdManager.AdCallback callback);

    public abstract void preloadAd(Context context, String placement);

    public abstract boolean hasAd(String placement);

    public abstract AdLoader getLoader(String adId, AdRequestType adRequestType, String placement);

    /**
     * Keyed by ad id alone; a ConcurrentHashMap, so single lookups and puts need no outside lock.
     */
    protected Map<String, AdLoader> adLoaders = new ConcurrentHashMap<>();
}

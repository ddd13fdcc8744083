package ad.prefs;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mobileqq.tmgp.db.ad.AdManager;
import com.tencent.mobileqq.tmgp.db.ad.InsertAdHandlerActivity;
import com.tencent.mobileqq.tmgp.db.ad.config.AdPlacementGroup;
import com.tencent.mobileqq.tmgp.db.ad.config.AdRequestType;
import com.tencent.mobileqq.tmgp.db.ad.config.AdSourceId;

import java.util.HashMap;

/**
 * One ad id per placement; showAd hands the caller's callback straight to that id's loader, with
 * no fallback.
 */
public class SingleAdProvider extends AdProvider {
    // placementId: adId
    private HashMap<String, String> placements = new HashMap<>();

    public SingleAdProvider() {
      placements.put(AdPlacementGroup.MAIN, AdSourceId.MAIN);
      placements.put(AdPlacementGroup.RESULT, AdSourceId.RESULT);
      placements.put(AdPlacementGroup.SPLASH, AdSourceId.SPLASH);
      placements.put(AdPlacementGroup.EXIT, AdSourceId.EXIT);
      placements.put(AdPlacementGroup.TEST, AdSourceId.TEST);
    }

    @Override
    public synchronized void setConfig(String placementId, Object adId) {
        String id = (String) adId;
        if (!TextUtils.isEmpty(id)) {
            placements.put(placementId, id);
        }
    }

    @Override
    public void showAd(Context context, String placement, AdManager.AdCallback callback) {
        String adId = placements.get(placement);
        // A missing or empty id reports failure instead of loading.
        if (TextUtils.isEmpty(adId)) {
            AdManager.notifyFailure(callback);
        } else {
            getLoader(adId, AdRequestType.INSERT, placement).load(context, callback);
        }
    }

    @Override
    public void preloadAd(Context context, String placement) {
        String adId = placements.get(placement);
        if (TextUtils.isEmpty(adId)) return;

        AdLoader loader = getLoader(adId, AdRequestType.INSERT, placement);
        if (loader.isReady()) {
            // Passes 1 where MultiAdProvider passes 2.
            InsertAdHandlerActivity.start(placement, adId, 1);
        }
    }

    @Override
    public boolean hasAd(String placement) {
        String adId = placements.get(placement);
        if (TextUtils.isEmpty(adId)) return false;
        AdLoader loader = getLoader(adId, AdRequestType.INSERT, placement);
        return loader.isReady();
    }

    @Override
    public AdLoader getLoader(String adId, AdRequestType adRequestType, String placement) {
        AdLoader adLoader = adLoaders.get(adId);
        if (adLoader == null) {
            adLoader = new AdmobLoader(adRequestType, adId, placement);
            adLoaders.put(adId, adLoader);
        }
        return adLoader;
    }
}

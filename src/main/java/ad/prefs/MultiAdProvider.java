package ad.prefs;

import android.content.Context;

import com.tencent.mobileqq.tmgp.db.ad.AdManager;
import com.tencent.mobileqq.tmgp.db.ad.InsertAdHandlerActivity;
import com.tencent.mobileqq.tmgp.db.ad.MainInsertAdHandlerActivity;
import com.tencent.mobileqq.tmgp.db.ad.config.AdIdKeys;
import com.tencent.mobileqq.tmgp.db.ad.config.AdPlacementGroup;
import com.tencent.mobileqq.tmgp.db.ad.config.AdRequestType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Each placement maps to an ordered list of ad ids; showAd tries them in that order until one
 * loads.
 */
public class MultiAdProvider extends AdProvider {
    /**
     * setConfig may replace a placement's list.
     */
    private HashMap<String, List<String>> placementGroups = new HashMap<>();

    public MultiAdProvider() {
      placementGroups.put(AdPlacementGroup.MAIN,
          Arrays.asList(AdIdKeys.MAIN_HIGH, AdIdKeys.MAIN_MEDIUM, AdIdKeys.MAIN_LOW));
      placementGroups.put(AdPlacementGroup.RESULT, Arrays.asList(AdIdKeys.RESULT_HIGH, AdIdKeys.RESULT_MEDIUM, AdIdKeys.RESULT_LOW));
      placementGroups.put(AdPlacementGroup.SPLASH, Arrays.asList(AdIdKeys.SPLASH));
      placementGroups.put(AdPlacementGroup.EXIT, Arrays.asList(AdIdKeys.EXIT));
      placementGroups.put(AdPlacementGroup.TEST, Arrays.asList(AdIdKeys.TEST_HIGH, AdIdKeys.TEST_MEDIUM, AdIdKeys.TEST_LOW));
    }

    @Override
    public synchronized void setConfig(String placement, Object config) {
      List<String> adIds = (List<String>) config;
        // Null or empty lists are ignored, so a placement keeps its current list.
        if (adIds != null && !adIds.isEmpty()) {
            placementGroups.put(placement, adIds);
        }
    }

    @Override
    public void showAd(final Context context, final String placement, final AdManager.AdCallback callback) {
        final List<String> adIds = placementGroups.get(placement);
        if (adIds == null || adIds.isEmpty()) {
            AdManager.notifyFailure(callback);
        } else {
            showAdAt(context, placement, callback, adIds, 0);
        }
    }

    /**
     * Waterfall that starts at index 0 and moves on by one after each failure. With three ids, a
     * third failure reaches index 3 and reports failure once.
     */
    private void showAdAt(final Context context, final String placement, final AdManager.AdCallback callback,
                          final List<String> adIds, final int index) {
        if(index >= adIds.size()) {
            AdManager.notifyFailure(callback);
        } else {
            // Loaders are cached per ad id, so a later showAd reuses the same loader and its
            // state.
            getLoader(adIds.get(index), AdRequestType.INSERT, placement).load(context, new AdManager.AdCallback() {
                @Override
                public void onSuccess() {
                    AdManager.notifySuccess(callback);
                }

                @Override
                public void onFailure() {
                    showAdAt(context, placement, callback, adIds, index + 1);
                }
            });
        }
    }

    @Override
    public void preloadAd(Context context, String placement) {
        List<String> adIds = placementGroups.get(placement);
        // Starts a handler activity for every ready id, so one call may start several. MAIN uses
        // its own activity; other placements pass 2.
        if (adIds == null || adIds.isEmpty()) return;
        for (String adId : adIds) {
            AdLoader loader = getLoader(adId, AdRequestType.INSERT, placement);
            if (loader.isReady()) {
                if (AdPlacementGroup.MAIN.equals(placement)) {
                    MainInsertAdHandlerActivity.start(placement, adId);
                }else{
                    InsertAdHandlerActivity.start(placement, adId, 2);
                }
            }
        }
    }

    @Override
    public boolean hasAd(String placement) {
        List<String> adIds = placementGroups.get(placement);
        if (adIds == null || adIds.isEmpty()) return false;
        // True as soon as any id in the list has a ready loader.
        for (String adId: adIds) {
            AdLoader loader = getLoader(adId, AdRequestType.INSERT, placement);
            if (loader.isReady()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public synchronized AdLoader getLoader(String adId, AdRequestType adRequestType, String placement) {
        AdLoader adLoader = adLoaders.get(adId);
        if (adLoader == null) {
            adLoader = new AdmobLoader(adRequestType, adId, placement);
            adLoaders.put(adId, adLoader);
        }
        return adLoader;
    }
}

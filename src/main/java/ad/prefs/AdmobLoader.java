package ad.prefs;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mobileqq.tmgp.db.ad.AdManager;
import com.tencent.mobileqq.tmgp.db.ad.config.AdPlacementGroup;
import com.tencent.mobileqq.tmgp.db.ad.config.AdRequestType;
import com.tencent.mobileqq.tmgp.db.ui.subscription.FreeTrialActivity;

import java.util.concurrent.TimeUnit;

/**
 * Handles only INSERT requests for one ad unit and keeps at most one loaded ad.
 */
public class AdmobLoader extends AdLoader {
    /**
     * Blocks overlapping loads; set before the request and cleared in both the loaded and the
     * failed callback.
     */
    private boolean loading = false;
    private CachedAd cachedAd;

  public AdmobLoader(AdRequestType adType, String adUnitId, String placement) {
      super(adType, adUnitId, placement, 2);
    }

    @Override
    public boolean isReady() {
        return cachedAd != null && cachedAd.isFresh();
    }

    @Override
    public boolean tryShow(Context context) {
        if (adType == AdRequestType.INSERT) {
            // onShown runs only when a cached ad was actually shown.
            if (showCachedAd()) {
                onShown();
                return true;
            }
        }
        return false;
    }

    @Override
    public synchronized void load(Context context, final AdManager.AdCallback callback) {
        if (adType == AdRequestType.INSERT){
            // No request is made while one is in flight or a fresh ad is cached; the callback then
            // hears failure or success at once.
            if (!loading && (cachedAd == null || !cachedAd.isFresh())) {
                loading = true;
                AdLogger.info("AdManager", makeKey("admob_main_insert_loading"));
                AdAnalytics.getInstance().logEvent("ad_preload_result", makeKey("admob_main_insert_loading"), adUnitId, false);
                // A new ad object per load attempt, bound to the given context.
                final com.google.android.gms.ads.f interstitial = new com.google.android.gms.ads.f(context);
                interstitial.a(adUnitId);
                interstitial.a(new com.google.android.gms.ads.a() {
                    // Loaded path: caches the ad with its load time and clears loading before
                    // notifying success.
                    @Override
                    public void a() {
                        // Save the interstitial.
                        cachedAd = new CachedAd(interstitial);
                        loading = false;
                        AdAnalytics.getInstance().logEvent("ad_preload_result", makeKey("admob_main_insert_done"), adUnitId, false);
                        AdLogger.info("AdManager", makeKey("admob_main_insert_done"));
                        AdManager.notifySuccess(callback);
                    }

                    @Override
                    public void b() {
                    }

                    // On close, non-TEST placements reset the ad-showing state.
                    @Override
                    public void c() {
                        AdLogger.info("AdManager", "onAdClosed");
                        if (!TextUtils.equals(AdPlacementGroup.TEST, placement)) {
                            AdCleaner.onInsertAdClosed();
                            FreeTrialActivity.setAdShowing(false);
                        }
                    }

                    @Override
                    public void d() {
                        AdAnalytics.getInstance().logEvent("ad_result", makeKey("admob_main_insert_click"), adUnitId, false);
                    }

                    // Failed path: clears loading so a later load can retry, and logs the error
                    // code.
                    @Override
                    public void a(int errorCode) {
                        loading = false;
                        AdAnalytics.getInstance().logEvent("ad_preload_result", makeKey("admob_main_insert_failed"), String.valueOf(
                            errorCode), false);
                        AdLogger.error("AdManager", makeKey("admob_main_insert_failed") + " ErrorCode="+errorCode);
                        AdManager.notifyFailure(callback);
                    }

                });
                // Issued last, after the unit id and the listener are set.
                interstitial.a(new com.google.android.gms.ads.c.a().a());
            } else if (loading) {
                AdManager.notifyFailure(callback);
            } else {
                AdManager.notifySuccess(callback);
            }
        }
    }

    public boolean showCachedAd() {
        if (cachedAd != null && cachedAd.isFresh()) {
            // Cleared right after showing, so each loaded ad is shown at most once and the next
            // load fetches a new one.
            cachedAd.getInterstitial().f();
            cachedAd = null;
            AdAnalytics.getInstance().logEvent("ad_result", makeKey("admob_main_insert_show"), adUnitId, false);
            AdLogger.info("AdManager", makeKey("admob_main_insert_show"));

            // Only shows for the MAIN placement are counted.
            if(placement.equals(AdPlacementGroup.MAIN))
                AdStats.getInstance().record("show_cache");


            return true;
        }
        return false;
    }

    private static class CachedAd {
        com.google.android.gms.ads.f interstitialAd;
        long loadedAt;

        public CachedAd(com.google.android.gms.ads.f interstitialAd) {
            this.interstitialAd = interstitialAd;
            this.loadedAt = System.currentTimeMillis();
        }

        public boolean isFresh() {
            long gap = System.currentTimeMillis() - loadedAt;
            // Ads expire after 55 minutes: an ad loaded at 0 stays fresh while the gap is under
            // 3,300,000 ms.
            return gap < TimeUnit.MINUTES.toMillis(55);
        }

        public com.google.android.gms.ads.f getInterstitial() {
            return interstitialAd;
        }
    }
}

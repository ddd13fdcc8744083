package ad.prefs;

import android.content.Context;

import com.tencent.mobileqq.tmgp.db.ad.AdManager;
import com.tencent.mobileqq.tmgp.db.ad.config.AdPlacementGroup;
import com.tencent.mobileqq.tmgp.db.ad.config.AdRequestType;

/**
 * Wraps one ad unit for one placement; subclasses supply loading, readiness and showing.
 */
public abstract class AdLoader {
    protected String adUnitId;
    protected  AdRequestType adType;
    protected String placement;
    /**
     * Every constructor call overwrites this default.
     */
    protected int priority = 2;

    public AdLoader(AdRequestType adType, String adUnitId, String placement, int priority) {
        this.adUnitId = adUnitId;
        this.adType = adType;
        this.placement = placement;
        this.priority = priority;
    }

    public abstract boolean isReady();

    public abstract boolean tryShow(Context context);

    public abstract void load(Context context, AdManager.AdCallback callback);

    protected void onShown() {
        // 插屏广告展示
        if (!AdPlacementGroup.TEST.equals(placement)) {
            AdPrefs.setInsertAdTime(System.currentTimeMillis());
        }
    }

    /**
     * Example: makeKey("x") with placement "p" gives "x___p".
     */
    public String makeKey(String key) {
      return key + "___" + placement;
    }

    public int getPriority() {
        return priority;
    }
}

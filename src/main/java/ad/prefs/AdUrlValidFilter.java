package ad.prefs;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.mobileqq.tmgp.db.R;
import com.tencent.mobileqq.tmgp.db.ad.daemon.CheckAdUrlWebView;
import com.tencent.mobileqq.tmgp.db.ad.daemon.WebViewClientImpl;

import java.lang.ref.WeakReference;

/**
 * Checks an entry's ad URL through the activity's webview; the result arrives later, in a
 * callback, and a valid entry becomes the cached ad.
 */
public class AdUrlValidFilter extends AdFilter {
  private static final String TAG = "MockAdUrlValidFilter";

  /**
   * Held weakly so this filter does not keep a finished activity in memory.
   */
  private WeakReference<Activity>  activityRef;



  @Override
  public void filter(Object o) {
    // Callers must pass an AdCacheEntry; any other type throws ClassCastException here.
    AdCacheEntry entry = (AdCacheEntry) o;
    validateUrl(entry);
  }

  @Override
  protected String getFilterName() {
    return "ad_url_valid";
  }


  public AdUrlValidFilter(Activity activity){
    activityRef=new WeakReference<>(activity);
  }

  public void validateUrl(final AdCacheEntry entry) {
    String url = entry.adUrl;
    if (!TextUtils.isEmpty(url)) {
      Activity activity = activityRef.get();
      if (activity != null && !activity.isFinishing()) {
        // async check url is available or not
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
          // Activity.isDestroyed exists only from API 17, hence the version check.
          if (activity.isDestroyed()) return;
        }
        // The activity's layout must contain R.id.webview, and it must be a CheckAdUrlWebView.
        CheckAdUrlWebView webView = activity.findViewById(R.id.webview);
        webView.checkUrl(url,entry.pkgName, new WebViewClientImpl.UrlValidationCallback() {
          @Override
          public void onResult(String url, boolean isValid) {
            if (isValid) {
              AdLogger.info(TAG, "url " + url + " is valid");
              AdCacheManager.getInstance().saveEntry(entry);
            } else {
              AdLogger.info(TAG, "url " + url + " is not valid");
            }
          }
        });
      }
    }
  }
}

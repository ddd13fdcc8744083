/*
 * Runs AdUrlValidFilter against a CheckAdUrlWebView inflated from the check_ad_url layout. Because
 * no real page loads, the test fires the installed client's navigation events by hand. Results are
 * read from log lines under tag MockAdUrlValidFilter and from the cached entry in AdCacheManager.
 */
package ad.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebViewClient;

import com.tencent.mobileqq.tmgp.db.R;
import com.tencent.mobileqq.tmgp.db.ad.daemon.CheckAdUrlWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdUrlValidFilterTest {
    private Activity activity;
    private CheckAdUrlWebView webView;

    @Before
    public void showLayout() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The filter finds the web view through this activity, so the layout must be set before
        // any check.
        activity.setContentView(R.layout.check_ad_url);
        webView = activity.findViewById(R.id.webview);
    }

    private WebViewClient check(String adUrl) {
        AdCacheEntry entry = new AdCacheEntry();
        entry.pkgName = "com.example.game";
        entry.adUrl = adUrl;
        // The filter installs its client on the web view, and check hands that client back so the
        // test can fire events on it.
        new AdUrlValidFilter(activity).filter(entry);
        return shadowOf(webView).getWebViewClient();
    }

    private static List<String> results() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MockAdUrlValidFilter")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void urlIsValidOnlyWhenItLeadsToItsPackagesStorePage() {
        String store = "https://play.google.com/store/apps/details?id=com.example.game";
        WebViewClient first = check("https://ads.example/1");
        // A store redirect for the entry's own package is the valid case.
        first.shouldOverrideUrlLoading(webView, store);
        // The store link is not loaded, because the client returns true for it, so the last load
        // is still the ad URL.
        assertEquals("https://ads.example/1", shadowOf(webView).getLastLoadedUrl());
        // A valid entry is accepted as the cached ad and not checked again.
        assertSame(first, shadowOf(webView).getWebViewClient());
        assertEquals("https://ads.example/1", AdCacheManager.getInstance().getCacheEntry().adUrl);

        // A store link for another package is invalid.
        check("https://ads.example/2").shouldOverrideUrlLoading(webView, "market://details?id=com.example.other");
        // A page that finishes without any store redirect is invalid.
        check("https://ads.example/3").onPageFinished(webView, "https://ads.example/3");
        // A load error is invalid.
        check("https://ads.example/4").onReceivedError(webView, -2, "host lookup", "https://ads.example/4");

        List<String> expected = new ArrayList<>();
        expected.add("url " + store + " is valid");
        expected.add("url market://details?id=com.example.other is not valid");
        expected.add("url https://ads.example/3 is not valid");
        expected.add("url https://ads.example/4 is not valid");
        assertEquals(expected, results());
        // Invalid checks leave the cached entry from the first check in place.
        assertEquals("https://ads.example/1", AdCacheManager.getInstance().getCacheEntry().adUrl);
    }

    @Test
    public void emptyUrlStartsNoLoad() {
        check("");
        // An empty ad URL is not loaded at all.
        assertNull(shadowOf(webView).getLastLoadedUrl());
    }
}

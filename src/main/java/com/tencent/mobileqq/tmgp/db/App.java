/*
 * onCreate sets things up in a fixed order: the static context, the preferences, the config server
 * URL, then the stored ad ids and the config fetch.
 */
package com.tencent.mobileqq.tmgp.db;

import android.app.Application;
import android.content.Context;

import ad.prefs.ConfigFetchManager;
import com.tencent.mobileqq.tmgp.db.ad.AdConfigFetcher;
import com.tencent.mobileqq.tmgp.db.ad.AdIdStore;
import com.tencent.mobileqq.tmgp.db.util.pref.PrefHelper;

/**
 * The start: readies the settings store, restores the stored ad ids and fetches the ad config
 * when it is due.
 */
public class App extends Application {
    private static App instance;

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getContext works for everything started below.
        instance = this;
        // Must come before any preference read or write below, since PrefHelper has no context
        // until init.
        PrefHelper.init(this);
        // Set before the fetch, because fetchConfigs takes the URL at call time.
        ConfigFetchManager.getInstance().setServerUrl(getString(R.string.config_server_url));
        AdIdStore.loadAllAdIds();
        AdConfigFetcher.fetchAdConfig();
    }
}

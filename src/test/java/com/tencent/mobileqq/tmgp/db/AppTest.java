/*
 * Starts the stub config server on its fixed port once for the whole class, so it is already
 * listening when the app starts. The test then checks that the start fetched the served config. It
 * also checks that a later onCreate reads back an ad id that was written to preferences
 * beforehand.
 */
package com.tencent.mobileqq.tmgp.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.tencent.mobileqq.tmgp.db.ad.AdConfigFetcherTest;
import com.tencent.mobileqq.tmgp.db.ad.AdIdConstants;
import com.tencent.mobileqq.tmgp.db.ad.AdManager;
import com.tencent.mobileqq.tmgp.db.ad.config.AdRequestType;
import com.tencent.mobileqq.tmgp.db.util.pref.PrefHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.prefs.AdPrefs;
import ad.prefs.AdProvider;
import configserver.ConfigServer;

/**
 * The start, as Robolectric makes it from the manifest, against the stub config server on the
 * port that the app's setting names.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static HttpServer server;

    @BeforeClass
    public static void startConfigServer() throws Exception {
        // This uses DEFAULT_PORT rather than a free port, because the app's own setting names this
        // port and this test never changes the server URL.
        server = ConfigServer.start(ConfigServer.DEFAULT_PORT, ConfigServer.DATA);
    }

    @AfterClass
    public static void stopConfigServer() {
        server.stop(0);
    }

    @Test
    public void startFetchesTheConfigAndRestoresStoredIds() throws Exception {
        // Queues a marker fetch behind any fetch the start asked for, so the served values are
        // written before they are read.
        AdConfigFetcherTest.awaitFetches();
        assertEquals(30, AdPrefs.getMainInsertAdInterval(0));
        assertEquals(120, AdPrefs.getHttpRequestCacheTime());
        assertEquals(3, AdPrefs.getVaAppInnerAdShowCount(0));
        assertEquals("ca-app-pub-3000000000000000/1000000002", AdIdConstants.AdIdKeys.mainInsert2);

        String storedId = "ca-app-pub-4000000000000000/1000000001";
        // Written straight to preferences, so only the next onCreate can carry it into the
        // in-memory ids.
        PrefHelper.putString("ads_id_background_insert", storedId);
        App app = (App) RuntimeEnvironment.getApplication();
        // onCreate is called by hand after the write, so that the start reads the stored id again.
        app.onCreate();
        AdProvider provider = AdManager.getInstance().getProvider("1002");
        String placement = AdIdConstants.AdPlacementGroup.backgroundPlacement;
        // The test expects this show to make a loader for the stored id. isReady then shows that
        // the interstitial filled it, which needs the ca-app-pub-<digits>/<digits> form.
        provider.showAd(app, placement, null);
        assertTrue(provider.getLoader(storedId, AdRequestType.INSERT, placement).isReady());
    }
}

/*
 * Runs the ad config fetch against the stub server on a free port and checks what ends up in
 * AdPrefs and the ad ids. A good answer writes every handler's values, a second fetch inside the
 * request interval asks nothing, and an errno answer or a stopped server writes nothing at all.
 * Each test points ConfigFetchManager at its own server before fetching, and then blocks in
 * awaitFetches until the asynchronous fetches finish. Other test classes also use awaitFetches.
 */
package com.tencent.mobileqq.tmgp.db.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.tencent.mobileqq.tmgp.db.util.pref.PrefHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ad.prefs.AdPrefs;
import ad.prefs.ConfigFetchManager;
import ad.prefs.ConfigHandler;
import configserver.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class AdConfigFetcherTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Kept per test so that stopServer can shut it down even after a failed assert; it is null if
     * serve was never called.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Port 0 lets the system pick a free port. The URL set here is how the fetch finds this
     * server, so serve must run before fetchAdConfig.
     */
    private void serve(File data) throws Exception {
        server = ConfigServer.start(0, data);
        ConfigFetchManager.getInstance().setServerUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @Test
    public void fetchWritesEachHandlersConfig() throws Exception {
        // These are set before the fetch, so the asserts at the end can show that a config with
        // is_show false leaves them untouched.
        AdPrefs.setBgScreenOnInsertAdSource(5);
        AdPrefs.setBgScreenOnInsertAdInterval(7);
        AdIdStore.saveAdId("ads_id_background_insert", "ca-app-pub-6000000000000000/1000000001");
        serve(ConfigServer.DATA);

        AdConfigFetcher.fetchAdConfig();
        // Without this wait, the asserts could run before the asynchronous fetch writes anything.
        awaitFetches();

        assertTrue(AdPrefs.isMainInsertAdEnabled(false));
        assertEquals(2, AdPrefs.getMainInsertAdSource(0));
        assertEquals(30, AdPrefs.getMainInsertAdInterval(0));
        assertEquals("google,facebook", AdPrefs.getSourcePriority("main"));
        assertEquals("ca-app-pub-3000000000000000/1000000001", AdIdConstants.AdIdKeys.mainInsert);
        assertEquals(1, AdPrefs.getResumeInsertAdSource(0));
        assertEquals(120, AdPrefs.getHttpRequestCacheTime());
        assertEquals(3, AdPrefs.getFiveStarIntervalDay());
        // Only checks that a time was stored, since the test does not control the clock.
        assertTrue(AdPrefs.getLastHttpRequestTime() > 0);
        assertEquals(118, AdPrefs.getShortcutInsertMaxVersion());
        assertEquals(452, AdPrefs.getUpdateWhatsappVersion());
        assertEquals(20, AdPrefs.getVaAppInnerAdInterval(0));
        // is_show false: the switch is written, the source and ids stay
        assertFalse(AdPrefs.isBgScreenOnInsertAdEnabled(true));
        assertEquals(5, AdPrefs.getBgScreenOnInsertAdSource(0));
        assertEquals(7, AdPrefs.getBgScreenOnInsertAdInterval(0));
        assertEquals("ca-app-pub-6000000000000000/1000000001", PrefHelper.getString("ads_id_background_insert", ""));
    }

    @Test
    public void secondFetchInsideTheIntervalAsksNothing() throws Exception {
        serve(ConfigServer.DATA);
        AdConfigFetcher.fetchAdConfig();
        awaitFetches();
        // Changed by hand after the first fetch. If the second fetch had asked the server, the
        // served 30 would have replaced this 99.
        AdPrefs.setMainInsertAdInterval(99);

        AdConfigFetcher.fetchAdConfig();
        awaitFetches();

        assertEquals(99, AdPrefs.getMainInsertAdInterval(0));
    }

    @Test
    public void refusedOrErrnoAnswersChangeNothing() throws Exception {
        // An empty data folder makes the server answer errno 1 for every config name.
        serve(folder.newFolder());
        AdConfigFetcher.fetchAdConfig();
        awaitFetches();
        // Stopped before the second fetch, so that fetch cannot connect at all.
        server.stop(0);
        AdConfigFetcher.fetchAdConfig();
        awaitFetches();

        // The 0 request time, the -1 default and the 0 version show that neither failed answer
        // wrote anything.
        assertEquals(0, AdPrefs.getLastHttpRequestTime());
        assertEquals(-1, AdPrefs.getMainInsertAdInterval(-1));
        assertEquals(0, AdPrefs.getUpdateWhatsappVersion());
    }

    /**
     * Waits until the fetches asked for so far are done: ConfigFetchManager runs them in order.
     */
    public static void awaitFetches() throws InterruptedException {
        // Count 1, because the single marker handler counts it down when its result arrives.
        final CountDownLatch done = new CountDownLatch(1);
        ConfigFetchManager.getInstance().fetchConfigs(Collections.<ConfigHandler>singletonList(new ConfigHandler() {
            @Override
            public String getName() {
                // No config with this name is served, so the server answers errno 1, or the
                // connection fails when the server is stopped. The tests rely on onResult running
                // in both cases.
                return "awaitFetches";
            }

            @Override
            public JSONObject getParams() {
                return new JSONObject();
            }

            @Override
            public boolean onResult(boolean success, JSONObject json) {
                done.countDown();
                return true;
            }
        }));
        // Fails the test instead of hanging if no result arrives within 30 seconds.
        assertTrue(done.await(30, TimeUnit.SECONDS));
    }
}

/*
 * fetchConfigs hands a batch of handlers to one background thread. For each handler, that thread
 * POSTs the handler's params as JSON to the server URL plus the handler's name, then passes the
 * parsed answer to the handler's onResult. Batches run in call order because the executor has a
 * single thread. setServerUrl must come before fetchConfigs, since each batch takes the URL at
 * call time.
 */
package ad.prefs;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Asks the config server for each handler's config, one after the other, off the main thread.
 */
public class ConfigFetchManager {
    private static final String TAG = "ConfigFetchManager";
    private static final ConfigFetchManager instance = new ConfigFetchManager();

    /**
     * One thread, so requests never overlap and handlers get their results in list order.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Volatile so a URL set on one thread is seen by a later fetchConfigs on another.
     */
    private volatile String serverUrl;

    public static ConfigFetchManager getInstance() {
        return instance;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void fetchConfigs(final List<ConfigHandler> handlers) {
        // Read once here, so changing the URL afterwards doesn't affect a batch already queued.
        final String url = serverUrl;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                for (ConfigHandler handler : handlers) {
                    // The name is appended with no separator, so the server URL must end exactly
                    // where the name should start.
                    JSONObject json = post(url + handler.getName(), handler.getParams());
                    // success only says whether a JSON object came back; the handler's return
                    // value is not read.
                    handler.onResult(json != null, json);
                }
            }
        });
    }

    /**
     * Gives the answer's JSON object, or null when the request fails or the answer is none.
     */
    private static JSONObject post(String url, JSONObject params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Ten seconds each for connecting and for reading.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(params.toString().getBytes("UTF-8"));
            }
            // Any status other than 200 counts as failure, and the body is not read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                AdLogger.error(TAG, url + " answered " + connection.getResponseCode());
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // Reads 4096 bytes at a time until the end of the stream.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            // A body that is not one JSON object throws JSONException and so also gives null.
            return new JSONObject(body.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            AdLogger.error(TAG, url + " failed: " + e);
            return null;
        }
    }
}

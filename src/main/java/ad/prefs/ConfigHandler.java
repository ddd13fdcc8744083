/*
 * A handler names its remote config, supplies the request body and takes the answer; success is
 * false and json is null when the request failed.
 */
package ad.prefs;

import org.json.JSONObject;

/**
 * One remote config: ConfigFetchManager asks the server for getName() with getParams() and hands
 * the answer to onResult.
 */
public interface ConfigHandler {
    String getName();

    JSONObject getParams();

    /**
     * fetchConfigs ignores the returned value.
     */
    boolean onResult(boolean success, JSONObject json);
}

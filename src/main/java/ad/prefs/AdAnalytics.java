/*
 * Keeps one shared instance whose logEvent writes the event, key and value as a single info line
 * under tag AdAnalytics.
 */
package ad.prefs;

/**
 * Ad events; there is no analytics service here, so each event goes to the log.
 */
public class AdAnalytics {
    private static final AdAnalytics instance = new AdAnalytics();

    public static AdAnalytics getInstance() {
        return instance;
    }

    /**
     * A call with event "click", key "id" and value "42" logs "click id=42".
     */
    public void logEvent(String event, String key, String value, boolean flag) {
        AdLogger.info("AdAnalytics", event + " " + key + "=" + value);
    }
}

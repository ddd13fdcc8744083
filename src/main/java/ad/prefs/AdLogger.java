/*
 * Thin static wrappers over android.util.Log at info, error and debug level.
 */
package ad.prefs;

import android.text.TextUtils;
import android.util.Log;

/**
 * Writes the ad module's log lines to android.util.Log.
 */
public class AdLogger {
    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * Joins the messages with single spaces, so log("T", "a", 1) writes "a 1".
     */
    public static void log(String tag, Object... msgs) {
        Log.d(tag, TextUtils.join(" ", msgs));
    }
}

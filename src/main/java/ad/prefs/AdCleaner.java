/*
 * setScreen remembers the handler screen through a weak reference, and onInsertAdClosed finishes
 * that screen once and then forgets it.
 */
package ad.prefs;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Finishes the handler screen that stays under an interstitial once the interstitial closes.
 */
public class AdCleaner {
    /**
     * Weak, so a remembered screen can still be collected; it starts empty, so a close before any
     * setScreen does nothing.
     */
    private static WeakReference<Activity> screen = new WeakReference<>(null);

    public static void setScreen(Activity activity) {
        screen = new WeakReference<>(activity);
    }

    public static void onInsertAdClosed() {
        Activity activity = screen.get();
        // Cleared before finishing, so a second close call finds nothing and the screen is not
        // finished twice.
        screen.clear();
        if (activity != null) {
            activity.finish();
        }
    }
}

/*
 * A static flag, shared by all instances, that the ad module can set even while no screen exists.
 */
package com.tencent.mobileqq.tmgp.db.ui.subscription;

import android.app.Activity;

/**
 * The subscription trial screen; the ad module only tells it whether an ad is showing.
 */
public class FreeTrialActivity extends Activity {
    private static boolean adShowing;

    public static void setAdShowing(boolean showing) {
        adShowing = showing;
    }
}

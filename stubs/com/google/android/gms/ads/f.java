/*
 * Stand-in for the ad SDK (there is no ad network here): the interstitial, under the SDK's shrunk
 * name. A load fills when the unit id has the ad unit form ca-app-pub-<digits>/<digits> and fails
 * with code 1 otherwise; a show opens the ad and, as no one can close it by hand here, closes it.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class f {
    private String adUnitId;
    private a listener = new a();

    public f(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(a listener) {
        this.listener = listener;
    }

    /**
     * Answers synchronously, unlike the real SDK, which loads over the network and reports later.
     */
    public void a(c request) {
        if (adUnitId != null && adUnitId.matches("ca-app-pub-\\d+/\\d+")) {
            listener.a();
        } else {
            listener.a(1);
        }
    }

    public void f() {
        listener.b();
        listener.c();
    }
}

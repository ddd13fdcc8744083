/*
 * Stand-in for the ad SDK (there is no ad network here): the interstitial's listener, under the
 * SDK's shrunk name. a() loaded, a(int) failed, b() opened, c() closed, d() clicked.
 */
package com.google.android.gms.ads;

public class a {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }
}

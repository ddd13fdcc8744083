/*
 * Stand-in for the ad SDK (there is no ad network here): the ad request, under the SDK's shrunk
 * name, built by c.a().a().
 */
package com.google.android.gms.ads;

public class c {
    public static class a {
        public c a() {
            return new c();
        }
    }
}

/*
 * One constant id for each of the five placements in AdPlacementGroup, under matching names,
 * unlike the three-variant lists in AdIdKeys.
 */
package com.tencent.mobileqq.tmgp.db.ad.config;

/**
 * Default ad unit ids of SingleAdProvider, one per placement, until stored or fetched ids replace
 * them.
 */
public class AdSourceId {
    public static final String MAIN = "ca-app-pub-2000000000000000/1000000001";
    public static final String RESULT = "ca-app-pub-2000000000000000/2000000001";
    public static final String SPLASH = "ca-app-pub-2000000000000000/3000000001";
    public static final String EXIT = "ca-app-pub-2000000000000000/4000000001";
    public static final String TEST = "ca-app-pub-2000000000000000/5000000001";
}

/*
 * Constant id strings: three variants (HIGH, MEDIUM, LOW) for each of the main, result and test
 * placements, and one id each for splash and exit.
 */
package com.tencent.mobileqq.tmgp.db.ad.config;

/**
 * Default ad unit ids of MultiAdProvider's lists, until stored or fetched ids replace them.
 */
public class AdIdKeys {
    /**
     * Final, so stored or fetched ids take effect elsewhere and never by changing these.
     */
    public static final String MAIN_HIGH = "ca-app-pub-1000000000000000/1000000001";
    public static final String MAIN_MEDIUM = "ca-app-pub-1000000000000000/1000000002";
    public static final String MAIN_LOW = "ca-app-pub-1000000000000000/1000000003";
    public static final String RESULT_HIGH = "ca-app-pub-1000000000000000/2000000001";
    public static final String RESULT_MEDIUM = "ca-app-pub-1000000000000000/2000000002";
    public static final String RESULT_LOW = "ca-app-pub-1000000000000000/2000000003";
    public static final String SPLASH = "ca-app-pub-1000000000000000/3000000001";
    public static final String EXIT = "ca-app-pub-1000000000000000/4000000001";
    public static final String TEST_HIGH = "ca-app-pub-1000000000000000/5000000001";
    public static final String TEST_MEDIUM = "ca-app-pub-1000000000000000/5000000002";
    public static final String TEST_LOW = "ca-app-pub-1000000000000000/5000000003";
}

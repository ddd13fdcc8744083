/*
 * Fixed placement names used as keys when configuring, loading and showing ads; AdIdConstants
 * reuses MAIN and SPLASH.
 */
package com.tencent.mobileqq.tmgp.db.ad.config;

/**
 * The placements that the providers know from the start.
 */
public class AdPlacementGroup {
    public static final String MAIN = "main";
    public static final String RESULT = "result";
    public static final String SPLASH = "splash";
    public static final String EXIT = "exit";
    public static final String TEST = "test";
}

/*
 * Mutable static strings grouped by use. AdIdKeys and AdSourceId hold ids that start empty and are
 * filled at run time, and AdPlacementGroup holds fixed placement names.
 */
package com.tencent.mobileqq.tmgp.db.ad;

/**
 * The ad ids in use, set from the stored and fetched config by AdIdStore, and the placements
 * that they are for.
 */
public class AdIdConstants
{
  /**
   * Per-placement ids, with up to three numbered variants for each.
   */
  public static class AdIdKeys
  {
    /**
     * Every id is "" until filled, so code that reads these before AdIdStore runs sees empty
     * strings.
     */
    public static String appId = "";
    public static String mainInsert = "";
    public static String mainInsert2 = "";
    public static String mainInsert3 = "";
    public static String resumeInsert = "";
    public static String resumeInsert2 = "";
    public static String resumeInsert3 = "";
    public static String backgroundInsert = "";
    public static String backgroundInsert2 = "";
    public static String backgroundInsert3 = "";
    public static String vappSplashInsert = "";
    public static String shortcutExit = "";
  }

  public static class AdSourceId
  {
    public static String mainInsertNewFb = "";
    public static String vappSplashInsertNewFb = "";
    public static String resumeInsertNewFb = "";
    public static String backgroundInsertNewFb = "";
    public static String shortcutInsertNewFb = "";
  }

  /**
   * main and vapp splash reuse the config strings "main" and "splash", so they match names the
   * providers already know; resume, background and shortcut are defined only here.
   */
  public static class AdPlacementGroup
  {
    public static final String mainPlacement = com.tencent.mobileqq.tmgp.db.ad.config.AdPlacementGroup.MAIN;
    public static final String vappSplashPlacement = com.tencent.mobileqq.tmgp.db.ad.config.AdPlacementGroup.SPLASH;
    public static final String resumePlacement = "resume";
    public static final String backgroundPlacement = "background";
    public static final String shortcutPlacement = "shortcut";
  }
}

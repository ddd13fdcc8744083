/*
 * Keeps ad unit ids in three places: persisted preferences, static fields in AdIdConstants, and
 * the two ad providers registered with AdManager. saveAdId is the write path the config handlers
 * use, and loadAllAdIds replays the persisted values into memory. Both routes go through
 * applyAdId, which maps each preference key to its field and re-sends the affected placement's
 * configuration. The record methods only store the current time per insert placement in AdPrefs.
 */
package com.tencent.mobileqq.tmgp.db.ad;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

import ad.prefs.AdLogger;
import ad.prefs.AdPrefs;
import ad.prefs.AdProvider;
import com.tencent.mobileqq.tmgp.db.util.pref.PrefHelper;

public class AdIdStore
{
  /**
   * The value is persisted first, so an empty value is still saved. applyAdId then ignores it,
   * leaving the in-memory field and providers as they were.
   */
  public static void saveAdId(String key, String value)
  {
    PrefHelper.putString(key, value);
    applyAdId(key, value);
  }
  
  public static void applyAdId(String key, String value)
  {
    // TextUtils.isEmpty treats null and "" alike, so a missing id never clears a field or reaches
    // a provider.
    if (!TextUtils.isEmpty(value))
    {
      // "1002" takes the lists of ids, "1001" the single *_new_fb ids
      AdProvider idListProvider = AdManager.getInstance().getProvider("1002");
      AdProvider fbProvider = AdManager.getInstance().getProvider("1001");
      // Both providers are looked up for every non-empty key, even keys that use neither. A
      // provider that is not registered leaves only the static field updated, and a later
      // loadAllAdIds can push the value again.
      switch (key)
      {
      // The app id is kept only in the static field; no provider receives it.
      case "ads_id_app": 
        AdIdConstants.AdIdKeys.appId = value;
        break;
      case "ads_id_main_insert": 
        AdIdConstants.AdIdKeys.mainInsert = value;
        if (idListProvider != null) {
          // The placement's whole list is rebuilt from the current fields on each change, always
          // in the order id 2, id 3, primary. Whichever of the three keys arrives last therefore
          // leaves the provider with all three current values.
          idListProvider.setConfig(AdIdConstants.AdPlacementGroup.mainPlacement, Arrays.asList(AdIdConstants.AdIdKeys.mainInsert2, AdIdConstants.AdIdKeys.mainInsert3, AdIdConstants.AdIdKeys.mainInsert));
        }
        break;
      case "ads_id_main_insert_2": 
        AdIdConstants.AdIdKeys.mainInsert2 = value;
        if (idListProvider != null) {
          idListProvider.setConfig(AdIdConstants.AdPlacementGroup.mainPlacement, Arrays.asList(AdIdConstants.AdIdKeys.mainInsert2, AdIdConstants.AdIdKeys.mainInsert3, AdIdConstants.AdIdKeys.mainInsert));
        }
        break;
      case "ads_id_main_insert_3": 
        AdIdConstants.AdIdKeys.mainInsert3 = value;
        if (idListProvider != null) {
          idListProvider.setConfig(AdIdConstants.AdPlacementGroup.mainPlacement, Arrays.asList(AdIdConstants.AdIdKeys.mainInsert2, AdIdConstants.AdIdKeys.mainInsert3, AdIdConstants.AdIdKeys.mainInsert));
        }
        break;
      case "ads_id_resume_insert": 
        AdIdConstants.AdIdKeys.resumeInsert = value;
        if (idListProvider != null) {
          idListProvider.setConfig(AdIdConstants.AdPlacementGroup.resumePlacement, Arrays.asList(AdIdConstants.AdIdKeys.resumeInsert2, AdIdConstants.AdIdKeys.resumeInsert3, AdIdConstants.AdIdKeys.resumeInsert));
        }
        break;
      case "ads_id_resume_insert_2": 
        AdIdConstants.AdIdKeys.resumeInsert2 = value;
        if (idListProvider != null) {
          idListProvider.setConfig(AdIdConstants.AdPlacementGroup.resumePlacement, Arrays.asList(AdIdConstants.AdIdKeys.resumeInsert2, AdIdConstants.AdIdKeys.resumeInsert3, AdIdConstants.AdIdKeys.resumeInsert));
        }
        break;
      case "ads_id_resume_insert_3": 
        AdIdConstants.AdIdKeys.resumeInsert3 = value;
        if (idListProvider != null) {
          idListProvider.setConfig(AdIdConstants.AdPlacementGroup.resumePlacement, Arrays.asList(AdIdConstants.AdIdKeys.resumeInsert2, AdIdConstants.AdIdKeys.resumeInsert3, AdIdConstants.AdIdKeys.resumeInsert));
        }
        break;
      case "ads_id_background_insert": 
        AdIdConstants.AdIdKeys.backgroundInsert = value;
        if (idListProvider != null) {
          idListProvider.setConfig(AdIdConstants.AdPlacementGroup.backgroundPlacement, Arrays.asList(AdIdConstants.AdIdKeys.backgroundInsert2, AdIdConstants.AdIdKeys.backgroundInsert3, AdIdConstants.AdIdKeys.backgroundInsert));
        }
        break;
      case "ads_id_background_insert_2": 
        AdIdConstants.AdIdKeys.backgroundInsert2 = value;
        if (idListProvider != null) {
          idListProvider.setConfig(AdIdConstants.AdPlacementGroup.backgroundPlacement, Arrays.asList(AdIdConstants.AdIdKeys.backgroundInsert2, AdIdConstants.AdIdKeys.backgroundInsert3, AdIdConstants.AdIdKeys.backgroundInsert));
        }
        break;
      case "ads_id_background_insert_3": 
        AdIdConstants.AdIdKeys.backgroundInsert3 = value;
        if (idListProvider != null) {
          idListProvider.setConfig(AdIdConstants.AdPlacementGroup.backgroundPlacement, Arrays.asList(AdIdConstants.AdIdKeys.backgroundInsert2, AdIdConstants.AdIdKeys.backgroundInsert3, AdIdConstants.AdIdKeys.backgroundInsert));
        }
        break;
      case "ads_id_vapp_splash_insert": 
        AdIdConstants.AdIdKeys.vappSplashInsert = value;
        if (idListProvider != null) {
          // The splash and shortcut placements have a single id each, so their lists hold one
          // element.
          idListProvider.setConfig(AdIdConstants.AdPlacementGroup.vappSplashPlacement, Arrays.asList(AdIdConstants.AdIdKeys.vappSplashInsert));
        }
        break;
      case "ads_id_shortcut_exit": 
        AdIdConstants.AdIdKeys.shortcutExit = value;
        if (idListProvider != null) {
          idListProvider.setConfig(AdIdConstants.AdPlacementGroup.shortcutPlacement, Arrays.asList(AdIdConstants.AdIdKeys.shortcutExit));
        }
        break;
      case "ads_id_main_insert_new_fb": 
        AdIdConstants.AdSourceId.mainInsertNewFb = value;
        if (fbProvider != null) {
          // Single per-placement ids go to the other provider as a plain string rather than a
          // list.
          fbProvider.setConfig(AdIdConstants.AdPlacementGroup.mainPlacement, AdIdConstants.AdSourceId.mainInsertNewFb);
        }
        break;
      case "ads_id_vapp_splash_insert_new_fb": 
        AdIdConstants.AdSourceId.vappSplashInsertNewFb = value;
        if (fbProvider != null) {
          fbProvider.setConfig(AdIdConstants.AdPlacementGroup.vappSplashPlacement, AdIdConstants.AdSourceId.vappSplashInsertNewFb);
        }
        break;
      case "ads_id_resume_insert_new_fb": 
        AdIdConstants.AdSourceId.resumeInsertNewFb = value;
        if (fbProvider != null) {
          fbProvider.setConfig(AdIdConstants.AdPlacementGroup.resumePlacement, AdIdConstants.AdSourceId.resumeInsertNewFb);
        }
        break;
      case "ads_id_background_insert_new_fb": 
        AdIdConstants.AdSourceId.backgroundInsertNewFb = value;
        if (fbProvider != null) {
          fbProvider.setConfig(AdIdConstants.AdPlacementGroup.backgroundPlacement, AdIdConstants.AdSourceId.backgroundInsertNewFb);
        }
        break;
      case "ads_id_shortcut_insert_new_fb": 
        AdIdConstants.AdSourceId.shortcutInsertNewFb = value;
        if (fbProvider != null) {
          fbProvider.setConfig(AdIdConstants.AdPlacementGroup.shortcutPlacement, AdIdConstants.AdSourceId.shortcutInsertNewFb);
        }
        break;
      // Unknown keys, including ads_id_main_banner, are ignored here and live only in preferences.
      default: 
        break;
      }
    }
  }
  
  /**
   * Rebuilds the in-memory ids from preferences for every key saveAdId can write. Keys never saved
   * read as "", which applyAdId skips. Each group's primary key comes before its _2 and _3 keys,
   * so a placement's list may be sent up to three times. The last non-empty key of the group sends
   * the complete stored list.
   */
  public static void loadAllAdIds()
  {
    ArrayList<String> keys = new ArrayList<>();
    keys.add("ads_id_main_banner");
    keys.add("ads_id_main_insert");
    keys.add("ads_id_main_insert_2");
    keys.add("ads_id_main_insert_3");
    keys.add("ads_id_app");
    keys.add("ads_id_resume_insert");
    keys.add("ads_id_resume_insert_2");
    keys.add("ads_id_resume_insert_3");
    keys.add("ads_id_background_insert");
    keys.add("ads_id_background_insert_2");
    keys.add("ads_id_background_insert_3");
    keys.add("ads_id_vapp_splash_insert");
    keys.add("ads_id_shortcut_exit");
    keys.add("ads_id_main_insert_new_fb");
    keys.add("ads_id_vapp_splash_insert_new_fb");
    keys.add("ads_id_resume_insert_new_fb");
    keys.add("ads_id_background_insert_new_fb");
    keys.add("ads_id_shortcut_insert_new_fb");
    int i = 0;
    while (i < keys.size())
    {
      String key = keys.get(i);
      String value = PrefHelper.getString(key, "");
      applyAdId(key, value);
      // Every key is logged with its value, including empty ones that applyAdId skipped.
      AdLogger.log("AdManager", "key=" + key + " value=" + value);
      i++;
    }
  }
  
  /**
   * Each record method stores the current wall-clock time for one insert placement; the banner has
   * no counterpart.
   */
  public static void recordMainInsertTime()
  {
    AdPrefs.setMainInsertAdTime(System.currentTimeMillis());
  }
  
  public static void recordResumeInsertTime()
  {
    AdPrefs.setResumeInsertAdTime(System.currentTimeMillis());
  }
  
  public static void recordSplashInsertTime()
  {
    AdPrefs.setVappSplashInsertAdTime(System.currentTimeMillis());
  }
  
  public static void recordShortcutInsertTime()
  {
    AdPrefs.setShortcutInsertAdTime(System.currentTimeMillis());
  }
  
  public static void recordBackgroundInsertTime()
  {
    AdPrefs.setBgScreenOnInsertAdTime(System.currentTimeMillis());
  }
}

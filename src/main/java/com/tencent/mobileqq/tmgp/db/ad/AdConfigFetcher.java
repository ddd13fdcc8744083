/*
 * Pulls ad and app settings from a remote config service and writes them into AdPrefs and
 * AdIdStore. fetchAdConfig checks a refresh window measured in minutes. When the window has
 * passed, it hands one instance of each nested handler to ConfigFetchManager. Each handler
 * supplies a config name and empty parameters, and parses its own response in onResult. The
 * handlers follow one pattern: act only on a successful response with errno 0, read the "data"
 * object, save the enabled flag, and save source, interval and ad ids only when that flag is on.
 * Only GlobalAdConfigHandler moves the window forward, by recording the request time and also
 * supplying the next interval.
 */
package com.tencent.mobileqq.tmgp.db.ad;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import ad.prefs.AdPrefs;
import ad.prefs.ConfigFetchManager;
import ad.prefs.ConfigHandler;
import ad.prefs.ConfigHandlerGroup;
import ad.prefs.ConfigHandlerSet;

public class AdConfigFetcher
{
  /**
   * The interval read here was itself stored by GlobalAdConfigHandler on an earlier fetch. With a
   * cache time of 30 minutes the window is 1,800,000 ms. A last fetch at t followed by a call at t
   * + 1,000,000 ms does nothing, while a call at t + 1,800,000 ms fetches. A cache time of 0, or a
   * stored last time of 0, lets the check pass on any ordinary clock.
   */
  public static void fetchAdConfig()
  {
    int intervalMinutes = AdPrefs.getHttpRequestCacheTime();
    long lastFetchTime = AdPrefs.getLastHttpRequestTime();
    long now = System.currentTimeMillis();
    // Refresh only once the configured interval has passed
    if (now - lastFetchTime >= TimeUnit.MINUTES.toMillis(intervalMinutes))
    {
      // One handler is added per config name, and each parses only its own result. The refresh
      // time moves only if GlobalAdConfigHandler sees errno 0, so a failure there makes the next
      // call fetch everything again.
      ArrayList<ConfigHandler> handlers = new ArrayList<>();
      handlers.add(new ConfigHandlerGroup.VersionConfigHandler());
      handlers.add(new BannerAdConfigHandler());
      handlers.add(new InsertAdConfigHandler());
      handlers.add(new ResumeAdConfigHandler());
      handlers.add(new SplashAdConfigHandler());
      handlers.add(new GlobalAdConfigHandler());
      handlers.add(new BackgroundAdConfigHandler());
      handlers.add(new ShortcutAdConfigHandler());
      handlers.add(new WhatsappUpdateConfigHandler());
      handlers.add(new ConfigHandlerSet.ExtraConfigHandler());
      ConfigFetchManager.getInstance().fetchConfigs(handlers);
    }
  }
  
  /**
   * Handles the background placement's settings, including a new-user avoidance time that only
   * this placement stores.
   */
  public static class BackgroundAdConfigHandler
    implements ConfigHandler
  {
    public static final String configName = "getGuojiAdHoutaiChaping";
    
    @Override
    public String getName()
    {
      return configName;
    }
    
    @Override
    public JSONObject getParams()
    {
      return new JSONObject();
    }
    
    @Override
    public boolean onResult(boolean success, JSONObject json)
    {
      // optInt returns 0 when errno is absent, so a response without that field counts as success.
      // A failed or non-zero response leaves every stored value untouched, and the method returns
      // true on every path.
      if ((success) && (json != null) && (json.optInt("errno") == 0))
      {
        json = json.optJSONObject("data");
        if (json != null)
        {
          // Priority is written before the is_show check, so it changes even when the placement is
          // turned off. A missing key stores an empty string.
          AdPrefs.setSourcePriority(AdIdConstants.AdPlacementGroup.backgroundPlacement, json.optString("priority"));
          AdPrefs.setBgScreenOnInsertAdEnabled(json.optBoolean("is_show"));
          // When is_show is false, the earlier source, interval and ids stay as they were.
          if (json.optBoolean("is_show"))
          {
            // Only the exact string "google" maps to 2. Any other value, including a missing one
            // that optString turns into "", maps to 1.
            if (json.optString("source").equals("google")) {
              AdPrefs.setBgScreenOnInsertAdSource(2);
            } else {
              AdPrefs.setBgScreenOnInsertAdSource(1);
            }
            AdPrefs.setBgScreenOnInsertAdInterval(json.optInt("show_interval"));
            AdPrefs.setBgInsertAvoidNewUserTime(json.optInt("new_user_avoid_time"));
            // Each id goes through AdIdStore.saveAdId, which persists it and, if it is non-empty,
            // pushes it into the static fields and providers.
            AdIdStore.saveAdId("ads_id_background_insert", json.optString("ad_id"));
            AdIdStore.saveAdId("ads_id_background_insert_2", json.optString("admob_ad_id_2"));
            AdIdStore.saveAdId("ads_id_background_insert_3", json.optString("admob_ad_id_3"));
            AdIdStore.saveAdId("ads_id_background_insert_new_fb", json.optString("new_facebook_ad_id"));
          }
        }
      }
      return true;
    }
  }
  
  /**
   * Stores no priority and only one id. AdIdStore.applyAdId has no case for that key, so the
   * banner id is only persisted.
   */
  public static class BannerAdConfigHandler
    implements ConfigHandler
  {
    public static final String configName = "getGuojiAdBanner";
    
    @Override
    public String getName()
    {
      return configName;
    }
    
    @Override
    public JSONObject getParams()
    {
      return new JSONObject();
    }
    
    @Override
    public boolean onResult(boolean success, JSONObject json)
    {
      if ((success) && (json != null) && (json.optInt("errno") == 0))
      {
        json = json.optJSONObject("data");
        if (json != null)
        {
          // optBoolean yields false when is_show is missing, which disables the banner without
          // touching its source or id.
          AdPrefs.setMainBannerEnabled(json.optBoolean("is_show"));
          if (json.optBoolean("is_show"))
          {
            if (json.optString("source").equals("google")) {
              AdPrefs.setMainBannerSource(2);
            } else {
              AdPrefs.setMainBannerSource(1);
            }
            AdIdStore.saveAdId("ads_id_main_banner", json.optString("ad_id"));
          }
        }
      }
      return true;
    }
  }
  
  /**
   * Reads app-wide values rather than one placement. Missing keys are stored as 0, "" or false,
   * following the org.json opt* defaults.
   */
  public static class GlobalAdConfigHandler
    implements ConfigHandler
  {
    public static final String configName = "getGuojiAdGlobalConfig";
    
    @Override
    public String getName()
    {
      return configName;
    }
    
    @Override
    public JSONObject getParams()
    {
      return new JSONObject();
    }
    
    @Override
    public boolean onResult(boolean success, JSONObject json)
    {
      if ((success) && (json != null) && (json.optInt("errno") == 0))
      {
        json = json.optJSONObject("data");
        if (json != null)
        {
          AdPrefs.setNewUserAdAvoidTime(json.optInt("new_user_guanggao_pingbi"));
          AdPrefs.setFiveStarIntervalDay(json.optInt("vote_days"));
          // This value becomes the interval fetchAdConfig checks. A missing or zero value makes
          // every later call fetch again.
          AdPrefs.setHttpRequestCacheTime(json.optInt("data_cache_time"));
          AdPrefs.setInsertAdInterval(json.optInt("insert_ad_intervals"));
          // An empty app_id is persisted but not applied, so the in-memory app id keeps its
          // earlier value.
          AdIdStore.saveAdId("ads_id_app", json.optString("app_id"));
          AdPrefs.setOpenNotifyGuide(json.optBoolean("is_open_notify_guide"));
          AdPrefs.setBackInsertMaxVersion(json.optInt("backinsert_version"));
          AdPrefs.setShortcutInsertMaxVersion(json.optInt("shortcutinsert_version"));
        }
        // Written for any errno 0 response, even one without a data object, which closes the
        // refresh window. On failure the time is not written, so the window stays open.
        AdPrefs.setLastHttpRequestTime(System.currentTimeMillis());
      }
      return true;
    }
  }
  
  /**
   * Handles the main insert placement. It saves three list ids plus one single id, matching the
   * mainPlacement cases in AdIdStore.applyAdId.
   */
  public static class InsertAdConfigHandler
    implements ConfigHandler
  {
    public static final String configName = "getGuojiAdChaping";
    
    @Override
    public String getName()
    {
      return configName;
    }
    
    @Override
    public JSONObject getParams()
    {
      return new JSONObject();
    }
    
    @Override
    public boolean onResult(boolean success, JSONObject json)
    {
      if ((success) && (json != null) && (json.optInt("errno") == 0))
      {
        json = json.optJSONObject("data");
        if (json != null)
        {
          AdPrefs.setSourcePriority(AdIdConstants.AdPlacementGroup.mainPlacement, json.optString("priority"));
          AdPrefs.setMainInsertAdEnabled(json.optBoolean("is_show"));
          if (json.optBoolean("is_show"))
          {
            if (json.optString("source").equals("google")) {
              AdPrefs.setMainInsertAdSource(2);
            } else {
              AdPrefs.setMainInsertAdSource(1);
            }
            AdPrefs.setMainInsertAdInterval(json.optInt("show_interval"));
            AdIdStore.saveAdId("ads_id_main_insert", json.optString("ad_id"));
            AdIdStore.saveAdId("ads_id_main_insert_2", json.optString("admob_ad_id_2"));
            AdIdStore.saveAdId("ads_id_main_insert_3", json.optString("admob_ad_id_3"));
            AdIdStore.saveAdId("ads_id_main_insert_new_fb", json.optString("new_facebook_ad_id"));
          }
        }
      }
      return true;
    }
  }
  
  /**
   * Handles the resume placement. Its four ids map to the resumePlacement cases in AdIdStore.
   */
  public static class ResumeAdConfigHandler
    implements ConfigHandler
  {
    public static final String configName = "getGuojiAdHfzjmChaping";
    
    @Override
    public String getName()
    {
      return configName;
    }
    
    @Override
    public JSONObject getParams()
    {
      return new JSONObject();
    }
    
    @Override
    public boolean onResult(boolean success, JSONObject json)
    {
      if ((success) && (json != null) && (json.optInt("errno") == 0))
      {
        json = json.optJSONObject("data");
        if (json != null)
        {
          AdPrefs.setSourcePriority(AdIdConstants.AdPlacementGroup.resumePlacement, json.optString("priority"));
          AdPrefs.setResumeInsertAdEnabled(json.optBoolean("is_show"));
          if (json.optBoolean("is_show"))
          {
            if (json.optString("source").equals("google")) {
              AdPrefs.setResumeInsertAdSource(2);
            } else {
              AdPrefs.setResumeInsertAdSource(1);
            }
            AdPrefs.setResumeInsertAdInterval(json.optInt("show_interval"));
            AdIdStore.saveAdId("ads_id_resume_insert", json.optString("ad_id"));
            AdIdStore.saveAdId("ads_id_resume_insert_2", json.optString("admob_ad_id_2"));
            AdIdStore.saveAdId("ads_id_resume_insert_3", json.optString("admob_ad_id_3"));
            AdIdStore.saveAdId("ads_id_resume_insert_new_fb", json.optString("new_facebook_ad_id"));
          }
        }
      }
      return true;
    }
  }
  
  /**
   * Handles the shortcut placement, which has only a primary id and a single new_facebook id, so
   * no _2 or _3 keys are written.
   */
  public static class ShortcutAdConfigHandler
    implements ConfigHandler
  {
    public static final String configName = "getGuojiAdShortcutChaping";
    
    @Override
    public String getName()
    {
      return configName;
    }
    
    @Override
    public JSONObject getParams()
    {
      return new JSONObject();
    }
    
    @Override
    public boolean onResult(boolean success, JSONObject json)
    {
      if ((success) && (json != null) && (json.optInt("errno") == 0))
      {
        json = json.optJSONObject("data");
        if (json != null)
        {
          AdPrefs.setSourcePriority(AdIdConstants.AdPlacementGroup.shortcutPlacement, json.optString("priority"));
          AdPrefs.setShortcutInsertAdEnabled(json.optBoolean("is_show"));
          if (json.optBoolean("is_show"))
          {
            if (json.optString("source").equals("google")) {
              AdPrefs.setShortcutInsertAdSource(2);
            } else {
              AdPrefs.setShortcutInsertAdSource(1);
            }
            AdPrefs.setShortcutInsertAdInterval(json.optInt("show_interval"));
            AdIdStore.saveAdId("ads_id_shortcut_exit", json.optString("ad_id"));
            AdIdStore.saveAdId("ads_id_shortcut_insert_new_fb", json.optString("new_facebook_ad_id"));
          }
        }
      }
      return true;
    }
  }
  
  /**
   * Handles the vappSplash placement with one primary id and one new_facebook id.
   */
  public static class SplashAdConfigHandler
    implements ConfigHandler
  {
    public static final String configName = "getGuojiAdKaiping";
    
    @Override
    public String getName()
    {
      return configName;
    }
    
    @Override
    public JSONObject getParams()
    {
      return new JSONObject();
    }
    
    @Override
    public boolean onResult(boolean success, JSONObject json)
    {
      if ((success) && (json != null) && (json.optInt("errno") == 0))
      {
        json = json.optJSONObject("data");
        if (json != null)
        {
          AdPrefs.setSourcePriority(AdIdConstants.AdPlacementGroup.vappSplashPlacement, json.optString("priority"));
          AdPrefs.setVappSplashInsertAdEnabled(json.optBoolean("is_show"));
          if (json.optBoolean("is_show"))
          {
            if (json.optString("source").equals("google")) {
              AdPrefs.setVappSplashInsertAdSource(2);
            } else {
              AdPrefs.setVappSplashInsertAdSource(1);
            }
            AdPrefs.setVappSplashInsertAdInterval(json.optInt("show_interval"));
            AdIdStore.saveAdId("ads_id_vapp_splash_insert", json.optString("ad_id"));
            AdIdStore.saveAdId("ads_id_vapp_splash_insert_new_fb", json.optString("new_facebook_ad_id"));
          }
        }
      }
      return true;
    }
  }
  
  public static class WhatsappUpdateConfigHandler
    implements ConfigHandler
  {
    public static final String configName = "getWhatsappUpdateConfig";
    
    @Override
    public String getName()
    {
      return configName;
    }
    
    @Override
    public JSONObject getParams()
    {
      return new JSONObject();
    }
    
    @Override
    public boolean onResult(boolean success, JSONObject json)
    {
      if ((success) && (json != null) && (json.optInt("errno") == 0))
      {
        JSONObject data = json.optJSONObject("data");
        // An empty data object is skipped, so a bare {} does not overwrite the version with 0. A
        // data object that has other keys but no whatsapp_version still stores 0.
        if ((data != null) && (data.length() > 0)) {
          AdPrefs.setUpdateWhatsappVersion(data.optInt("whatsapp_version"));
        }
      }
      return true;
    }
  }
}

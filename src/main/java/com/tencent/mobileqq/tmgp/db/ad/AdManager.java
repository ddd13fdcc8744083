/*
 * Singleton map from provider id to provider, built once in the private constructor, plus
 * null-safe helpers that report a result to an AdCallback.
 */
package com.tencent.mobileqq.tmgp.db.ad;

import java.util.HashMap;
import java.util.Map;

import ad.prefs.AdProvider;
import ad.prefs.MultiAdProvider;
import ad.prefs.SingleAdProvider;

/**
 * Holds the ad providers by id: "1001" has one id per placement, "1002" a list of ids per
 * placement.
 */
public class AdManager
{
  private static final AdManager instance = new AdManager();

  /**
   * Filled only in the constructor, so it always holds exactly these two entries.
   */
  private final Map<String, AdProvider> providers = new HashMap<>();

  private AdManager()
  {
    providers.put("1001", new SingleAdProvider());
    providers.put("1002", new MultiAdProvider());
  }

  public static AdManager getInstance()
  {
    return instance;
  }

  public AdProvider getProvider(String id)
  {
    // Any id other than "1001" or "1002" gives null.
    return providers.get(id);
  }

  /**
   * A null callback is ignored, so callers may pass null when they want no result.
   */
  public static void notifySuccess(AdCallback callback)
  {
    if (callback != null) {
      callback.onSuccess();
    }
  }

  public static void notifyFailure(AdCallback callback)
  {
    if (callback != null) {
      callback.onFailure();
    }
  }

  public interface AdCallback
  {
    void onSuccess();

    void onFailure();
  }
}

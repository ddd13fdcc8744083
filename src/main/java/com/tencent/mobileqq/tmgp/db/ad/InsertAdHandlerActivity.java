/*
 * start packs placement, ad id and type into an intent and launches a screen from the application
 * context. onCreate reads them back, fetches the INSERT loader from the chosen provider, registers
 * itself with AdCleaner and asks the loader to show. Subclasses reuse onCreate and differ only in
 * the class and type they pass to start.
 */
package com.tencent.mobileqq.tmgp.db.ad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import ad.prefs.AdCleaner;
import ad.prefs.AdLoader;
import com.tencent.mobileqq.tmgp.db.App;
import com.tencent.mobileqq.tmgp.db.ad.config.AdRequestType;

/**
 * Shows a loaded interstitial: the loader for the ad id comes from provider "1001" for type 1 and
 * from "1002" for type 2. The screen stays under the ad until AdCleaner finishes it.
 */
public class InsertAdHandlerActivity extends Activity
{
  private static final String EXTRA_PLACEMENT = "placement";
  private static final String EXTRA_AD_ID = "ad_id";
  private static final String EXTRA_TYPE = "type";

  public static void start(String placement, String adId, int type)
  {
    start(InsertAdHandlerActivity.class, placement, adId, type);
  }

  static void start(Class<? extends Activity> screen, String placement, String adId, int type)
  {
    Intent intent = new Intent(App.getContext(), screen);
    // Needed because the application context, not an activity, starts the screen.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra(EXTRA_PLACEMENT, placement);
    intent.putExtra(EXTRA_AD_ID, adId);
    intent.putExtra(EXTRA_TYPE, type);
    App.getContext().startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    // Only type 1 picks "1001"; any other value, or a missing extra read as 2, picks "1002".
    String provider = intent.getIntExtra(EXTRA_TYPE, 2) == 1 ? "1001" : "1002";
    AdLoader loader = AdManager.getInstance().getProvider(provider)
        .getLoader(intent.getStringExtra(EXTRA_AD_ID), AdRequestType.INSERT, intent.getStringExtra(EXTRA_PLACEMENT));
    // Registered before showing, so the ad's close can finish this screen.
    AdCleaner.setScreen(this);
    // When nothing can be shown, the empty screen closes at once instead of staying open.
    if (!loader.tryShow(this)) {
      finish();
    }
  }
}

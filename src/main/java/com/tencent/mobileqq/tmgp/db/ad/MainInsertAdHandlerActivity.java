/*
 * Reuses the parent's onCreate; its start only fixes the screen class and type 2.
 */
package com.tencent.mobileqq.tmgp.db.ad;

/**
 * The handler screen for the MAIN placement; its loaders always come from provider "1002".
 */
public class MainInsertAdHandlerActivity extends InsertAdHandlerActivity
{
  public static void start(String placement, String adId)
  {
    start(MainInsertAdHandlerActivity.class, placement, adId, 2);
  }
}

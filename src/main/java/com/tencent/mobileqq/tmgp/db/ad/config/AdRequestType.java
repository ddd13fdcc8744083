/*
 * INSERT is the only kind, and the handler screen passes it to getLoader.
 */
package com.tencent.mobileqq.tmgp.db.ad.config;

/**
 * The kinds of ad that a loader requests.
 */
public enum AdRequestType {
    INSERT
}

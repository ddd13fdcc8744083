/*
 * Stores ad settings and app-usage counters as key/value entries through PrefHelper, with each
 * value reached by a static setter and getter that share one private key constant. The class holds
 * no instance state, so any caller can read or write any entry directly. Most setters pass their
 * value through unchanged. A few adjust it first: the five-star interval, the enter-app count, the
 * main-screen count and the main ad tag. Getters fall back to a fixed default or to one the caller
 * supplies when nothing is stored, and the session-ready flag lives only in a static field, never
 * in stored entries.
 */
package ad.prefs;

import com.tencent.mobileqq.tmgp.db.util.pref.PrefHelper;
import java.util.HashMap;

/**
 * Every member is static, so callers use the class directly without creating an instance.
 */
public class AdPrefs {
	/**
	 * SharedPreferences 使用的Key
	 */
	private static final String resumeInsertAdEnable = "key_resume_insertad_enable";
	/**
	 * These strings are the stored identifiers, and changing one leaves values saved under the old
	 * text unreachable, so keep each string exactly as it is.
	 */
	private static final String vaAppInnerAdEnable = "key_va_app_inner_ad_enable";
	private static final String vappSplashInsertAdEnable = "key_vapp_splash_insertad_enable";
	private static final String bgScreenOnInsertAdEnable = "key_bg_screen_on_insertad_enable";
	private static final String shortcutInsertAdEnable = "key_shortcut_insertad_enable";
	private static final String mainBannerEnable = "key_main_banner_enable";
	
	private static final String mainAppRecommendInterval = "key_main_app_recommend_interval";

	// 进入主界面次数
	private static final String enterAppMainCount = "key_enter_app_main_count";
	
	private static final String newUserAdAvoidTime = "key_new_user_ad_avoid_time";
	private static final String bgInsertAvoidNewUserTime = "key_bg_insert_avoid_newuser_time";
	private static final String insertAdInterval = "key_insert_ad_interval";
	private static final String insertAdTime = "key_insert_ad_time";
	private static final String openNotifyGuide = "key_open_notify_guide";
	private static final String experiencedDual = "key_experienced_dual";
	private static final String fiveStarIntervalDay = "key_five_star_interval_day";
	/**
	 * The constant's name and its key text are spelled differently, and only the key text
	 * identifies the stored entry.
	 */
	private static final String fiveStarSubmit = "key_five_start_sumbit";
	private static final String mainAdShowTag = "key_main_ad_show_tag";
	private static final String httpRequestCacheTime = "key_http_req_cache_time";
	private static final String lastHttpRequestTime = "key_last_http_req_time";
	private static final String lastHttpInnerAdConfigTime = "key_last_http_req_inner_ad_config_time";  // 记录上次请求inner的配置广告请求时间
	private static final String updateWhatsappVersion = "key_update_whatsapp_version";
	private static final String feedbackContact = "key_feedback_contact";
	private static final String backInsertMaxVersion = "key_back_insert_max_version";
	private static final String shortcutInsertMaxVersion = "key_shortcut_insert_max_version";
	/**
	 * Not a complete key: setSourcePriority and getSourcePriority append it to a caller tag, so
	 * tag "main" gives the key "main_source_priority_suffix".
	 */
	private static final String sourcePrioritySuffix = "_source_priority_suffix";
	/**
	 * Unlike most keys here it has no "key_" prefix, which does not matter because lookups match
	 * the exact string.
	 */
	private static final String deletedRecommendApps = "local_del_recommend_apps";
	private static final String lastPopUpdateTime = "key_last_pop_update_time";
	private static final String lastShowFiveStarTime = "key_last_show_five_star_time";
	private static final String enterAppCount = "key_enter_app_count";
	private static final String firstOpenShowGuide = "key_first_open_show_guide";
	private static final String firstOpenShowAddFlag = "key_first_open_show_add_flag";
	private static final String firstRequestRcmdApp = "key_first_request_rcmd_app";
	/**
	 * 插屏广告显示时间
	 */
	private static final String mainInsertAdTime = "key_main_insert_ad_time";
	private static final String resumeInsertAdTime = "key_resume_insert_ad_time";
	private static final String vappSplashInsertAdTime = "key_vapp_splash_insert_ad_time";
	private static final String bgScreenOnInsertAdTime = "key_bg_screen_on_insert_ad_time";
	private static final String shortcutInsertAdTime = "key_shortcut_insert_ad_time";
	/**
	 * 插屏广告来源
	 */
	private static final String mainInsertAdSource = "key_main_insertad_source";
	private static final String resumeInsertAdSource = "key_resume_insertad_source";
	private static final String shortcutInsertAdSource = "key_shortcut_insertad_source";
	private static final String vappSplashInsertAdSource = "key_vapp_splash_insertad_source";
	private static final String bgScreenOnInsertAdSource = "key_bg_screen_on_insertad_source";
	private static final String mainBannerSource = "key_main_banner_source";
	/**
	 * 各个插屏广告的时间间隔
	 */
	private static final String mainInsertAdInterval = "key_main_insertad_interval";
	private static final String resumeInsertAdInterval = "key_resume_insertad_interval";
	private static final String vaAppInnerAdInterval = "key_va_app_inner_ad_interval";
	private static final String vaAppInnerAdShowCount = "key_va_app_inner_ad_show_count";
	private static final String shortcutInsertAdInterval = "key_shortcut_insertad_interval";
	private static final String vappSplashInsertAdInterval = "key_vapp_splash_insertad_interval";
	private static final String bgScreenOnInsertAdInterval = "key_bg_screen_on_insertad_interval";
	/**
	 * 各个插屏广告开关
	 */
	private static final String mainInsertAdEnable = "key_main_insertad_enable";

	/**
	 * 仅保存在内存中的标记，不写入SharedPreferences
	 */
	private static boolean sessionReady = false;

	/**
	 * The whole map goes to PrefHelper.putMap under one key and this class merges nothing, so to
	 * add a package a caller reads the map with getDeletedRecommendApps, changes it and passes it
	 * back.
	 */
	public static void setDeletedRecommendApps(HashMap<String, String> packages) {
		PrefHelper.putMap(deletedRecommendApps, packages);
	}

	public static HashMap<String, String> getDeletedRecommendApps() {
		return PrefHelper.getMap(deletedRecommendApps);
	}

	public static void setExperiencedDual(boolean experienced) {
		PrefHelper.putBoolean(experiencedDual, experienced);
	}

	public static boolean isExperiencedDual() {
		// Returns false until setExperiencedDual has stored a value.
		return PrefHelper.getBoolean(experiencedDual, false);
	}

	public static void setFiveStarIntervalDay(int val) {
		// Zero and negative inputs are stored as 1, so -3 is saved as 1 and 5 as 5.
		PrefHelper.putInt(fiveStarIntervalDay, val <= 0 ? 1 : val);
	}

	public static int getFiveStarIntervalDay() {
		// Returns 7 only when nothing was ever stored, and any value written through the setter is
		// at least 1.
		return PrefHelper.getInt(fiveStarIntervalDay, 7);
	}
	
	public static void setFiveStarSubmitted(boolean submit) {
		PrefHelper.putBoolean(fiveStarSubmit, submit);
	}

	public static boolean isFiveStarSubmitted() {
		// Returns false until a submission is recorded with setFiveStarSubmitted.
		return PrefHelper.getBoolean(fiveStarSubmit, false);
	}

	public static void recordFiveStarShowTime() {
		// Stores the current wall-clock time in milliseconds since the epoch, so the value is
		// comparable with System.currentTimeMillis().
		PrefHelper.putLong(lastShowFiveStarTime, System.currentTimeMillis());
	}

	public static long getFiveStarShowTime() {
		// Returns 0 when no show was recorded, so subtracting it from the current time gives a
		// very large gap that counts as long ago.
		return PrefHelper.getLong(lastShowFiveStarTime, 0L);
	}
	
	/**
	 * 进入应用次数
	 */
	public static void incrementEnterAppCount() {
		// Read, add one, write back: the stored count climbs from 0 and stops at 10, and a stored
		// 10 gives 11, which is saved as 10.
		int val = getEnterAppCount() + 1;
		PrefHelper.putInt(enterAppCount, val <= 10 ? val : 10);
	}
	
	public static int getEnterAppCount() {
		// Returns 0 before the first increment and never more than 10 when only
		// incrementEnterAppCount writes the entry.
		return PrefHelper.getInt(enterAppCount, 0);
	}
	
	public static void recordPopUpdateTime() {
		// Uses the same millisecond wall-clock time as recordFiveStarShowTime.
		PrefHelper.putLong(lastPopUpdateTime, System.currentTimeMillis());
	}
	
	public static long getPopUpdateTime() {
		// Returns 0 when no update popup time was recorded.
		return PrefHelper.getLong(lastPopUpdateTime, 0L);
	}
	
	public static void setFirstOpenGuideShown() {
		// Can only set the flag to true, and this class has no way to clear it.
		PrefHelper.putBoolean(firstOpenShowGuide, true);
	}
	
	public static boolean isFirstOpenGuideShown() {
		return PrefHelper.getBoolean(firstOpenShowGuide, false);
	}
	
	public static void setFirstOpenAddFlagShown() {
		// One-way flag, like setFirstOpenGuideShown.
		PrefHelper.putBoolean(firstOpenShowAddFlag, true);
	}
	
	public static boolean isFirstOpenAddFlagShown() {
		return PrefHelper.getBoolean(firstOpenShowAddFlag, false);
	}
	
	public static void setFirstRequestRecommendApp(boolean request) {
		// Unlike the other first-open flags, this one takes a value, so it can be set back to
		// true.
		PrefHelper.putBoolean(firstRequestRcmdApp, request);
	}
	
	public static boolean isFirstRequestRecommendApp() {
		// Defaults to true, so a fresh install reports true until
		// setFirstRequestRecommendApp(false) is called.
		return PrefHelper.getBoolean(firstRequestRcmdApp, true);
	}
	
	public static void setSessionReady(boolean ready) {
		// Plain static write, so the value lasts only while the class is loaded and is false again
		// after the process restarts.
		sessionReady = ready;
	}
	
	public static boolean isSessionReady() {
		return sessionReady;
	}
	
    public static void setMainInsertAdTime(long val)
    {
        // Stored exactly as passed, so the caller chooses the clock and unit, and the getters for
        // these ad times return 0 when nothing was stored.
        PrefHelper.putLong(mainInsertAdTime,val);
    }

    public static long getMainInsertAdTime()
    {
        return PrefHelper.getLong(mainInsertAdTime,0L);
    }

    public static void setResumeInsertAdTime(long val)
    {
        // Same contract as setMainInsertAdTime but under its own key, so each ad slot keeps a
        // separate last-time value.
        PrefHelper.putLong(resumeInsertAdTime,val);

    }

    public static long getResumeInsertAdTime()
    {
        return PrefHelper.getLong(resumeInsertAdTime,0L);
    }

    public static void setVappSplashInsertAdTime(long val)
    {
        PrefHelper.putLong(vappSplashInsertAdTime,val);
    }

    public static long getVappSplashInsertAdTime()
    {
        return PrefHelper.getLong(vappSplashInsertAdTime, 0L);
    }

    public static void setBgScreenOnInsertAdTime(long val)
    {
        PrefHelper.putLong(bgScreenOnInsertAdTime,val);
    }

    public static long getBgScreenOnInsertAdTime()
    {
        return PrefHelper.getLong(bgScreenOnInsertAdTime,0L);
    }

    public static void setShortcutInsertAdTime(long val)
    {
        PrefHelper.putLong(shortcutInsertAdTime,val);
    }

    public static long getShortcutInsertAdTime()
    {
        return PrefHelper.getLong(shortcutInsertAdTime,0L);
    }

    public static void setMainInsertAdSource(int index)
    {
        // Stores whatever index the caller passes, with no range check here. The matching getter
        // returns the caller's default until a value is set.
        PrefHelper.putInt(mainInsertAdSource,index);
    }

    public static int getMainInsertAdSource(int def)
    {
        return PrefHelper.getInt(mainInsertAdSource,def);
    }

    public static void setResumeInsertAdSource(int index)
    {
        PrefHelper.putInt(resumeInsertAdSource,index);
    }

    public static int getResumeInsertAdSource(int def)
    {
        return PrefHelper.getInt(resumeInsertAdSource,def);
    }

    public static void setShortcutInsertAdSource(int index)
    {
        PrefHelper.putInt(shortcutInsertAdSource,index);
    }

    public static int getShortcutInsertAdSource(int def)
    {
        return PrefHelper.getInt(shortcutInsertAdSource,def);
    }

    public static void setMainAppRecommendInterval(int val)
    {
        // Stored unchanged, and getMainAppRecommendInterval returns the caller's default when the
        // key is unset.
        PrefHelper.putInt(mainAppRecommendInterval, val);
    }

    public static int getMainAppRecommendInterval(int def)
    {
        return PrefHelper.getInt(mainAppRecommendInterval, def);
    }

    public static void setEnterAppMainCount(int val)
    {
    	// Logs the raw argument before it is reduced, so the log can show a different number than
    	// the one stored.
    	AdLogger.log( "AdManager", "Set setEnterAppMainCount = " + val );
        // Stored modulo 10000, so 12345 is saved as 2345. Java keeps the sign of the remainder, so
        // -3 is saved as -3.
        PrefHelper.putInt(enterAppMainCount, val % 10000);
    }

    public static int getEnterAppMainCount(int def)
    {
        // Unlike getEnterAppCount, the fallback is supplied by the caller.
        return PrefHelper.getInt(enterAppMainCount, def);
    }

    public static void setVappSplashInsertAdSource(int index)
    {
        PrefHelper.putInt(vappSplashInsertAdSource,index);
    }

    public static int getVappSplashInsertAdSource(int def)
    {
        return PrefHelper.getInt(vappSplashInsertAdSource,def);
    }

    public static void setBgScreenOnInsertAdSource(int index)
    {
        PrefHelper.putInt(bgScreenOnInsertAdSource, index);
    }

    public static int getBgScreenOnInsertAdSource(int def)
    {
        return PrefHelper.getInt(bgScreenOnInsertAdSource,def);
    }

    public static void setMainInsertAdInterval(int interval)
    {
        // Interval values are stored unchanged and carry no unit in this class. Each getter
        // returns the caller's default when its key is unset.
        PrefHelper.putInt(mainInsertAdInterval, interval);
    }

    public static int getMainInsertAdInterval(int defvalue)
    {
        return PrefHelper.getInt(mainInsertAdInterval,defvalue);
    }

    public static void setResumeInsertAdInterval(int interval)
    {
        PrefHelper.putInt(resumeInsertAdInterval,interval);
    }

    public static int getResumeInsertAdInterval(int defvalue)
    {
        return PrefHelper.getInt(resumeInsertAdInterval,defvalue);
    }

    public static void setVaAppInnerAdInterval(int interval)
    {
        PrefHelper.putInt(vaAppInnerAdInterval,interval);
    }

    public static int getVaAppInnerAdInterval(int defvalue)
    {
        return PrefHelper.getInt(vaAppInnerAdInterval,defvalue);
    }
    
    public static void setVaAppInnerAdShowCount(int count)
    {
        // Stores the count as given, so callers that increment it read it first with
        // getVaAppInnerAdShowCount.
        PrefHelper.putInt(vaAppInnerAdShowCount,count);
    }

    public static int getVaAppInnerAdShowCount(int defvalue)
    {
        return PrefHelper.getInt(vaAppInnerAdShowCount,defvalue);
    }

    public static void setShortcutInsertAdInterval(int interval)
    {
        PrefHelper.putInt(shortcutInsertAdInterval,interval);
    }

    public static int getShortcutInsertAdInterval(int defvalue)
    {
        return PrefHelper.getInt(shortcutInsertAdInterval,defvalue);
    }

    public static void setVappSplashInsertAdInterval(int interval)
    {
        PrefHelper.putInt(vappSplashInsertAdInterval,interval);
    }

    public static int getVappSplashInsertAdInterval(int defvalue)
    {
        return PrefHelper.getInt(vappSplashInsertAdInterval,defvalue);
    }

    public static void setBgScreenOnInsertAdInterval(int interval)
    {
        PrefHelper.putInt(bgScreenOnInsertAdInterval,interval);
    }

    public static int getBgScreenOnInsertAdInterval(int defvalue)
    {
        return PrefHelper.getInt(bgScreenOnInsertAdInterval,defvalue);
    }

    public static void setMainBannerSource(int val)
    {
        // Banner source follows the same pattern as the insert ad sources: stored unchanged, with
        // the default from the caller.
        PrefHelper.putInt(mainBannerSource, val);
    }

    public static int getMainBannerSource(int def)
    {
        return PrefHelper.getInt(mainBannerSource, def);
    }

    public static void setMainInsertAdEnabled(boolean enabled)
    {
        // Enable flags have no fixed default, so each is-method returns the defValue it is given
        // until its key has been written.
        PrefHelper.putBoolean(mainInsertAdEnable, enabled);
    }

    public static boolean isMainInsertAdEnabled(boolean defValue)
    {
        return PrefHelper.getBoolean(mainInsertAdEnable, defValue);
    }

    public static void setResumeInsertAdEnabled(boolean enabled)
    {
        PrefHelper.putBoolean(resumeInsertAdEnable,enabled);
    }

    public static boolean isResumeInsertAdEnabled(boolean defValue)
    {
        return PrefHelper.getBoolean(resumeInsertAdEnable,defValue);
    }

    public static void setVaAppInnerAdEnabled(boolean enabled)
    {
        PrefHelper.putBoolean(vaAppInnerAdEnable,enabled);
    }

    public static boolean isVaAppInnerAdEnabled(boolean defValue)
    {
        return PrefHelper.getBoolean(vaAppInnerAdEnable,defValue);
    }
    
    public static void setVappSplashInsertAdEnabled(boolean enabled)
    {
        PrefHelper.putBoolean(vappSplashInsertAdEnable, enabled);
    }

    public static boolean isVappSplashInsertAdEnabled(boolean defValue)
    {
        return PrefHelper.getBoolean(vappSplashInsertAdEnable,defValue);
    }

    public static void setBgScreenOnInsertAdEnabled(boolean enabled)
    {
        PrefHelper.putBoolean(bgScreenOnInsertAdEnable,enabled);
    }

    public static boolean isBgScreenOnInsertAdEnabled(boolean defValue)
    {
        return PrefHelper.getBoolean(bgScreenOnInsertAdEnable,defValue);
    }

    public static void setShortcutInsertAdEnabled(boolean enabled)
    {
        PrefHelper.putBoolean(shortcutInsertAdEnable,enabled);
    }

    public static boolean isShortcutInsertAdEnabled(boolean defValue)
    {
        return PrefHelper.getBoolean(shortcutInsertAdEnable,defValue);
    }

    public static void setMainBannerEnabled(boolean enabled)
    {
        PrefHelper.putBoolean(mainBannerEnable, enabled);
    }

    public static boolean isMainBannerEnabled(boolean defValue)
    {
        return PrefHelper.getBoolean(mainBannerEnable,defValue);
    }

	/**
	 * 新用户避广告时间
	 */
	public static void setNewUserAdAvoidTime(int val)
    {
        // Stored unchanged, and the getter's def is used until this key is set.
        PrefHelper.putInt(newUserAdAvoidTime, val);
    }

    public static int getNewUserAdAvoidTime(int def)
    {
        return PrefHelper.getInt(newUserAdAvoidTime, def);
    }

    /**
     * 新用户使用后台广告避广告时间
     */
    public static void setBgInsertAvoidNewUserTime(int val)
    {
        // Kept under a separate key from newUserAdAvoidTime, so the two values can differ.
        PrefHelper.putInt(bgInsertAvoidNewUserTime, val);
    }

    public static int getBgInsertAvoidNewUserTime(int def)
    {
        return PrefHelper.getInt(bgInsertAvoidNewUserTime, def);
    }
	
	/**
	 * 主界面广告显示tag值，post为true或tag不大于5时才保存
	 * @param tag
	 */
	public static void setMainAdShowTag( int tag, Boolean post ) {
		// A tag above 5 is stored only when post is true, so tag 7 with post false is dropped,
		// while tag 3 is stored either way. post is a Boolean that gets unboxed, so a null value
		// throws NullPointerException.
		if ( post || tag <= 5 )
			PrefHelper.putInt(mainAdShowTag, tag);
	}
	
	/**
	 * 主界面广告显示tag值
	 */
	public static int getMainAdShowTag() {
		// Returns 0 when no tag was ever accepted by setMainAdShowTag.
		return PrefHelper.getInt(mainAdShowTag, 0);
	}
	
	/**
	 * http请求缓存时间
	 * @param requestValidTime
	 */
	public static void setHttpRequestCacheTime(int requestValidTime) {
		// Stored unchanged, and the unit is whatever the reader of getHttpRequestCacheTime
		// assumes.
		PrefHelper.putInt(httpRequestCacheTime, requestValidTime);
	}

	/**
	 * 获取缓存时间，默认是240
	 * @return
	 */
	public static int getHttpRequestCacheTime() {
		// 240 is returned only when no cache time was ever stored.
		return PrefHelper.getInt(httpRequestCacheTime, 240);
	}

	/**
	 * 设置最后一次http请求时间
	 * @param requestTime
	 */
	public static void setLastHttpRequestTime(long requestTime) {
		// Stored as given rather than read from the clock, so callers must pass the same time base
		// that they later compare against.
		PrefHelper.putLong(lastHttpRequestTime, requestTime);
	}

	/**
	 * 获取上次http请求时间
	 * @return
	 */
	public static long getLastHttpRequestTime() {
		return PrefHelper.getLong(lastHttpRequestTime, 0L);
	}

	public static void setLastHttpInnerAdConfigTime(long requestTime) {
		// Separate from lastHttpRequestTime, so the inner ad config request keeps its own
		// timestamp.
		PrefHelper.putLong( lastHttpInnerAdConfigTime, requestTime );
	}
	
	public static long getLastHttpInnerAdConfigTime() {
		// Returns 0 when no inner ad config request time was stored.
		return PrefHelper.getLong( lastHttpInnerAdConfigTime, 0L );
	}

	public static void setInsertAdInterval(int val) {
		PrefHelper.putInt(insertAdInterval, val);
	}

	public static int getInsertAdInterval() {
		// Returns 0 when unset, a different fallback from the per-slot interval getters, which
		// take a default from the caller.
		return PrefHelper.getInt(insertAdInterval, 0);
	}

	/**
	 * 上次插页广告显示时间
	 * @param time
	 */
	public static void setInsertAdTime(long time) {
		// Stored as passed. getInsertAdTime returns 0 before the first write.
		PrefHelper.putLong(insertAdTime, time);
	}

	public static long getInsertAdTime() {
		return PrefHelper.getLong(insertAdTime, 0L);
	}

	/**
	 * 标记位状态是否打开，默认都是false
	 * @return
	 */
	public static boolean isFlagEnabled(String key) {
		// Takes any caller key, so flag names share one namespace with the constants above, and
		// passing one of those key strings reads that entry as a boolean.
		return PrefHelper.getBoolean(key, false);
	}
	
	public static void setFlagEnabled(String key) {
		// Only ever writes true, and this class offers no call that turns a flag back off.
		PrefHelper.putBoolean(key, true);
	}
	
	public static void setUpdateWhatsappVersion(int val) {
		PrefHelper.putInt(updateWhatsappVersion, val);
	}

	public static int getUpdateWhatsappVersion() {
		// Returns 0 when no value was stored.
		return PrefHelper.getInt(updateWhatsappVersion, 0);
	}

	public static String getFeedbackContact() {
		// Returns an empty string when no contact was saved.
		return PrefHelper.getString(feedbackContact, "");
	}

	public static void setFeedbackContact(String val) {
		// The value is passed straight to PrefHelper.putString without checks.
		PrefHelper.putString(feedbackContact, val);
	}

	/**
	 * 各个广告来源的优先级
	 */
	public static void setSourcePriority(String tag, String value) {
		// The key is the tag plus the suffix, so each tag keeps its own priority string. For
		// example, tag "resume" writes "resume_source_priority_suffix".
		PrefHelper.putString(tag + sourcePrioritySuffix, value);
	}

	public static String getSourcePriority(String tag) {
		// Returns an empty string for a tag that has never had a priority set.
		return PrefHelper.getString(tag + sourcePrioritySuffix, "");
	}

	/**
	 * 是否显示notify引导
	 */
	public static void setOpenNotifyGuide(boolean open) {
		PrefHelper.putBoolean(openNotifyGuide, open);
	}

	public static boolean isOpenNotifyGuide() {
		// Defaults to true, so the guide counts as enabled until setOpenNotifyGuide(false) is
		// stored.
		return PrefHelper.getBoolean(openNotifyGuide, true);
	}

	/**
	 * 各个广告位拉取最高版本数据
	 * @param value
	 */
	public static void setBackInsertMaxVersion(int value) {
		// Stored unchanged and read back with a default of 0.
		PrefHelper.putInt(backInsertMaxVersion, value);
	}

	public static int getBackInsertMaxVersion() {
		return PrefHelper.getInt(backInsertMaxVersion, 0);
	}

	/**
	 * Same contract as setBackInsertMaxVersion, under the shortcut slot's own key.
	 */
	public static void setShortcutInsertMaxVersion(int value) {
		PrefHelper.putInt(shortcutInsertMaxVersion, value);
	}

	public static int getShortcutInsertMaxVersion() {
		return PrefHelper.getInt(shortcutInsertMaxVersion, 0);
	}
}

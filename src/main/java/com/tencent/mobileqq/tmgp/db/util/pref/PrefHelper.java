/*
 * Static get and put helpers, each of which opens either the named SharedPreferences file or the
 * default one and writes with apply. Maps are stored as one JSON string. init must run first:
 * until then context is null and every call throws NullPointerException.
 */
package com.tencent.mobileqq.tmgp.db.util.pref;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Static access to the app's SharedPreferences; init is called once, from the App, before any
 * other call.
 */
public class PrefHelper {
    private static Context context;

    public static void init(Context appContext) {
        // The application context is kept, so no activity passed in stays referenced.
        context = appContext.getApplicationContext();
    }

    private static SharedPreferences prefs() {
        // The package name plus "_preferences" is the file that
        // PreferenceManager.getDefaultSharedPreferences also uses, so both see the same values.
        return prefs(context.getPackageName() + "_preferences");
    }

    private static SharedPreferences prefs(String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background, but a get right after it already sees the new
        // value.
        prefs().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    /**
     * The fileName overloads use a separate file, so the same key there and in the default file
     * holds different values.
     */
    public static void putString(String key, String value, String fileName) {
        prefs(fileName).edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue, String fileName) {
        return prefs(fileName).getString(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    /**
     * Keeps the whole map under one key, as a JSON object.
     */
    public static void putMap(String key, HashMap<String, String> map) {
        // Each value is a string, so a map such as {"com.example.one":"1"} comes back unchanged
        // from getMap.
        putString(key, new JSONObject(map).toString());
    }

    /**
     * Gives the map stored under the key, or an empty map.
     */
    public static HashMap<String, String> getMap(String key) {
        HashMap<String, String> map = new HashMap<>();
        try {
            // A missing key reads as "{}" and gives an empty map.
            JSONObject json = new JSONObject(getString(key, "{}"));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String name = keys.next();
                map.put(name, json.getString(name));
            }
        } catch (JSONException e) {
            // A stored string that is not a JSON object, or an entry that can't be read, empties
            // the map, so callers never get a partly read one.
            map.clear();
        }
        return map;
    }
}

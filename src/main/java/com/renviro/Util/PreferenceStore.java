/*
 * Wraps the app's default SharedPreferences with typed save and read helpers. It also has named
 * accessors for the logged-in user's email, password, names and affiliate id, plus an abstract id
 * and an e-poster name. Every call looks up the default preferences from the given Context, so all
 * the helpers share one store and any Context of the app sees the same values. Writes go through
 * commit, which persists the change synchronously before returning.
 */
package com.renviro.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

@SuppressWarnings("SpellCheckingInspection")
public class PreferenceStore {

    /**
     * Key strings under which values are stored. Renaming one leaves data already saved under the
     * old key unreachable.
     */
    public static final String PREFS_LOGIN_EMAIL_KEY = "__EMAIL__";
    public static final String PREFS_LOGIN_PASSWORD_KEY = "__PASSWORD__";
    public static final String PREFS_LOGIN_LNAME_KEY = "__LNAME__";
    public static final String PREFS_LOGIN_FNAME_KEY = "__FNAME__";
    public static final String PREFS_LOGIN_AFFID_KEY = "__AFFID__";
    public static final String PREFS_ABSTRACTID_KEY = "__ABSTRACTID__";
    public static final String PREFS_EPOSTERNAME_KEY = "__EPOSTERNAME__";

    public static final String PREFS_LAST_NOTIFICATION_KEY = "__LAST_NOTIFICATION__";

    public static final String PREFS_DATA_VERSION = "__DATA_VERSION__";


    public static void saveToPrefs(Context context, String key, String value) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        // commit blocks the calling thread until the write is stored and returns a success flag,
        // which this code does not check.
        editor.commit();
    }

    /**
     * putLong takes a primitive, so the boxed value is unboxed here and a null argument throws
     * NullPointerException.
     */
    public static void saveToPrefs(Context context, String key, Long value) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static void saveToPrefs(Context context, String key, int value) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * defaultVal is unboxed for the getLong call, so it must not be null. A key stored with a
     * different type makes getLong throw ClassCastException.
     */
    public static Long getLongFromPrefs(Context context, String key, Long defaultVal) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getLong(key, defaultVal);
    }


    /**
     * Missing keys read as an empty string rather than null, so callers get "" for a value that
     * was never saved.
     */
    public static String getFromPrefs(Context context, String key) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getString(key, "");
    }

    public static int getIntFromPrefs(Context context, String key, int defaultVal) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getInt(key, defaultVal);
    }

    public static String getEmail(Context context) {
        return getFromPrefs(context, PREFS_LOGIN_EMAIL_KEY);
    }

    public static void saveEmail(Context context, String email) {
        saveToPrefs(context, PREFS_LOGIN_EMAIL_KEY, email);
    }

    public static void saveAbstractId(Context context, int abstractId) {
        saveToPrefs(context, PREFS_ABSTRACTID_KEY, abstractId);
    }

    public static void saveEposterName(Context context, String ePosterName) {
        saveToPrefs(context, PREFS_EPOSTERNAME_KEY, ePosterName);
    }

    /**
     * Returns 0 when no abstract id has been saved.
     */
    public static int getAbstractId(Context context) {
        return getIntFromPrefs(context, PREFS_ABSTRACTID_KEY, 0);
    }

    public static String getEposterNme(Context context) {
        return getFromPrefs(context, PREFS_EPOSTERNAME_KEY);
    }

    public static String getPassword(Context context) {
        return getFromPrefs(context, PREFS_LOGIN_PASSWORD_KEY);
    }

    public static void savePassword(Context context, String password) {
        saveToPrefs(context, PREFS_LOGIN_PASSWORD_KEY, password);
    }

    public static String getFirstName(Context context) {
        return getFromPrefs(context, PREFS_LOGIN_FNAME_KEY);
    }

    public static void saveFirstName(Context context, String fname) {
        saveToPrefs(context, PREFS_LOGIN_FNAME_KEY, fname);
    }

    public static String getLastName(Context context) {
        return getFromPrefs(context, PREFS_LOGIN_LNAME_KEY);
    }

    public static void saveLastName(Context context, String lname) {
        saveToPrefs(context, PREFS_LOGIN_LNAME_KEY, lname);
    }

    /**
     * Returns -1 when no id has been saved, and CommonUtils.isLoggedIn treats that as not logged
     * in.
     */
    public static int getAffId(Context context) {
        return getIntFromPrefs(context, PREFS_LOGIN_AFFID_KEY, -1);
    }

    public static void saveAffId(Context context, int affID) {
        saveToPrefs(context, PREFS_LOGIN_AFFID_KEY, affID);
    }

}

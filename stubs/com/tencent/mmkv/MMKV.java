// Stand-in for Tencent MMKV (com.tencent:mmkv-static): the calls App and DataUtil make, kept in a SharedPreferences file "mmkv".
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {

    private static final String FILE_NAME = "mmkv";

    private static Context appContext;

    private static MMKV defaultInstance;

    private MMKV() {
    }

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized MMKV defaultMMKV() {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (defaultInstance == null) {
            defaultInstance = new MMKV();
        }
        return defaultInstance;
    }

    /**
     * Looked up on each call, so an instance kept by a caller follows the context given to the
     * latest initialize.
     */
    private SharedPreferences preferences() {
        return appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public boolean encode(String key, boolean value) {
        return preferences().edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, String value) {
        return preferences().edit().putString(key, value).commit();
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public String decodeString(String key) {
        return preferences().getString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public void clearAll() {
        preferences().edit().clear().commit();
    }
}

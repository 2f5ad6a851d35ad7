/*
 * Stand-in for the cocos2d-x engine's helper, which is not rebuilt here: it keeps the game's keys
 * in the app's SharedPreferences "game_keys", with just the members AppActivity calls.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.content.SharedPreferences;

public class Cocos2dxHelper {
    private static SharedPreferences sPreferences = null;

    static void init(Context context) {
        sPreferences = context.getSharedPreferences("game_keys", Context.MODE_PRIVATE);
    }

    public static String getStringForKey(String key, String defaultValue) {
        return sPreferences.getString(key, defaultValue);
    }

    public static void setStringForKey(String key, String value) {
        sPreferences.edit().putString(key, value).apply();
    }

    public static void setIntegerForKey(String key, int value) {
        sPreferences.edit().putInt(key, value).apply();
    }
}

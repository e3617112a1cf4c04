package com.viterbi.common.lu4e28Li1LL;

import android.content.Context;

/**
 * Stand-in for the maker's base library: strings kept in the app's shared preferences.
 */
public class u4e28il {

    private static final String NAME = "common_sp";

    /**
     * The string stored under key, "" when there is none.
     */
    public static String ILil(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void I丨L(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}

package com.torsano.album.utils;

import android.content.Context;

/**
 * Temporary: only what TwoMainFragment needs until issue 3's VTBStringUtils lands on main.
 */
public class VTBStringUtils {

    public static String getPersmissionsPrompt(Context context) {
        return "请在设置中开启所需权限";
    }
}

package com.torsano.album.utils;

import android.content.Context;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;

public class VTBStringUtils {

    /**
     * The tip shown when a permission the screen needs was refused.
     */
    public static String getPersmissionsPrompt(Context context) {
        return "请在设置中允许所需权限后重试";
    }

    /**
     * The file path of a picked item: its real path, else its path.
     */
    public static String getPictureSelectorPath(Context context, LocalMedia media) {
        return TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath();
    }
}

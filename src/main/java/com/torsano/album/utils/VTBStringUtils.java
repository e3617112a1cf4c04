/*
 * Helpers that give a fixed permission tip and choose the file path of a picked media item.
 */
package com.torsano.album.utils;

import android.content.Context;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

public class VTBStringUtils {

    /**
     * The tip shown when a permission the screen needs was refused.
     */
    public static String getPersmissionsPrompt(Context context) {
        return "请在设置中允许所需权限后重试";
    }

    /**
     * The file path of a picked picture (its edited copy when there is one, else the file behind its content uri).
     */
    public static String getPictureSelectorPath(Context context, LocalMedia media) {
        String path = media.getAvailablePath();
        return PictureMimeType.isContent(path) ? media.getRealPath() : path;
    }
}

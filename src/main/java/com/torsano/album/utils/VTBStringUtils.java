package com.torsano.album.utils;

import android.content.Context;

import com.lgzgykc.xhx.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

public class VTBStringUtils {

    /**
     * The tip shown when the storage permission was not granted.
     */
    public static String getPersmissionsPrompt(Context context) {
        return "请在设置中允许" + context.getString(R.string.app_name) + "使用存储权限";
    }

    /**
     * The file path of a picked picture (its edited copy when there is one, else the file behind its content uri).
     */
    public static String getPictureSelectorPath(Context context, LocalMedia media) {
        String path = media.getAvailablePath();
        return PictureMimeType.isContent(path) ? media.getRealPath() : path;
    }
}

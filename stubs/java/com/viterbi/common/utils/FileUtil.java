package com.viterbi.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Stand-in for the maker's base library: the album folder pictures are saved in.
 */
public class FileUtil {

    /**
     * The public Pictures/folder directory, created when missing.
     */
    public static String getBaseDirPath(Context context, String folder) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}

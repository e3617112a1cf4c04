package com.viterbi.common.lu4e28Li1LL;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import com.viterbi.common.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the maker's base library: saves a bitmap to the album.
 */
public class Lil {

    /**
     * Writes the bitmap as a JPEG to Pictures/folder/fileName and, when notifyAlbum is set, tells
     * the media store. Returns the file's path, or null when it could not be written.
     */
    public static String l丨Li1LL(Context context, Bitmap bitmap, String folder, String fileName, boolean notifyAlbum) {
        File file = new File(FileUtil.getBaseDirPath(context, folder), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return null;
        }
        if (notifyAlbum) {
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        }
        return file.getAbsolutePath();
    }
}

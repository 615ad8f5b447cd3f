/*
 * Formats byte counts for display and adds a downloaded picture to the device gallery.
 */
package com.qx.iebrower.utils;

import android.content.Context;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Locale;

public class FileUtils {

    /**
     * Size in B, KB, MB or GB with two decimals, e.g. 1572864 gives "1.50MB".
     */
    public static String FormetFileSize(long size) {
        // Each branch picks the largest unit whose count reaches 1: 1023 stays "1023.00B", and
        // 1024 becomes "1.00KB".
        if (size < 1024) {
            return String.format(Locale.US, "%.2fB", (double) size);
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        } else if (size < 1024 * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.2fGB", size / (1024.0 * 1024 * 1024));
    }

    /**
     * Puts the picture downloaded from url (in the picture folder) into the gallery.
     */
    public static void saveFile(Context context, String url) throws IOException {
        DownloadTypeUtils types = DownloadTypeUtils.getInstance();
        File file = new File(types.getPicPath(types.getDownloadName(url)));
        // A missing file fails with FileNotFoundException before the gallery is touched.
        if (!file.exists()) {
            throw new FileNotFoundException(file.getPath());
        }
        // The file's name is used as the gallery title, with no description.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getPath(), file.getName(), null);
    }
}

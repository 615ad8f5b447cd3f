/*
 * Returns a per-install random UUID string. The first call creates the file, and the value is
 * cached in a static field so later calls in the same process skip the disk.
 */
package com.qx.iebrower.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * A random id made on first use and kept in the app's files dir, so it lasts until the app's data
 * is cleared.
 */
public class Installation {
    private static String sID = null;

    /**
     * Synchronized, so two threads cannot both create the file and cache different ids.
     */
    public static synchronized String id(Context context) {
        if (sID == null) {
            File file = new File(context.getFilesDir(), "INSTALLATION");
            try {
                if (!file.exists()) {
                    FileOutputStream out = new FileOutputStream(file);
                    out.write(UUID.randomUUID().toString().getBytes());
                    out.close();
                }
                // The id is always read back from the file, even right after writing it, so a
                // first run and later launches return it the same way.
                RandomAccessFile f = new RandomAccessFile(file, "r");
                byte[] bytes = new byte[(int) f.length()];
                f.readFully(bytes);
                f.close();
                sID = new String(bytes);
            } catch (IOException e) {
                // I/O failure becomes an unchecked exception, so callers never receive null.
                throw new RuntimeException(e);
            }
        }
        return sID;
    }
}

/*
 * Saves a page icon bitmap as a PNG in the app's cache directory, named after the URL's host, and
 * returns the file's absolute path. The singleton holds only the Application, which it uses to
 * find the cache directory. Each call overwrites any earlier file for the same host.
 */
package com.qx.iebrower.favicon;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps page icons as PNG files in the app's cache, one per host.
 */
@Singleton
public class FaviconModel {

    @NonNull private final Application mApplication;

    @Inject
    public FaviconModel(@NonNull Application application) {
        mApplication = application;
    }

    /**
     * Writes favicon for the host of url and returns the file's path; null when url has no host
     * or the file cannot be written.
     */
    @Nullable
    public String cacheFaviconForUrl(@NonNull Bitmap favicon, @Nullable String url) {
        Uri uri = FaviconUtils.safeUri(url);
        if (uri == null) {
            return null;
        }
        // All pages on one host share one file, so host "a.b" always writes "a.b.png" and the
        // latest icon replaces the earlier one.
        File file = new File(mApplication.getCacheDir(), uri.getHost() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality value of 100 has no effect.
                favicon.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                // Closing in finally releases the stream even when compress throws. A failing
                // close also lands in the catch and gives null.
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }
}

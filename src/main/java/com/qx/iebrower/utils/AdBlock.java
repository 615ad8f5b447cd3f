/*
 * Decides whether a URL's host, or any parent domain of it, is in the bundled host list, and
 * always answers false while the ad-block setting is off. The list is loaded lazily under the
 * object's lock by the first check that needs it and is reused after that. isAd does no locking of
 * its own and only reads the set returned by the synchronized loader.
 */
package com.qx.iebrower.utils;

import android.app.Application;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.qx.iebrower.preference.PreferenceManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Ad blocking by host: the hosts listed in assets/hosts.txt (one a line, '#' starts a comment)
 * and their subdomains, while the ad-block setting is on.
 */
@Singleton
public class AdBlock {

    private static final String HOSTS_FILE = "hosts.txt";

    @NonNull private final Application mApplication;
    @NonNull private final PreferenceManager mPreferenceManager;
    /**
     * Null until the first lookup that reaches the list, and never replaced after that.
     */
    @Nullable private Set<String> mBlockedHosts;

    @Inject
    public AdBlock(@NonNull Application application, @NonNull PreferenceManager preferenceManager) {
        mApplication = application;
        mPreferenceManager = preferenceManager;
    }

    // Called from the WebView's request threads.
    public boolean isAd(@Nullable String url) {
        // Because the setting is checked first, the host file is never read while ad blocking is
        // off.
        if (url == null || !mPreferenceManager.getAdBlockEnabled()) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        Set<String> blockedHosts = getBlockedHosts();
        // Host and list entries are both lower-cased, so matching ignores case.
        host = host.toLowerCase(Locale.ROOT);
        // Drops one leading label per pass: for "a.b.c" it tests "a.b.c", then "b.c", then "c",
        // and returns false once no dot is left. A listed "b.c" therefore blocks every subdomain
        // of it.
        while (!blockedHosts.contains(host)) {
            int dot = host.indexOf('.');
            if (dot < 0) {
                return false;
            }
            host = host.substring(dot + 1);
        }
        return true;
    }

    // Read once, on first use.
    @NonNull
    private synchronized Set<String> getBlockedHosts() {
        // On a read error the set keeps whatever lines were added before the failure, possibly
        // none. The file is not read again, because the field is already non-null.
        if (mBlockedHosts == null) {
            mBlockedHosts = new HashSet<>();
            try {
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(mApplication.getAssets().open(HOSTS_FILE), "UTF-8"));
                try {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // A line such as "ads.x # note" becomes "ads.x". A line that is blank or
                        // only a comment is skipped.
                        int comment = line.indexOf('#');
                        if (comment >= 0) {
                            line = line.substring(0, comment);
                        }
                        line = line.trim();
                        if (!line.isEmpty()) {
                            mBlockedHosts.add(line.toLowerCase(Locale.ROOT));
                        }
                    }
                } finally {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return mBlockedHosts;
    }
}

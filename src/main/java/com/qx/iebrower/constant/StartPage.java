/*
 * Builds the home page as one HTML string each time getHomepage runs, saves it in the app's
 * private files directory and returns a file URL to it. The constructor requests injection first,
 * and getHomepage needs mApp for the app name and the files directory. The form's script appends
 * the encoded query to the chosen search prefix and navigates there.
 */
package com.qx.iebrower.constant;

import android.app.Application;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qx.iebrower.R;
import com.qx.iebrower.app.BrowserApp;
import com.qx.iebrower.preference.PreferenceManager;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.inject.Inject;

/**
 * The home page: a title and a search form, written into the app's files.
 */
public class StartPage {

    public static final String FILENAME = "homepage.html";

    @Inject Application mApp;
    @Inject PreferenceManager mPreferenceManager;

    public StartPage() {
        BrowserApp.getAppComponent().inject(this);
    }

    /**
     * Writes the page with the current search address and returns its file:// URL.
     */
    @NonNull
    public String getHomepage() {
        // Falls back to DEFAULT_SEARCH when searchAdmin is null or empty, so the page always has a
        // prefix.
        String search = TextUtils.isEmpty(Constants.searchAdmin) ? Constants.DEFAULT_SEARCH : Constants.searchAdmin;
        String title = mApp.getString(R.string.app_name);
        // JSONObject.quote wraps the prefix in double quotes and escapes it so it reads as a
        // JavaScript string literal. For example, a query of a b becomes the prefix followed by
        // a%20b.
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + title + "</title></head><body style=\"text-align:center\">"
                + "<h1 style=\"color:#fd6363;margin-top:80px\">" + title + "</h1>"
                + "<form onsubmit=\"go();return false;\"><input id=\"q\" type=\"search\" style=\"width:70%\">"
                + "<input type=\"submit\" value=\"搜索\"></form>"
                + "<script>function go(){var q=document.getElementById('q').value.trim();"
                + "if(q)location.href=" + JSONObject.quote(search) + "+encodeURIComponent(q);}</script>"
                + "</body></html>";
        File homepage = new File(mApp.getFilesDir(), FILENAME);
        try {
            // Passing false truncates the file, so each call replaces the previous page. If
            // writing fails, the trace is printed and the URL is still returned.
            Writer writer = new OutputStreamWriter(new FileOutputStream(homepage, false), "UTF-8");
            try {
                writer.write(html);
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "file://" + homepage.getAbsolutePath();
    }
}

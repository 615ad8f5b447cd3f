/*
 * Gathers identifiers for the running install: a channel string taken from the name of an entry
 * inside the app's own APK, a device identifier with layered fallbacks, text after "qd:" on the
 * clipboard, and the WebView user-agent string. The methods are static and mostly independent.
 * getInvite_uid only delegates to getChannel, and getDeviceID uses equalStr to reject IDs made of
 * one repeated character. getChannel and getClip return "0" rather than null when nothing is
 * found.
 */
package com.qx.iebrower.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtils {

    /**
     * Scans every entry of the installed APK for a name containing prefix and returns the part
     * after the first underscore, or "0" when no entry matches or the APK cannot be read.
     */
    public static String getChannel(Context context, String prefix) {
        ApplicationInfo appinfo = context.getApplicationInfo();
        String sourceDir = appinfo.sourceDir;
        String ret = "";
        ZipFile zipfile = null;
        try
        {
            // sourceDir is the path of the installed APK, which is a zip archive, so its entry
            // names can be listed directly.
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements())
            {
                ZipEntry entry = ((ZipEntry)entries.nextElement());
                String entryName = entry.getName();
                // The match is against the full entry path and anywhere in it. Each later match
                // overwrites ret, so the last matching entry in enumeration order wins.
                if(entryName.contains(prefix)){
                    ret = entryName;
                    Log.i("arg0", "-------------------------->PrefixFileName：" + entryName);
                }

            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Closing in finally releases the archive whether the scan finished or threw.
            if (zipfile != null)
            {
                try
                {
                    zipfile.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        // Example: entry "META-INF/qd_123" with prefix "qd" gives "123". The first underscore
        // anywhere in the path is used, and with no underscore indexOf gives -1, so the whole
        // entry name is returned.
        return ret.contains(prefix) ? ret.substring(ret.indexOf("_") + 1, ret.length()):"0";
    }


    /**
     * 获取手机唯一标识-IMEI号
     *
     * @param context
     * @return
     */
    public static String getDeviceID(Context context) {
        String deviceID;
        try {
            final TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            deviceID = tm.getDeviceId();
            // equalStr also returns true for empty input, so a value such as "000000000000000" is
            // treated like a missing ID and the next source is tried.
            if (TextUtils.isEmpty(deviceID) || equalStr(deviceID)) {
                deviceID = Settings.Secure.getString(
                        context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                // A blank ANDROID_ID, or this one fixed value, also falls through to
                // Installation.id.
                if (TextUtils.isEmpty(deviceID) || "9774d56d682e549c".equals(deviceID))
                    deviceID = Installation.id(context);
            }
        } catch (Exception e) {
            // Any exception while reading the telephony or settings values ends in the same
            // fallback as an unusable ID.
            deviceID = Installation.id(context);
        }
        return deviceID;
    }

    /**
     * 判断字符串由相同字符按顺序累加构成，如：0000000000，1111111111,2222222222222
     *
     * @return
     */
    public static boolean equalStr(String numOrStr) {
        // Null or empty input returns true, so callers treat it as unusable. Otherwise every
        // character is compared to the first: "1111" gives true, "1121" gives false at index 2.
        if (!TextUtils.isEmpty(numOrStr)) {
            boolean flag = true;
            char first = numOrStr.charAt(0);
            for (int i = 0; i < numOrStr.length(); i++) {
                if (first != numOrStr.charAt(i)) {
                    flag = false;
                    break;
                }
            }
            return flag;
        } else {
            return true;
        }
    }

    /**
     * 获取剪贴板的内容
     *
     * @param context
     * @return
     */
    public static String getClip(Context context) {
        ClipboardManager cmb = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns "0" for no clip, for a first item without text, or for text lacking "qd:", so
        // callers never receive null.
        if (!cmb.hasPrimaryClip()) {
            return "0";
        } else {
            ClipData cd = cmb.getPrimaryClip();
            // Only the first item of the clip is examined; any later items are ignored.
            ClipData.Item item = cd.getItemAt(0);
            if (item.getText() == null) {
                return "0";
            } else {
                String content = item.getText().toString();
                if (content.contains("qd:")) {
                    // Everything after the first "qd:" is returned, so "join qd:42 now" yields "42
                    // now".
                    int index = content.indexOf("qd:");
                    return content.substring(index + 3);
                } else {
                    return "0";
                }
            }
        }
    }

    /**
     * 获取邀请的uid
     *
     * @return
     */
    public static String getInvite_uid(Context context,String prefix) {
        // The invite uid is read exactly like a channel: the suffix after the underscore of an APK
        // entry matching prefix.
        return ChannelUtils.getChannel(context,prefix);
    }

    /**
     * 获取UA
     *
     * @param context
     */
    public static String getUA(Context context) {
        // A throwaway WebView is built only to read the default user agent. Android requires
        // WebView to be used on the main thread, so callers must run this there.
        WebView myWebView = new WebView(context);
        myWebView.layout(0, 0, 0, 0);
        WebSettings webSettings = myWebView.getSettings();
        return webSettings.getUserAgentString().trim();
    }

}

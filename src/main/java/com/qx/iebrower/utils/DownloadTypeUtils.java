/*
 * Classifies download file names by extension into the integer codes below and builds save paths,
 * either under IEBrowser subfolders of external storage or under FileDownloader's default root.
 * getDownloadName pulls a file name out of a link, getDownloadType maps that name's extension to a
 * category, and the per-category getters prefix the name with the matching folder. deleteFile is
 * static and removes the files under a path recursively. The other helpers are reached through the
 * lazily created shared instance.
 */
package com.qx.iebrower.utils;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文件类型
 */

public class DownloadTypeUtils {

    /**
     * Category codes returned by getDownloadType; OTHER is also the result for empty names and
     * names without an extension.
     */
    public static final int OTHER = 0;
    public static final int VIDEO = 1;
    public static final int DOCX = 2;
    public static final int ZIP = 3;
    public static final int PSD = 4;
    public static final int APK = 5;
    public static final int PICTURE = 6;


    //下载的路径
    public static final String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "IEBrowser";
    /**
     * Each folder constant ends with a separator, so the get*Path methods can append a bare file
     * name.
     */
    public static final String PIC_PATH = ROOT_PATH + File.separator + "picture" + File.separator;
    public static final String APK_PATH = ROOT_PATH + File.separator + "apk" + File.separator;
    public static final String VIDEO_PATH = ROOT_PATH + File.separator + "video" + File.separator;
    public static final String ZIP_PATH = ROOT_PATH + File.separator + "zip" + File.separator;
    public static final String OTHER_PATH = ROOT_PATH + File.separator + "other" + File.separator;

    //单例
    private static DownloadTypeUtils downloadTypeUtils = null;

    /**
     * Creates the single instance on first use; the second null check inside the lock stops two
     * racing threads from each creating one.
     */
    public static DownloadTypeUtils getInstance() {
        if (downloadTypeUtils == null) {
            synchronized (DownloadTypeUtils.class) {
                if (downloadTypeUtils == null) {
                    downloadTypeUtils = new DownloadTypeUtils();
                }
            }
        }
        return downloadTypeUtils;
    }

    /**
     * 下载的类型
     *
     * @param fileName
     * @return
     */
    public int getDownloadType(String fileName) {
        if (TextUtils.isEmpty(fileName)) return OTHER;
        // lastIndexOf means only the final extension counts: "backup.tar.gz" yields ".gz" and so
        // OTHER.
        int dotIndex = fileName.lastIndexOf(".");
        // 没有后缀名
        if (dotIndex < 0) return OTHER;
        // The suffix keeps its dot and is compared ignoring case, so "Movie.MP4" gives ".MP4" and
        // then VIDEO.
        String suffix = fileName.substring(dotIndex, fileName.length());
        if (suffix.equalsIgnoreCase(".apk")) {
            return APK;
        }


        // Audio extensions such as mp3 and wav are grouped under VIDEO as well.
        if (suffix.equalsIgnoreCase(".mp4") ||
                suffix.equalsIgnoreCase(".avi") ||
                suffix.equalsIgnoreCase(".rmvb") ||
                suffix.equalsIgnoreCase(".flv") ||
                suffix.equalsIgnoreCase(".3gpp") ||
                suffix.equalsIgnoreCase(".mp3") ||
                suffix.equalsIgnoreCase(".wav") ||
                suffix.equalsIgnoreCase(".aac") ||
                suffix.equalsIgnoreCase(".au")
                ) {
            return VIDEO;
        }

        if (suffix.equalsIgnoreCase(".txt") ||
                suffix.equalsIgnoreCase(".doc") ||
                suffix.equalsIgnoreCase(".pdf") ||
                suffix.equalsIgnoreCase(".rtf") ||
                suffix.equalsIgnoreCase(".wps") ||
                suffix.equalsIgnoreCase(".docx") ||
                suffix.equalsIgnoreCase(".html")
                ) {
            return DOCX;
        }


        if (suffix.equalsIgnoreCase(".bmp") ||
                suffix.equalsIgnoreCase(".gif") ||
                suffix.equalsIgnoreCase(".jpg") ||
                suffix.equalsIgnoreCase(".pic") ||
                suffix.equalsIgnoreCase(".png") ||
                suffix.equalsIgnoreCase(".tif")
                ) {
            return PICTURE;
        }
        if (suffix.equalsIgnoreCase(".rar") ||
                suffix.equalsIgnoreCase(".zip") ||
                suffix.equalsIgnoreCase(".arj")
                ) {
            return ZIP;
        }

        if (suffix.equalsIgnoreCase(".psd")) {
            return PSD;
        }
        return OTHER;
    }

    /**
     * 创建文件的保存路径
     *
     * @param fileName
     * @return
     */
    public String createPath(String fileName) {
        // Unlike the get*Path methods, this uses FileDownloader's default save root rather than
        // ROOT_PATH, and it returns null for an empty name.
        if (TextUtils.isEmpty(fileName)) return null;
        return FileDownloadUtils.getDefaultSaveRootPath() + File.separator + fileName;
    }

    /**
     * 匹配下载链接的文件名
     *
     * @param name
     * @return
     */
    public String getDownloadName(String name) {
        String substring = "";
        String suffixes =
                "avi|mpeg|3gp|mp3|mp4|wav|jpeg|gif|jpg|png|apk|exe|pdf|rar|zip|docx|doc";
        Pattern pat = Pattern.compile("[\\w]+[\\.](" + suffixes + ")");//正则判断
        Matcher mc = pat.matcher(name);//条件匹配
        // Every match overwrites substring, so the last file-like token in the link wins.
        while (mc.find()) {
            substring = mc.group();//截取带后缀名的文件名
            Log.e("substring:", substring);
        }
        if (TextUtils.isEmpty(substring)) {
            // With no match, the last 5 characters (all of a shorter name) plus ".jpg" are used,
            // so "abcdefgh" gives "defgh.jpg".
            substring = name.substring(Math.max(0, name.length() - 5), name.length()) + ".jpg";
        }
        return substring;
    }

    /**
     * 图片下载保存的路径
     *
     * @param name
     * @return
     */
    public String getPicPath(String name) {
        return PIC_PATH + name;
    }


    /**
     * apk下载保存的路径
     *
     * @param name
     * @return
     */
    public String getApkPath(String name) {
        return APK_PATH + name;
    }


    /**
     * 视频下载保存的路径
     *
     * @param name
     * @return
     */
    public String getVideoPath(String name) {
        return VIDEO_PATH + name;
    }


    /**
     * zip下载保存的路径
     *
     * @param name
     * @return
     */
    public String getZipPath(String name) {
        return ZIP_PATH + name;
    }


    /**
     * 其他下载保存的路径
     *
     * @param name
     * @return
     */
    public String getOtherPath(String name) {
        return OTHER_PATH + name;
    }


    /**
     * 删除下载的文件
     *
     * @param file
     */
    public static void deleteFile(File file) {
        // Recurses into directories but deletes only files, so the directories themselves are left
        // in place. A path that does not exist is ignored.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                File f = files[i];
                deleteFile(f);
            }
        } else if (file.exists()) {
            file.delete();
        }
    }
}

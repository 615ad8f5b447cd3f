/*
 * Carries the update details read from the server's JSON, all held as strings and exposed through
 * getters only. getVersioncode turns a version string into an int.
 */
package com.qx.iebrower.bean;

/**
 * 版本更新信息，字段名与接口返回的 JSON 一致（Gson 解析）
 */
public class Update {
    private String version_code;
    private String version_name;
    private String title;
    private String text;
    private String autoup;
    private String android_url;
    private String android_md5code;

    public String getVersion_code() {
        return version_code;
    }

    /**
     * The version code as an int, or -1 when it does not parse.
     */
    public int getVersioncode(String vc) {
        try {
            return Integer.parseInt(vc);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getAutoup() {
        return autoup;
    }

    public String getAndroid_url() {
        return android_url;
    }

    public String getAndroid_md5code() {
        return android_md5code;
    }
}

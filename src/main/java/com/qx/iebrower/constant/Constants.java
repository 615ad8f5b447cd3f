/*
 * Shares process-wide static values: the server-loaded hot terms and search address, the API base,
 * and the fallback search prefix that StartPage uses.
 */
package com.qx.iebrower.constant;

import com.qx.iebrower.bean.HotBean;

import java.util.List;

public class Constants {

    /** 热搜词条，由 UpdatePresenter 从服务器获取 */
    public static List<HotBean> hotBeans;

    /** 渠道对应的搜索地址，由 UpdatePresenter 从服务器获取 */
    public static String searchAdmin;

    /** 接口地址，运行和测试时可指向本机的替代服务器 */
    public static String API_HOST = "https://api.browser.example/ieapi/api/";

    /** searchAdmin 为空时使用的搜索地址 */
    public static final String DEFAULT_SEARCH = "https://www.baidu.com/s?wd=";
}

/*
 * Fetches startup data from the API host and stores or shows it: version info, a hot-search list
 * and a channel-specific search address. requestUpdateInfo fires three independent asynchronous
 * GET requests, so their callbacks may complete in any order. Each callback writes only its own
 * result, either showing the dialog through the IUpdateDialog view or replacing the static fields
 * Constants.hotBeans and Constants.searchAdmin. checkUpdate repeats the version request for a
 * manual check and also tells the user when nothing newer exists. Network and parse failures are
 * only logged, leaving earlier values in place.
 */
package com.qx.iebrower.presenter;

import android.util.Log;
import android.webkit.URLUtil;

import com.google.gson.Gson;
import com.qx.iebrower.app.BrowserApp;
import com.qx.iebrower.bean.HotBean;
import com.qx.iebrower.bean.Update;
import com.qx.iebrower.constant.Constants;
import com.qx.iebrower.utils.ChannelUtils;
import com.qx.iebrower.utils.ToastUtils;
import com.qx.iebrower.utils.UpdateUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;

public class UpdatePresenter {

    /**
     * May be null, in which case showUpdateDialog drops the result silently.
     */
    private IUpdateDialog iUpdateDialog;


    public UpdatePresenter(IUpdateDialog dialog) {
        this.iUpdateDialog = dialog;
    }

    /**
     * Nothing is returned or awaited; these calls only start the requests.
     */
    public void requestUpdateInfo() {
        getUpdateData();
        getHotData();
        getSearchData();
    }

    /**
     * Unlike the startup path, this gives feedback through a toast when the server version is not
     * newer.
     */
    public void checkUpdate() {
        checkData();
    }

    /**
     * 如果有新版本则弹出提示框
     */
    private void getUpdateData() {
        String url = Constants.API_HOST + "getVersion";
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("http", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Gson gson = new Gson();
                            // An empty body yields null and is skipped, while malformed JSON
                            // throws into the catch.
                            Update update = gson.fromJson(response, Update.class);
                            if (update != null) {
                                String vc = update.getVersion_code();
                                if (vc==null) {
                                    // A missing version_code falls back to "1" rather than passing
                                    // null to getVersioncode.
                                    vc = "1";
                                }
                                //如果update返回的version code大于本地的version code则进行更新的dialog显示
                                if (update.getVersioncode(vc) > -1 && update.getVersioncode(vc) > UpdateUtils.getVersionCode(BrowserApp.getInstance())) {
                                    // Reached only when the server value exceeds both -1 and the
                                    // local code, so a result of -1 or below never prompts.
                                    showUpdateDialog(update);
                                }
                            }
                        } catch (Exception e) {
                            Log.e("http", e.toString());
                        }
                    }
                });
    }

    /**
     * 检查更新
     */
    private void checkData() {
        String url = Constants.API_HOST + "getVersion";
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("http", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Gson gson = new Gson();
                            Update update = gson.fromJson(response, Update.class);
                            // A null parse result produces neither a dialog nor a toast.
                            if (update != null) {
                                String vc = update.getVersion_code();
                                if (vc==null) {
                                    vc = "1";
                                }

                                //如果update返回的version code大于本地的version code则进行更新的dialog显示
                                if (update.getVersioncode(vc) > -1 && update.getVersioncode(vc) > UpdateUtils.getVersionCode(BrowserApp.getInstance())) {
                                    showUpdateDialog(update);
                                } else {
                                    // Also shown when getVersioncode returns -1 or less, not only
                                    // when the versions match.
                                    ToastUtils.showShort("已是最新版本！");
                                }
                            }
                        } catch (Exception e) {
                            Log.e("http", e.toString());
                        }
                    }
                });
    }

    /**
     * 获取热搜词条
     */
    private void getHotData() {
        String url = Constants.API_HOST + "getEvents";
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("http", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            // Built locally and published only after every entry parses, so one
                            // bad entry leaves the previous Constants.hotBeans untouched.
                            List<HotBean> hotBeans = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i ++) {
                                HotBean bean = new HotBean();
                                // A missing field throws from get and a non-text value fails the
                                // String cast, and either one aborts the whole list through the
                                // catch.
                                bean.setTitle((String) jsonArray.getJSONObject(i).get("event_name"));
                                bean.setUrl((String) jsonArray.getJSONObject(i).get("event_url"));

                                hotBeans.add(bean);
                            }
                            // Replaces the shared list wholesale, so readers holding the old
                            // reference keep the old list.
                            Constants.hotBeans = hotBeans;
                        } catch (Exception e) {
                            Log.e("http", e.toString());
                        }
                    }
                });
    }

    /**
     * 获取渠道对应的搜索地址
     */
    private void getSearchData() {
        // Sent as the qd query parameter, and the response is expected to be a bare URL string.
        String channel = ChannelUtils.getInvite_uid(BrowserApp.getInstance(), "channel");

        String url = Constants.API_HOST + "getSearchUrl";
        OkHttpUtils
                .get()
                .url(url)
                .addParams("qd", channel)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("http", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Only an address is taken: an error page's body would prefix every search.
                        if (URLUtil.isNetworkUrl(response)) {
                            // Otherwise the earlier searchAdmin value stays in place.
                            Constants.searchAdmin = response;
                        }
                    }
                });
    }

    /**
     * Single path to the view, shared by both version checks.
     */
    private void showUpdateDialog(Update update) {
        if (iUpdateDialog != null) {
            iUpdateDialog.showUpdateDialog(update);
        }
    }
}

/*
 * Shows a full-width menu for a long-pressed link, with actions to open it in a foreground or
 * background tab, copy it or, for images, download it. The constructor inflates the layout, sends
 * every entry's clicks to this popup's onClick, and dims the host activity window. onClick always
 * dismisses first, then dispatches on the tapped view's id. The download path records the job in
 * the database, starts a FileDownloader task and registers it with DownloadTasksManager. When the
 * download completes, it saves the file and asks the media scanner to index it.
 */
package com.qx.iebrower.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.qx.iebrower.R;
import com.qx.iebrower.app.BrowserApp;
import com.qx.iebrower.bean.DBDownload;
import com.qx.iebrower.controller.UIController;
import com.qx.iebrower.dialog.LightningDialogBuilder;
import com.qx.iebrower.download.DownloadTasksManager;
import com.qx.iebrower.utils.DbUtils;
import com.qx.iebrower.utils.DownloadTypeUtils;
import com.qx.iebrower.utils.FileUtils;

import java.io.File;
import java.io.IOException;

public class WebUrlPopWin  extends PopupWindow implements View.OnClickListener {

    private TextView open_new_tab,open_tab_background,copy_url,download_pic;
    private Button btn_cancel;
    private View view;
    /**
     * This is the link or image address that every action uses. It may be null, and only the
     * download action checks for that.
     */
    private String url;

    private UIController uiController;
    private Activity mContext;

    /**
     * isPic controls whether the download entry is shown. When false, the entry is set to GONE so
     * it takes no space in the list.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("InflateParams")
    public WebUrlPopWin(final Activity mContext, UIController uiController,String url,boolean isPic) {
        super();
        // The layout is inflated with a null parent, so its root layout params are not applied;
        // the popup's size is set below through setWidth and setHeight instead.
        view = LayoutInflater.from(mContext).inflate(R.layout.web_longclick_url, null);
        this.uiController = uiController;
        this.url = url;
        this.mContext = mContext;

        open_new_tab = (TextView) view.findViewById(R.id.open_new_tab);
        open_tab_background = (TextView) view.findViewById(R.id.open_tab_background);
        copy_url = (TextView) view.findViewById(R.id.copy_url);
        download_pic = (TextView) view.findViewById(R.id.download_pic);
        btn_cancel = (Button) view.findViewById(R.id.btn_cancel);

        open_new_tab.setOnClickListener(this);
        open_tab_background.setOnClickListener(this);
        copy_url.setOnClickListener(this);
        download_pic.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        if(!isPic)
            download_pic.setVisibility(View.GONE);
        setOutsideTouchable(true);
        // A tap on the inflated view above the top edge of R.id.root dismisses the popup when the
        // finger lifts.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = view.findViewById(R.id.root).getTop();
                int y = (int) event.getY();

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the container, including touches that do
                // not dismiss it.
                return true;
            }
        });
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.take_botton_anim);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        // Sets the activity window's alpha to 0.5 while the popup is built, so the page behind
        // appears faded.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = 0.5f;
        mContext.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the switch closes the popup for every entry, including cancel, which
        // has no case of its own.
        dismiss();
        switch (v.getId()) {
            case R.id.open_new_tab:
                uiController.handleNewTab(LightningDialogBuilder.NewTab.FOREGROUND,url);
                break;
            case R.id.open_tab_background:
                uiController.handleNewTab(LightningDialogBuilder.NewTab.BACKGROUND,url);
                break;
            case R.id.copy_url:
                BrowserApp.copyToClipboard(mContext, url);
                break;
            case R.id.download_pic:
                if (url != null) {
                    String fileName = DownloadTypeUtils.getInstance().getDownloadName(url);
                    final String path = DownloadTypeUtils.getInstance().getPicPath(fileName);
                    // The id is derived from url and path together, so the database row and the
                    // FileDownloader task refer to the same download. The same image URL and path
                    // give the same id.
                    int id = FileDownloadUtils.generateId(url, path);
                    DbUtils dbUtils = new DbUtils(mContext);
                    // The record is written before the task starts, with the flag set to false and
                    // the current time in milliseconds.
                    dbUtils.addDownload(new DBDownload(null, id, url, path, fileName, false, System.currentTimeMillis()));

                    // setCallbackProgressTimes(100) caps progress callbacks at about one hundred
                    // per download, although only completed has a body in this listener.
                    BaseDownloadTask task = FileDownloader.getImpl().create(url)
                            .setPath(path)
                            .setCallbackProgressTimes(100)
                            .setListener(new FileDownloadListener() {
                                @Override
                                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                }

                                @Override
                                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                }

                                @Override
                                protected void completed(BaseDownloadTask task) {
                                    Toast.makeText(mContext,"下载完成",Toast.LENGTH_SHORT).show();
                                    try {
                                        // If saveFile throws, the stack trace is printed and the
                                        // scanner broadcast below is skipped; the completion toast
                                        // has already been shown by then.
                                        FileUtils.saveFile(mContext,url);
                                        //通知相册更新
                                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                        Uri uri = Uri.fromFile(new File(path));
                                        intent.setData(uri);
                                        mContext.sendBroadcast(intent);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                }

                                @Override
                                protected void error(BaseDownloadTask task, Throwable e) {

                                }

                                @Override
                                protected void warn(BaseDownloadTask task) {

                                }
                            });
                    task.start();
                    DownloadTasksManager.getImpl().addTaskForViewHolder(task);
                }
                break;
        }
    }
}

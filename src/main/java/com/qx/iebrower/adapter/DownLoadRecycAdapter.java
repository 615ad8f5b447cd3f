/*
 * Binds download records to rows and turns taps into actions. Progress and run state come from
 * FileDownloader and DownloadTasksManager by the record's download id, not from the record itself,
 * so a row shows live numbers whenever it is rebound. The type field is read at bind time and
 * again at click time, so dataChange changes what a tap does for every row at once. A tap on an
 * in-progress row goes to pauseOrResume, which pauses a running task, resumes a kept one, or
 * rebuilds one from the record. A tap on a completed row goes to open, which chooses a player, the
 * installer or a generic viewer by file type.
 */
package com.qx.iebrower.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.qx.iebrower.R;
import com.qx.iebrower.activity.MoviceActivity;
import com.qx.iebrower.bean.DBDownload;
import com.qx.iebrower.download.DownloadTasksManager;
import com.qx.iebrower.utils.DownloadTypeUtils;
import com.qx.iebrower.utils.FileUtils;
import com.qx.iebrower.utils.Utils;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the download screen. Type 1 (downloading) shows progress and a tap pauses or resumes the
 * task; type 2 (completed) shows the file size and a tap opens the file.
 */
public class DownLoadRecycAdapter extends RecyclerView.Adapter<DownLoadRecycAdapter.ViewHolder> {
    /**
     * Shared with the caller, not copied; when it is null the adapter shows no rows.
     */
    private List<DBDownload> list;
    /**
     * The value 1 means downloading; any other value is treated as completed.
     */
    private int type;
    private Context context;

    public DownLoadRecycAdapter(List<DBDownload> list, int type, Context context) {
        this.list = list;
        this.type = type;
        this.context = context;
    }

    /**
     * Shows the list as the given tab. The list is kept, not copied; null reads as empty.
     */
    public void dataChange(List<DBDownload> list, int type) {
        this.list = list;
        this.type = type;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, size, state;

        ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            size = (TextView) view.findViewById(R.id.size);
            state = (TextView) view.findViewById(R.id.state);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so the RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_download, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        DBDownload bean = list.get(position);
        int id = bean.getDownload_id();
        holder.name.setText(bean.getTitle());
        if (type == 1) {
            // Bytes so far and total bytes are both queried by download id on every bind and
            // formatted by FileUtils.
            holder.size.setText(FileUtils.FormetFileSize(FileDownloader.getImpl().getSoFar(id)) + "/"
                    + FileUtils.FormetFileSize(FileDownloader.getImpl().getTotal(id)));
            // Any status that isIng rejects, such as an error or completion, is shown as paused.
            boolean running = FileDownloadStatus.isIng(DownloadTasksManager.getImpl().getStatus(id, bean.getPath()));
            holder.state.setText(running ? "下载中" : "已暂停");
        } else {
            // File.length() gives 0 for a missing file, so a deleted download shows a zero size
            // instead of failing.
            holder.size.setText(FileUtils.FormetFileSize(new File(bean.getPath()).length()));
            holder.state.setText("已完成");
        }
        // A new listener on each bind replaces the one a recycled row carried.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, as a swipe-delete shifts the rows below.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // type is read from the field, so a row tapped after dataChange follows the tab
                // shown now.
                if (type == 1) {
                    pauseOrResume(list.get(pos));
                } else {
                    open(list.get(pos));
                }
            }
        });
    }

    /**
     * A task kept by DownloadTasksManager resumes (reuse() fails while it still runs); a record
     * whose task is not kept, as after a restart, starts again from its URL and path.
     */
    private void pauseOrResume(DBDownload bean) {
        int id = bean.getDownload_id();
        // The status here comes from FileDownloader by id and path, which decides between pausing
        // and starting.
        if (FileDownloadStatus.isIng(FileDownloader.getImpl().getStatus(id, bean.getPath()))) {
            FileDownloader.getImpl().pause(id);
        } else {
            BaseDownloadTask task = DownloadTasksManager.getImpl().getTask(id);
            if (task == null) {
                // Rebuilt from the stored URL and path, then registered so that a later tap finds
                // it through getTask instead of creating another.
                task = FileDownloader.getImpl().create(bean.getUrl()).setPath(bean.getPath());
                DownloadTasksManager.getImpl().addTaskForViewHolder(task);
            } else if (!task.reuse()) {
                return;
            }
            // Reached both for a newly built task and for a kept task that reuse() accepted.
            task.start();
        }
    }

    private void open(DBDownload bean) {
        String path = bean.getPath();
        // The type is judged from the title, while the file that is opened is the stored path.
        int fileType = DownloadTypeUtils.getInstance().getDownloadType(bean.getTitle());
        if (fileType == DownloadTypeUtils.VIDEO) {
            context.startActivity(new Intent(context, MoviceActivity.class).putExtra("path", path));
        } else if (fileType == DownloadTypeUtils.APK) {
            Utils.installApk(context, path);
        } else {
            // Takes the text after the last dot, lowercased with a fixed locale so the device
            // language cannot change letters: movie.MKV gives mkv. With no dot, lastIndexOf
            // returns -1 and the whole path is used.
            String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.US);
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(path)), mime == null ? "*/*" : mime);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "没有可以打开此文件的应用", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }
}

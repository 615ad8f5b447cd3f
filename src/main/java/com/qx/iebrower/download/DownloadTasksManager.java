/*
 * Keeps one process-wide registry of download tasks by id, plus a weak reference to the open
 * DownloadActivity. addTaskForViewHolder stores a task and wraps its listener in a Relay. Each
 * FileDownloader callback then reaches the task's own listener first and asks the screen to
 * refresh, and on completion the download is also marked complete and an event is posted. The
 * screen must call onCreate to get refreshes; since the reference is weak, a closed screen is not
 * kept alive. Tasks are held only in memory.
 */
package com.qx.iebrower.download;

import android.util.SparseArray;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.qx.iebrower.activity.DownloadActivity;
import com.qx.iebrower.app.BrowserApp;
import com.qx.iebrower.event.DownloadCompleteEvent;
import com.qx.iebrower.utils.DbUtils;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

/**
 * Keeps the started download tasks by id and the open DownloadActivity. Progress refreshes that
 * screen; completion marks the record complete and posts DownloadCompleteEvent.
 */
public class DownloadTasksManager {
    /**
     * Built eagerly when the class loads; every caller shares the task map and the activity
     * reference.
     */
    private static final DownloadTasksManager impl = new DownloadTasksManager();
    /**
     * Maps int ids to tasks without boxing; adding a second task with an existing id replaces the
     * earlier entry.
     */
    private final SparseArray<BaseDownloadTask> tasks = new SparseArray<>();
    /**
     * Null until onCreate, and replaced whenever a new screen registers.
     */
    private WeakReference<DownloadActivity> activityRef;

    public static DownloadTasksManager getImpl() {
        return impl;
    }

    public void onCreate(WeakReference<DownloadActivity> activityRef) {
        this.activityRef = activityRef;
    }

    /**
     * Keeps the task and puts a Relay in front of the listener it already has.
     */
    public void addTaskForViewHolder(BaseDownloadTask task) {
        tasks.put(task.getId(), task);
        // Must run before the task starts, or early callbacks reach only the old listener; a task
        // passed in twice gets a Relay wrapping a Relay and refreshes the screen twice per event.
        task.setListener(new Relay(task.getListener()));
    }

    /**
     * The kept task of that download id, or null (e.g. after a restart of the app).
     */
    public BaseDownloadTask getTask(int id) {
        return tasks.get(id);
    }

    public int getStatus(int id, String path) {
        // Asks FileDownloader directly, so it also answers for ids that are not in the map.
        return FileDownloader.getImpl().getStatus(id, path);
    }

    /**
     * Hands each callback on to the task's own listener, if it has one (its methods are protected,
     * hence reflection), then refreshes the open download screen.
     */
    private class Relay extends FileDownloadListener {
        private final FileDownloadListener origin;

        Relay(FileDownloadListener origin) {
            this.origin = origin;
        }

        private void pass(String name, Object... args) {
            // Methods are matched by name only, and the arguments are passed as given, so each
            // override below must hand over exactly the parameters of the method it is named
            // after.
            for (Method method : FileDownloadListener.class.getDeclaredMethods()) {
                if (origin != null && method.getName().equals(name)) {
                    try {
                        // Needed because these callbacks are protected and origin's class lies in
                        // another package.
                        method.setAccessible(true);
                        method.invoke(origin, args);
                    } catch (Exception e) {
                        // A reflective failure, including an exception thrown inside the listener
                        // (wrapped in InvocationTargetException), is rethrown unchecked, so the
                        // screen refresh below is skipped.
                        throw new RuntimeException(e);
                    }
                }
            }
            // If the screen was closed and collected, only the listener runs.
            DownloadActivity activity = activityRef == null ? null : activityRef.get();
            if (activity != null) {
                // Called on every callback, including each progress tick.
                activity.postNotifyDataChanged();
            }
        }

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            pass("pending", task, soFarBytes, totalBytes);
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            pass("progress", task, soFarBytes, totalBytes);
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            pass("completed", task);
            // Comes after pass, so the listener and the screen refresh run before the record
            // update, and the event is posted only once the update call has returned.
            new DbUtils(BrowserApp.getInstance()).updateDownloadCom(task.getId());
            EventBus.getDefault().post(new DownloadCompleteEvent(task.getId()));
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            pass("paused", task, soFarBytes, totalBytes);
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            pass("error", task, e);
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            pass("warn", task);
        }
    }
}

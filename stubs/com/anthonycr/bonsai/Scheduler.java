// Stand-in for the bonsai library (not served by any registry): only the members this app calls.
package com.anthonycr.bonsai;

import android.os.Handler;

import java.util.concurrent.Executor;

/** Runs work on a thread pool or posts it to a looper's handler. */
public final class Scheduler {

    private final Executor executor;
    private final Handler handler;

    Scheduler(Executor executor, Handler handler) {
        this.executor = executor;
        this.handler = handler;
    }

    void execute(Runnable runnable) {
        if (handler != null) {
            handler.post(runnable);
        } else {
            executor.execute(runnable);
        }
    }
}

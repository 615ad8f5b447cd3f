// Stand-in for the bonsai library (not served by any registry): only the members this app calls.
package com.anthonycr.bonsai;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class Schedulers {

    // One background thread: the stores get their work in the order it was asked for.
    private static final Scheduler IO = new Scheduler(Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            Thread thread = new Thread(runnable, "bonsai-io");
            thread.setDaemon(true);
            return thread;
        }
    }), null);

    private Schedulers() {
    }

    public static Scheduler io() {
        return IO;
    }

    public static Scheduler main() {
        return looper(Looper.getMainLooper());
    }

    static Scheduler looper(Looper looper) {
        return new Scheduler(null, new Handler(looper));
    }
}

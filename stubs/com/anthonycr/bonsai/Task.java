// Stand-in for the bonsai library (not served by any registry): only the members this app calls.
package com.anthonycr.bonsai;

import android.os.Looper;
import android.support.annotation.NonNull;

/** The threading Single and Completable share: one subscription's action and where its callbacks go. */
abstract class Task implements Subscription {

    private Scheduler deliverOn;
    private RuntimeException callbackFailure;

    abstract void act();

    public abstract void onError(@NonNull Throwable t);

    final Subscription start(Scheduler subscribeOn, Scheduler observeOn) {
        Looper looper = Looper.myLooper();
        // Without observeOn, back to the subscribing thread's looper, if the work leaves this thread.
        deliverOn = observeOn != null || subscribeOn == null || looper == null
                ? observeOn : Schedulers.looper(looper);
        Runnable work = new Runnable() {
            @Override
            public void run() {
                try {
                    act();
                } catch (RuntimeException e) {
                    // A callback that failed while delivered in place is not the action's error.
                    if (e == callbackFailure) {
                        throw e;
                    }
                    onError(e);
                }
            }
        };
        if (subscribeOn == null) {
            work.run();
        } else {
            subscribeOn.execute(work);
        }
        return this;
    }

    final void deliver(Runnable callback) {
        if (deliverOn == null) {
            try {
                callback.run();
            } catch (RuntimeException e) {
                callbackFailure = e;
                throw e;
            }
        } else {
            deliverOn.execute(callback);
        }
    }
}

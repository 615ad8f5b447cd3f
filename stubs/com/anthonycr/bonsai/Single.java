// Stand-in for the bonsai library (not served by any registry): only the members this app calls.
package com.anthonycr.bonsai;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class Single<T> {

    private final SingleAction<T> action;
    private Scheduler subscribeOn;
    private Scheduler observeOn;

    private Single(SingleAction<T> action) {
        this.action = action;
    }

    public static <T> Single<T> create(SingleAction<T> action) {
        return new Single<>(action);
    }

    public Single<T> subscribeOn(Scheduler scheduler) {
        subscribeOn = scheduler;
        return this;
    }

    public Single<T> observeOn(Scheduler scheduler) {
        observeOn = scheduler;
        return this;
    }

    public Subscription subscribe(final SingleOnSubscribe<T> onSubscribe) {
        class Emitter extends Task implements SingleSubscriber<T> {
            @Override
            void act() {
                action.onSubscribe(this);
            }

            @Override
            public void onItem(@Nullable final T item) {
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        onSubscribe.onItem(item);
                    }
                });
            }

            @Override
            public void onComplete() {
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        onSubscribe.onComplete();
                    }
                });
            }

            @Override
            public void onError(@NonNull final Throwable t) {
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        onSubscribe.onError(t);
                    }
                });
            }
        }
        return new Emitter().start(subscribeOn, observeOn);
    }
}

// Stand-in for the bonsai library (not served by any registry): only the members this app calls.
package com.anthonycr.bonsai;

import android.support.annotation.NonNull;

public class Completable {

    private final CompletableAction action;
    private Scheduler subscribeOn;
    private Scheduler observeOn;

    private Completable(CompletableAction action) {
        this.action = action;
    }

    public static Completable create(CompletableAction action) {
        return new Completable(action);
    }

    public Completable subscribeOn(Scheduler scheduler) {
        subscribeOn = scheduler;
        return this;
    }

    public Completable observeOn(Scheduler scheduler) {
        observeOn = scheduler;
        return this;
    }

    public Subscription subscribe() {
        return subscribe(new CompletableOnSubscribe() {
        });
    }

    public Subscription subscribe(final CompletableOnSubscribe onSubscribe) {
        class Emitter extends Task implements CompletableSubscriber {
            @Override
            void act() {
                action.onSubscribe(this);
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

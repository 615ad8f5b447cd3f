/*
 * Turns each HistoryDatabase call into a bonsai Completable or Single, so callers pick the thread
 * through their scheduler and nothing touches the database until subscription. The database is
 * fetched from the app component on every run rather than held, so no instance or state is kept
 * here. Writes come back as Completable and lists as Single, each completing right after its one
 * database call.
 */
package com.qx.iebrower.database.history;

import android.support.annotation.NonNull;

import com.anthonycr.bonsai.Completable;
import com.anthonycr.bonsai.CompletableAction;
import com.anthonycr.bonsai.CompletableSubscriber;
import com.anthonycr.bonsai.Single;
import com.anthonycr.bonsai.SingleAction;
import com.anthonycr.bonsai.SingleSubscriber;
import com.qx.iebrower.app.BrowserApp;
import com.qx.iebrower.database.HistoryItem;

import java.util.List;

/**
 * Static access to the app's HistoryDatabase. Each call runs its work when subscribed, on the
 * subscribeOn scheduler.
 */
public class HistoryModel {

    private static HistoryDatabase database() {
        // Needs BrowserApp's component to exist by the time a returned action is subscribed; which
        // instance comes back is up to the component.
        return BrowserApp.getAppComponent().historyDatabase();
    }

    public static Completable visitHistoryItem(final String url, final String title) {
        return Completable.create(new CompletableAction() {
            @Override
            public void onSubscribe(@NonNull CompletableSubscriber subscriber) {
                database().visitHistoryItem(url, title);
                // onComplete follows only once the write has returned, so a subscriber sees
                // completion after the row is in the table.
                subscriber.onComplete();
            }
        });
    }

    public static Completable deleteHistoryItem(final String url) {
        return Completable.create(new CompletableAction() {
            @Override
            public void onSubscribe(@NonNull CompletableSubscriber subscriber) {
                database().deleteHistoryItem(url);
                subscriber.onComplete();
            }
        });
    }

    public static Completable deleteHistory() {
        return Completable.create(new CompletableAction() {
            @Override
            public void onSubscribe(@NonNull CompletableSubscriber subscriber) {
                database().deleteHistory();
                subscriber.onComplete();
            }
        });
    }

    public static Single<List<HistoryItem>> lastHundredVisitedHistoryItems() {
        return Single.create(new SingleAction<List<HistoryItem>>() {
            @Override
            public void onSubscribe(@NonNull SingleSubscriber<List<HistoryItem>> subscriber) {
                // At most 100 items, newest first; an empty history gives an empty list, still
                // followed by onComplete.
                subscriber.onItem(database().getLastHundredItems());
                subscriber.onComplete();
            }
        });
    }

    public static Single<List<HistoryItem>> findHistoryItemsContaining(final String query) {
        return Single.create(new SingleAction<List<HistoryItem>>() {
            @Override
            public void onSubscribe(@NonNull SingleSubscriber<List<HistoryItem>> subscriber) {
                // Matches in title or URL, unlimited, newest first; the search runs only at
                // subscription.
                subscriber.onItem(database().findItemsContaining(query));
                subscriber.onComplete();
            }
        });
    }
}

// Stand-in for the bonsai library (not served by any registry): only the members this app calls.
package com.anthonycr.bonsai;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface SingleSubscriber<T> extends Subscription {
    void onItem(@Nullable T item);

    void onComplete();

    void onError(@NonNull Throwable t);
}

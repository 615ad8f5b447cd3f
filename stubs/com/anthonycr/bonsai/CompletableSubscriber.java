// Stand-in for the bonsai library (not served by any registry): only the members this app calls.
package com.anthonycr.bonsai;

import android.support.annotation.NonNull;

public interface CompletableSubscriber extends Subscription {
    void onComplete();

    void onError(@NonNull Throwable t);
}

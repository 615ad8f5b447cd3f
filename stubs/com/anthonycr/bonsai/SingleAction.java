// Stand-in for the bonsai library (not served by any registry): only the members this app calls.
package com.anthonycr.bonsai;

import android.support.annotation.NonNull;

public interface SingleAction<T> {
    void onSubscribe(@NonNull SingleSubscriber<T> subscriber);
}

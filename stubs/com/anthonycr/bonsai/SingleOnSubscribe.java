// Stand-in for the bonsai library (not served by any registry): only the members this app calls.
package com.anthonycr.bonsai;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class SingleOnSubscribe<T> {
    public void onItem(@Nullable T item) {
    }

    public void onComplete() {
    }

    public void onError(@NonNull Throwable t) {
    }
}

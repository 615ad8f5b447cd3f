// Stand-in for the bonsai library (not served by any registry): only the members this app calls.
package com.anthonycr.bonsai;

import android.support.annotation.NonNull;

public abstract class CompletableOnSubscribe {
    public void onComplete() {
    }

    public void onError(@NonNull Throwable t) {
    }
}

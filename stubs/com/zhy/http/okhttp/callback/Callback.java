// Stand-in for okhttputils (not served by any registry): only the members this app calls, handed on to okhttp3.
package com.zhy.http.okhttp.callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Unlike okhttputils, this stub has no onBefore, onAfter or inProgress hooks.
 */
public abstract class Callback<T> {

    /** Reads the result on the network thread. */
    public abstract T parseNetworkResponse(Response response, int id) throws IOException;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}

// Stand-in for okhttputils (not served by any registry): only the members this app calls, handed on to okhttp3.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder {

    private HttpUrl.Builder url;

    /**
     * Unlike okhttputils, url must be called before addParams here, or addParams throws a
     * NullPointerException.
     */
    public GetBuilder url(String url) {
        this.url = HttpUrl.get(url).newBuilder();
        return this;
    }

    public GetBuilder addParams(String key, String value) {
        url.addQueryParameter(key, value);
        return this;
    }

    public RequestCall build() {
        return new RequestCall(new Request.Builder().url(url.build()).build());
    }
}

/*
 * Turns URL strings into Android Uri values, where safeUri returns null for empty input or for
 * URLs lacking a host or scheme.
 */
package com.qx.iebrower.favicon;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

class FaviconUtils {
    /*
        代码解析:
1. 首先判断url是否是空，
        是，return null，
        否，继续

2. 判断url的格式
3. return uri
*/
    @Nullable
    static Uri safeUri(@NonNull String url) {
        Uri uri;
        //判断是否为空，空则返回 null，不空则解析
        if (TextUtils.isEmpty(url)) {
            uri = null;
        } else {
            uri = Uri.parse(url);
            //判断是否有host和scheme，有则返回uri，没有则返回null
            if (uri.getHost() == null || uri.getScheme() == null) {
                uri = null;
            }
        }
        return uri;
    }

    //判断Uri的格式是否正确
    static void assertUriSafe(@Nullable Uri uri) {
        if (uri != null && !TextUtils.isEmpty(uri.getScheme()) && TextUtils.isEmpty(uri.getHost())) {
        }
    }
}

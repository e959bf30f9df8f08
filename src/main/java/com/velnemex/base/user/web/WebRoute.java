/*
 * Checks URLs: isHttp by scheme prefix, isRoute by exact host match.
 */
package com.velnemex.base.user.web;

import android.net.Uri;

public class WebRoute {

    private static final String HOST = "oem.mall.example";

    public static boolean isHttp(String url) {
        return null != url && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static boolean isRoute(String url) {
        // The host comparison is case-sensitive. A URL without a scheme, such as
        // "oem.mall.example", parses with no host and gives false.
        return HOST.equals(Uri.parse(url).getHost());
    }
}

/*
 * Callbacks a screen implements to drive WebViewWannoo.
 */
package com.velnemex.base.user.web;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;

public interface WebViewWannooInterface {

    /**
     * Return true to stop the view from loading the URL itself.
     */
    boolean shouldOverrideUrlLoading(WebViewWannoo webViewWannoo, String url);

    void onDownloadStart(WebViewWannoo webView, String url, String userAgent, String contentDisposition, String mimetype, long contentLength);

    /**
     * valueCallback must receive the picked Uri, or null when nothing was picked.
     */
    void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture);

    void onPageFinished(WebViewWannoo webViewWannoo);

    void onWebWebHtml(WebViewWannoo webViewWannoo, String html);

    void onWebFirstImage(WebViewWannoo webViewWannoo, String firstImage);

    void onWebShareDesc(WebViewWannoo webViewWannoo, String description);
}

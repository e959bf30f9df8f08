/*
 * Tencent X5 WebView with JavaScript enabled that routes link, page-finished, file-chooser and
 * download events to one WebViewWannooInterface. setOnWebListener installs the clients, so events
 * before that call reach no listener. Each call replaces the earlier clients.
 */
package com.velnemex.base.user.web;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.*;

public class WebViewWannoo extends WebView {

    public WebViewWannoo(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    public void setOnWebListener(WebViewWannooInterface listener) {
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Passes this wrapper rather than the view parameter, so the listener always gets
                // the WebViewWannoo type.
                return listener.shouldOverrideUrlLoading(WebViewWannoo.this, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                listener.onPageFinished(WebViewWannoo.this);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // Adapts the listener's single-Uri callback to the page's array callback, with
                // null for a cancel. Accept type and capture are passed as null. Returning true
                // means the callback will be answered later.
                listener.openFileChooser(uri -> callback.onReceiveValue(null == uri ? null : new Uri[]{uri}), null, null);
                return true;
            }
        });
        setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) ->
                listener.onDownloadStart(this, url, userAgent, contentDisposition, mimetype, contentLength));
    }
}

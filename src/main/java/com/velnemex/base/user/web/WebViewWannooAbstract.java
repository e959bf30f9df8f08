/*
 * Supplies default behaviour for the WebViewWannooInterface callbacks, so a listener such as the
 * one in WebActivity overrides only what it needs and calls super for the rest. Only
 * shouldOverrideUrlLoading and onDownloadStart do anything here; each other callback has an empty
 * body. Both end in ToolsSkip: the first after sorting the URL with WebRoute, the second after the
 * user confirms a dialog.
 */
package com.velnemex.base.user.web;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.velnemex.base.R;
import com.velnemex.base.tools.L;
import com.velnemex.base.tools.ToolsDialog;
import com.velnemex.base.tools.save.ToolsCache;
import com.velnemex.base.tools.skip.ToolsSkip;

public class WebViewWannooAbstract implements WebViewWannooInterface {

    /**
     * 拦截跳转：非http地址确认后交给外部应用，内部路由直接打开页面
     *
     * @param url 地址
     * @return 是否已拦截
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebViewWannoo webViewWannoo, final String url) {
        final Context context = webViewWannoo.getContext();
        // For a non-http URL it returns true as soon as the dialog is shown, so the WebView never
        // loads it, whether or not the user confirms; the dialog text names the app from its
        // string resource.
        boolean isHttp = WebRoute.isHttp(url);
        if (!isHttp) {
            L.e("跳转外部应用__:" + "\n" + url);
            ToolsDialog.showSureDialog(context, "即将离开" + context.getString(R.string.wannoo_app_name) + "，打开其它应用", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ToolsSkip.toActionView(context, url);
                }
            });
            return true;
        }
        L.e("跳转拦截" + url);
        // http URLs that WebRoute recognises as in-app routes open a native screen and return
        // true; any other http URL returns false and loads in the WebView.
        boolean isSelf = WebRoute.isRoute(url);
        if (isSelf) {
            ToolsSkip.toActivityByUrl(context, url);
            return true;
        }
        return false;
    }

    /**
     * 软件下载
     */
    @Override
    public void onDownloadStart(WebViewWannoo webView, final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        final Context context = webView.getContext();
        // The dialog shows the size formatted by ToolsCache.getFormatSize; on confirm the URL goes
        // to ToolsSkip.toActionView, and the WebView downloads nothing itself.
        ToolsDialog.showSureDialogCancelableTrue(context, "当前页面打算下载东西，大小：" + ToolsCache.getFormatSize(contentLength) + "\n是否下载？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ToolsSkip.toActionView(context, url);
            }
        });
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {

    }

    @Override
    public void onPageFinished(WebViewWannoo webViewWannoo) {

    }

    @Override
    public void onWebWebHtml(WebViewWannoo webViewWannoo, String html) {

    }

    @Override
    public void onWebFirstImage(WebViewWannoo webViewWannoo, String firstImage) {

    }

    @Override
    public void onWebShareDesc(WebViewWannoo webViewWannoo, String description) {

    }
}

/*
 * Shows either an inline HTML string or a remote page in a WebView, driven by an ExtraWeb parcel
 * read from the intent extra "wannooData". onCreate checks that parcel, initView wires the header
 * and a WebViewWannooAbstract listener, and webLoad then copies the app's PHPSESSID cookie into
 * the WebView before loading a URL. The share data in extraWeb decides both the header title and
 * whether in-page navigation is handed off to ToolsSkip. onActivityResult serves two flows started
 * here: a login that reopens the page, and a file pick whose Uri goes back to the pending chooser
 * callback.
 */
package com.velnemex.base.user.web;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lzy.okgo.cookie.store.SPCookieStore;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.velnemex.base.BaseActivity;
import com.velnemex.base.R;
import com.velnemex.base.app.AppName;
import com.velnemex.base.extra.ExtraWeb;
import com.velnemex.base.tools.L;
import com.velnemex.base.tools.ToolsDialog;
import com.velnemex.base.tools.skip.ToolsSkip;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.base.user.login.WannooLoginHelper;
import com.velnemex.base.user.share.WannooShareExtra;
import com.velnemex.base.user.share.WannooShareHelper;
import com.velnemex.base.user.upload.WannooUploadHelper;
import com.velnemex.base.user.upload.WannooUploadMode;

import java.util.List;

import okhttp3.Cookie;

public class WebActivity extends BaseActivity {

    private WebViewWannoo mWeb;
    private ExtraWeb extraWeb;
    /**
     * File-chooser callback stored by openFileChooser and kept until onActivityResult delivers the
     * picked Uri; null means no chooser is waiting.
     */
    private ValueCallback<Uri> uriValueCallback;
    /**
     * Back button in the web title bar; it is only looked up when AppName.isRryk() is true, so it
     * stays null otherwise and callers must check for null.
     */
    private View backWeb;
    /**
     * Outer Activity reference for the anonymous listeners, where this would mean the listener
     * itself.
     */
    private Activity activity = WebActivity.this;

    /**
     * Umeng statistics are started here and stopped in onPause, so the two calls stay paired for
     * each visible period.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ToolsUmeng.onResume(context);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ToolsUmeng.onPause(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_web);
        //取数据
        extraWeb = getIntent().getParcelableExtra("wannooData");
        // isXml() returns an object, so a parcel without that flag is rejected as well as a
        // missing parcel; the dialog button finishes the activity, and the return skips initView
        // and webLoad, so mWeb is never assigned.
        if (null == extraWeb || null == extraWeb.isXml()) {
            ToolsDialog.showHintDialog(context, "数据出错啦！", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            return;
        }

        //初始化View
        initView();
        // Loading runs after initView so the listener on mWeb is already in place when the first
        // page starts.
        webLoad();

    }

    /**
     * Inline HTML is loaded as text/html in UTF-8; otherwise the URL path is taken.
     */
    private void webLoad() {
        if (extraWeb.isXml()) {
            mWeb.loadData(extraWeb.getXml(), "text/html", "utf-8");
        } else {
            String url = extraWeb.getUrl();
            if (!WebRoute.isHttp(url)) {
                url = "http://" + url;
            }
            // The cookie is set before loadUrl so the first request already carries the session.
            setCookie(url);
            mWeb.loadUrl(url);
        }
    }

    /**
     * 设置Cookie
     *
     * @param url 地址
     */
    private void setCookie(String url) {
        SPCookieStore cookieStore = new SPCookieStore(context);
        String sessionId = null;
        // Reads the cookies saved by OkGo's SharedPreferences store and keeps the first PHPSESSID
        // with a non-empty value as a name=value pair, e.g. value abc gives PHPSESSID=abc.
        List<Cookie> list = cookieStore.getAllCookie();
        for (Cookie data : list) {
            String key = data.name();
            if (!TextUtils.equals("PHPSESSID", key)) {
                continue;
            }
            String value = data.value();
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            sessionId = key + "=" + value;
            break;
        }

        // Without a session cookie the WebView's cookies are left as they are.
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }

        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Every WebView cookie is removed before the session pair is set for this URL.
        cookieManager.removeAllCookie();

        cookieManager.setCookie(url, sessionId);
        // Pushes the cookie change through the sync manager created above.
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Builds the header and the WebView listener; it relies on extraWeb being non-null, which
     * onCreate checks first.
     */
    private void initView() {
        if (AppName.isRryk()) {
            backWeb = findViewById(R.id.wannoo_title_back_web);
            backWeb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        View title_more = findViewById(R.id.wannoo_title_more);

        final WannooShareExtra share = extraWeb.getShare();
        // Shareable pages show the share title; otherwise the extra's title is used only when
        // non-empty, and onPageFinished may replace it later.
        if (isCanShare()) {
            setTitleText(share.getShareTitle());
        } else {
            String title_text = extraWeb.getTitle();
            if (!TextUtils.isEmpty(title_text)) {
                setTitleText(title_text);
            }
        }
        // The more button shows whenever share data exists, including a share URL of "-1", which
        // marks that login is needed: a tap then asks the user to log in instead of sharing.
        if (null != share) {
            title_more.setVisibility(View.VISIBLE);
            title_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.equals("-1", share.getShareUrl())) {
                        ToolsDialog.showSureDialogCancelableTrue(context, "该功能需要登录后才能使用！", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Login is started from this activity, so its result comes back to
                                // onActivityResult and is checked with isLoginSuccess.
                                WannooLoginHelper.toLogin(activity);
                            }
                        });
                    } else {
                        WannooShareHelper.toShare(context, share);
                    }
                }
            });
        }

        mWeb = findViewById(R.id.wannoo_web_web);
        mWeb.setOnWebListener(new WebViewWannooAbstract() {

            @Override
            public void onPageFinished(WebViewWannoo webViewWannoo) {
                super.onPageFinished(webViewWannoo);
                // Shareable pages keep the share title, so the page title is ignored.
                if (isCanShare()) {
                    return;
                }
                String webTitle = webViewWannoo.getTitle();
                // Page titles containing "oem" or "9580" are not shown, and the previous title
                // stays.
                if (webTitle.contains("oem") || webTitle.contains("9580")) {
                    return;
                }
                setTitleText(webTitle);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                super.openFileChooser(valueCallback, acceptType, capture);
                // The callback is stored before the picker starts; onActivityResult answers it
                // with the chosen Uri.
                uriValueCallback = valueCallback;
                WannooUploadHelper.toUpload(activity, WannooUploadMode.WEB);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebViewWannoo webViewWannoo, String url) {
                L.e("WebViewClient__shouldOverrideUrlLoading(跳转)__title" + webViewWannoo.getTitle() + "__url__" + url);
                // On shareable pages every navigation is opened through ToolsSkip and never loads
                // in this WebView.
                if (isCanShare()) {
                    ToolsSkip.toActivityByUrl(context, url);
                    return true;
                }
                boolean isInterrupt = super.shouldOverrideUrlLoading(webViewWannoo, url);
                // A false result means the page loads in this WebView, so the back button is shown
                // to let the user step back through its history.
                if (null != backWeb && !isInterrupt) {
                    backWeb.setVisibility(View.VISIBLE);
                }
                return isInterrupt;
            }
        });
    }

    /**
     * True only when share data exists and its URL is not "-1"; a "-1" URL means sharing needs
     * login.
     */
    private boolean isCanShare() {
        final WannooShareExtra share = extraWeb.getShare();
        return null != share && !TextUtils.equals("-1", share.getShareUrl());
    }

    /**
     * A successful login sets RESULT_LOGIN for the caller and, unless the share URL is "-1",
     * reopens the page with the same extras before this instance finishes. Any other result is
     * treated as a file pick and passed to the waiting chooser callback.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (WannooLoginHelper.isLoginSuccess(requestCode, resultCode)) {
            setResult(WannooLoginHelper.RESULT_LOGIN);
            if (null == extraWeb.getShare() || !TextUtils.equals("-1", extraWeb.getShare().getShareUrl())) {
                ToolsSkip.toWeb(context, extraWeb);
            }
            finish();
            return;
        }
        if (null == uriValueCallback) {
            return;
        }
        uriValueCallback.onReceiveValue(WannooUploadHelper.getWebUploadData(requestCode, resultCode, data));
        // Cleared after delivery so a later result is not sent to a chooser that was already
        // answered.
        uriValueCallback = null;
    }

    @Override
    public void btnFinish(View view) {
        finish();
    }

    /**
     * Back steps through the web history first and leaves the activity only when there is nothing
     * to go back to.
     */
    @Override
    public void onBackPressed() {
        if (mWeb.canGoBack()) {
            mWeb.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception while tearing down the WebView is ignored, so onDestroy always returns
        // normally.
        try {
            mWeb.loadUrl("");
            mWeb.destroy();
        } catch (Exception e) {
        }
    }
}

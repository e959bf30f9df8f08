/* Stand-in for OkGo's SPCookieStore (not served): cookies kept in SharedPreferences. */
package com.lzy.okgo.cookie.store;

import android.content.*;

import java.util.*;

import okhttp3.*;

/**
 * Implements OkHttp's CookieJar directly, whereas OkGo's SPCookieStore implements OkGo's own
 * CookieStore interface and is handed to CookieJarImpl.
 */
public class SPCookieStore implements CookieJar {

    private final SharedPreferences preferences;

    public SPCookieStore(Context context) {
        preferences = context.getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
    }

    /** A cookie replaces the one saved under its domain, path and name. */
    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Cookie cookie : cookies) {
            editor.putString(cookie.domain() + cookie.path() + "|" + cookie.name(), url + "\n" + cookie);
        }
        editor.apply();
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (Cookie cookie : getAllCookie()) {
            if (cookie.matches(url)) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    public List<Cookie> getAllCookie() {
        List<Cookie> cookies = new ArrayList<>();
        for (Object value : preferences.getAll().values()) {
            String[] saved = String.valueOf(value).split("\n");
            Cookie cookie = Cookie.parse(HttpUrl.get(saved[0]), saved[1]);
            if (null != cookie && cookie.expiresAt() > System.currentTimeMillis()) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }
}

/*
 * Sends empty-form POSTs and turns the JSON reply into a typed object for an HttpCallback. Each
 * call derives a client from the shared one and stores cookies in SharedPreferences, so a session
 * cookie set by one reply goes out with later calls. The body is parsed on OkHttp's thread.
 * Success and error toasts are both posted to the main looper.
 */
package com.velnemex.base.http;

import android.content.Context;
import android.os.*;
import android.widget.Toast;

import com.google.gson.*;
import com.lzy.okgo.cookie.store.SPCookieStore;
import com.velnemex.base.http.callback.HttpCallback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

import okhttp3.*;

public class ToolsHttp {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();

    /**
     * Envelope of every reply: errno 0 means success, and data holds the payload that is parsed
     * afterwards into T.
     */
    private static class Result {
        int errno;
        String errstr;
        JsonElement data;
    }

    public static <T> void post(final Context context, String url, final HttpCallback<T> callback) {
        Request request = new Request.Builder().url(url).post(new FormBody.Builder().build()).build();
        CLIENT.newBuilder().cookieJar(new SPCookieStore(context)).build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showError(context, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Reading or parsing errors are caught below and shown as a toast. An empty
                    // body parses to null, and the resulting NullPointerException is caught the
                    // same way.
                    Result result = GSON.fromJson(response.body().string(), Result.class);
                    if (0 != result.errno) {
                        showError(context, result.errstr);
                        return;
                    }
                    // T is read from the callback's generic superclass, so the callback must be a
                    // subclass such as new HttpCallback<Info>(){}. If the superclass is raw, the
                    // cast throws and the catch below shows a toast.
                    T info = GSON.fromJson(result.data, ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
                    HANDLER.post(() -> callback.onSuccess(result.errno, result.errstr, info));
                } catch (Exception e) {
                    showError(context, e.toString());
                }
            }
        });
    }

    private static void showError(final Context context, final String message) {
        // Toasts must be shown on the main thread, and network callbacks are not on it.
        HANDLER.post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
    }
}

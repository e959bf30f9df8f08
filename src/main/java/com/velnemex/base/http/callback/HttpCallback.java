/*
 * Receives parsed replies; a subclass fixes T, and ToolsHttp reads T from it.
 */
package com.velnemex.base.http.callback;

public abstract class HttpCallback<T> {

    public abstract void onSuccess(int errno, String errstr, T info);
}

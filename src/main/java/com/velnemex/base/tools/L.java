package com.velnemex.base.tools;

import android.util.Log;

/**
 * Logs messages at error level under one fixed tag.
 */
public class L {

    private static final String TAG = "wannoo";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}

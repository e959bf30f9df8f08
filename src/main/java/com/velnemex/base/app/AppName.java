/*
 * Tells whether the build flavor is exactly "rryk".
 */
package com.velnemex.base.app;

import com.velnemex.funny.BuildConfig;

public class AppName {

    public static boolean isRryk() {
        return "rryk".equals(BuildConfig.FLAVOR);
    }
}

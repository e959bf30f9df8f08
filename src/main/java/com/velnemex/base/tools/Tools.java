package com.velnemex.base.tools;

import com.velnemex.funny.BuildConfig;

/**
 * Returns this build's application id from the generated BuildConfig.
 */
public class Tools {

    public static String getApplicationId() {
        return BuildConfig.APPLICATION_ID;
    }
}

package com.velnemex.base.tools.umeng;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Forwards screen resume and pause to Umeng's MobclickAgent; callers pair the two in their own
 * lifecycle.
 */
public class ToolsUmeng {

    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }
}

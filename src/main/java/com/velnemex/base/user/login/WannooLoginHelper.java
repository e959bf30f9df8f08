/*
 * Starts the login screen for a result and treats login as successful only on request code 521
 * with result code 523.
 */
package com.velnemex.base.user.login;

import android.app.Activity;
import android.content.Intent;

public class WannooLoginHelper {

    private static final int REQUEST_LOGIN = 521;
    public static final int RESULT_LOGIN = 523;

    public static void toLogin(Activity activity) {
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), REQUEST_LOGIN);
    }

    /**
     * Both codes must match, so a cancelled login or any other request gives false.
     */
    public static boolean isLoginSuccess(int requestCode, int resultCode) {
        return REQUEST_LOGIN == requestCode && RESULT_LOGIN == resultCode;
    }
}

/*
 * Builds message dialogs whose positive button runs the given listener. The three entry points
 * differ only in whether a cancel button is added and whether back can dismiss the dialog.
 */
package com.velnemex.base.tools;

import android.app.AlertDialog;
import android.content.*;

public class ToolsDialog {

    public static void showHintDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        builder(context, message, listener).setCancelable(false).show();
    }

    public static void showSureDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        // A negative button with a null listener only dismisses the dialog.
        builder(context, message, listener).setNegativeButton("取消", null).setCancelable(false).show();
    }

    public static void showSureDialogCancelableTrue(Context context, String message, DialogInterface.OnClickListener listener) {
        // Cancelable stays at its default of true, so back dismisses the dialog without calling
        // the listener.
        builder(context, message, listener).setNegativeButton("取消", null).show();
    }

    private static AlertDialog.Builder builder(Context context, String message, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context).setMessage(message).setPositiveButton("确定", listener);
    }
}

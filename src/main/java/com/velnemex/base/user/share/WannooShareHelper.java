/*
 * Sends the share URL as plain text with the title as subject, through a system chooser that shows
 * the same title.
 */
package com.velnemex.base.user.share;

import android.content.*;

public class WannooShareHelper {

    public static void toShare(Context context, WannooShareExtra share) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // share must not be null; its getters are called directly.
        intent.putExtra(Intent.EXTRA_SUBJECT, share.getShareTitle());
        intent.putExtra(Intent.EXTRA_TEXT, share.getShareUrl());
        context.startActivity(Intent.createChooser(intent, share.getShareTitle()));
    }
}

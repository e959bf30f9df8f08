/*
 * Starts screens: the web screen with an ExtraWeb stored under the key "wannooData", or an outside
 * app that views a URL.
 */
package com.velnemex.base.tools.skip;

import android.content.*;
import android.net.Uri;

import com.velnemex.base.extra.ExtraWeb;
import com.velnemex.base.user.web.WebActivity;

public class ToolsSkip {

    public static void toWeb(Context context, ExtraWeb extraWeb) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("wannooData", extraWeb);
        context.startActivity(intent);
    }

    public static void toActionView(Context context, String url) {
        // startActivity throws ActivityNotFoundException if no app handles the URL.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void toActivityByUrl(Context context, String url) {
        // The extra carries only the URL, so isXml gives false, or null when url is empty.
        toWeb(context, new ExtraWeb(url, null, null, null));
    }
}

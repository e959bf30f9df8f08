package com.velnemex.base.user.upload;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the system picker for any openable file and takes the chosen Uri out of the matching
 * activity result.
 */
public class WannooUploadHelper {

    private static final int REQUEST_WEB = 522;

    public static void toUpload(Activity activity, WannooUploadMode mode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        activity.startActivityForResult(intent, REQUEST_WEB);
    }

    public static Uri getWebUploadData(int requestCode, int resultCode, Intent data) {
        // Returns null unless the request code is 522, the result is RESULT_OK and data is
        // present. A cancel gives null, which the web file chooser passes on to the page.
        return REQUEST_WEB == requestCode && Activity.RESULT_OK == resultCode && null != data ? data.getData() : null;
    }
}

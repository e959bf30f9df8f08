/*
 * Base screen that writes text into the title view by id and closes itself when a click handler is
 * called.
 */
package com.velnemex.base;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

public class BaseActivity extends FragmentActivity {

    protected Context context = this;

    protected void setTitleText(String text) {
        ((TextView) findViewById(R.id.wannoo_title_text)).setText(text);
    }

    /**
     * The single View parameter lets a layout bind this method through android:onClick.
     */
    public void btnFinish(View view) {
        finish();
    }
}

/*
 * Launcher screen that hosts the index fragment in the content root.
 */
package com.velnemex.funny;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.velnemex.index.NewIndexFragment;

public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs only on first creation. After recreation the fragment manager restores the
        // existing fragment, and adding another would stack a duplicate.
        if (null == savedInstanceState) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewIndexFragment()).commit();
        }
    }
}

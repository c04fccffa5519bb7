/*
 * Gives a fragment under test a real activity to live in: onCreate installs one empty FrameLayout
 * with a generated id, and host adds the fragment into it.
 */
package com.ralvalin.wooho.photoplay.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A plain activity that hosts one panel fragment, as the editor would.
 */
public class HostActivity extends AppCompatActivity {

    /**
     * Generated once per instance, so the id cannot clash with any id in the fragment's layout.
     */
    private final int containerId = View.generateViewId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(containerId);
        setContentView(container);
    }

    void host(Fragment fragment) {
        // commitNow adds the fragment at once, so its views can be found as soon as host returns;
        // host must run after onCreate.
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commitNow();
    }
}

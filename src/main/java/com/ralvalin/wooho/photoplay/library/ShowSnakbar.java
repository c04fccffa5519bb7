/*
 * Shows a Snackbar on the given view with the message for 5000 milliseconds.
 */
package com.ralvalin.wooho.photoplay.library;

import android.support.design.widget.Snackbar;
import android.view.View;

public class ShowSnakbar {

    public static void show(View view, String message) {

        Snackbar.make(view, message, 5000).show();
    }
}

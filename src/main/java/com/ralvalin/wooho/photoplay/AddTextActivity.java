/*
 * Collects a piece of text from the user and stores it in the shared static Constants.text field
 * before closing. The screen forces the soft keyboard open on start, so both the done and back
 * buttons hide it before finishing. Empty input keeps the screen open and shows a centered toast.
 */
package com.ralvalin.wooho.photoplay;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.ralvalin.wooho.photoplay.library.Constants;

/**
 * Allows to add text
 */
public class AddTextActivity extends AppCompatActivity {

    ImageView imgDone, imgCancel;
    EditText edtText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_text);

        imgDone = (ImageView) findViewById(R.id.done);
        imgCancel = (ImageView) findViewById(R.id.back);
        edtText = (EditText) findViewById(R.id.text);
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        imgDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a zero-length string is rejected, so input of spaces alone, such as "   "
                // (length 3), is accepted and stored.
                if (edtText.getText().toString().length() > 0) {
                    // The text is passed on only through this static field; no activity result is
                    // set.
                    Constants.text = edtText.getText().toString();
                    // The keyboard was shown forced, so it is hidden before leaving.
                    imm.hideSoftInputFromWindow(edtText.getWindowToken(), 0);
                    finish();
                } else {
                    Toast toast = Toast.makeText(AddTextActivity.this, "Please enter some text", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(edtText.getWindowToken(), 0);
                finish();
            }
        });

        edtText.requestFocus();

        // Focus is requested first so the forced keyboard opens attached to the text field.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}

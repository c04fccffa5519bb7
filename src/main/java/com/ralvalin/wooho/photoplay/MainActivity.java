/*
 * Two buttons each start a system activity for a result under their own request code.
 * onActivityResult turns the returned content uri or camera extra into a Bitmap, keeps it in the
 * static Constants.OriginalBitmap and then opens CropActivity. The next screen gets the picture
 * through that shared field, not through its intent. A cancelled, empty or undecodable result
 * opens nothing and leaves any earlier picture in place.
 */
package com.ralvalin.wooho.photoplay;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.ralvalin.wooho.photoplay.library.Constants;

import java.io.IOException;
import java.io.InputStream;

/**
 * Start screen: a picture from the gallery or the camera becomes Constants.OriginalBitmap and
 * opens the crop screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.btnGallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, Constants.REQUEST_GALLERY);
            }
        });

        findViewById(R.id.btnCamera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an output uri the camera returns a small bitmap in the extra "data".
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Constants.REQUEST_CAMERA);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel and a result without an intent both end here, so Constants.OriginalBitmap keeps
        // whatever it held before.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap bitmap = null;
        // A gallery result without a uri fails this test and does not match the camera branch
        // either, so bitmap stays null and no screen opens.
        if (requestCode == Constants.REQUEST_GALLERY && data.getData() != null) {
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                // decodeStream returns null for content it cannot decode, and the null check below
                // covers that case too.
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            } catch (IOException e) {
                // A read failure is only logged; bitmap stays null and the user stays on this
                // screen.
                Log.e("PHOTO", "" + e);
            }
        } else if (requestCode == Constants.REQUEST_CAMERA) {
            // A missing extra gives null here and is dropped like a failed decode.
            bitmap = data.getParcelableExtra("data");
        }
        if (bitmap != null) {
            // The static field is the only hand-over, because the intent below carries no extras.
            Constants.OriginalBitmap = bitmap;
            startActivity(new Intent(this, CropActivity.class));
        }
    }
}

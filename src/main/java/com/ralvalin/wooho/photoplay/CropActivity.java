/*
 * Lets the user crop, rotate, flip and straighten the bitmap in Constants.OriginalBitmap, then
 * passes scaled copies of the cropped result to EditPhotoActivity through the same Constants
 * fields. onCreate wires the toolbar buttons, and init loads the bitmap into the crop view and
 * opens the ratio panel. The ratio and straighten panels are static nested fragments swapped into
 * one container, and they reach the crop view and working bitmap through static fields, not
 * through the activity instance. Rotate and both flips replace tempBitmap, so later flips,
 * rotations and straighten previews start from the changed bitmap. On continue, the cropped bitmap
 * is resized, unlock flags are read from shared preferences, and the editor opens either directly
 * or after an interstitial ad closes.
 */
package com.ralvalin.wooho.photoplay;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.isseiaoki.simplecropview.CropImageView;
import com.ralvalin.wooho.photoplay.library.Constants;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import static java.lang.Math.atan;
import static java.lang.Math.cos;
import static java.lang.Math.pow;
import static java.lang.Math.sqrt;
import static java.lang.Math.toRadians;

public class CropActivity extends AppCompatActivity {

    private String TAG = "CropActivity";

    /**
     * Static so that RatioFragment and straightenFragment, which are static nested classes, can
     * change the crop mode and image of the crop view. It is reassigned in each onCreate.
     */
    private static CropImageView mCropImageView;

    /**
     * Working copy of the photo. init takes it from Constants.OriginalBitmap, rotate and the flips
     * replace it with a transformed copy, and straightenFragment draws its previews from it
     * without changing it.
     */
    static Bitmap tempBitmap;

    ImageView imgFlipX, imgFlipY, imgStraighten, imgRotate, imgCrop, imgBack, imgBackground;

    SeekBar mStraighten;

    private InterstitialAd mInterstitialAd;

    private TextView txtContinue;

    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Base image matrix captured by the first straightenImage call and reused afterwards, so each
     * straighten angle starts from the same matrix instead of piling onto the last one.
     */
    static Matrix mMatrix;
    private static final int ANCHOR_CENTER_DELTA = 10;
    private static final float BLUR_RADIUS = 25f;
    /**
     * Largest side getBitmap decodes at scale 1; larger images are sampled down by a power of two.
     */
    private final int IMAGE_MAX_SIZE = 4048;
    private String mImagePath;
    private final Bitmap.CompressFormat mOutputFormat = Bitmap.CompressFormat.PNG;
    private File mFileTemp;
    private Uri mSaveUri = null;
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    private ContentResolver mContentResolver;
    private Uri mImageUri = Uri.parse(
            "sdcard0" +
                    File.pathSeparator + TEMP_PHOTO_FILE_NAME);

    FrameLayout frameContainer;
    SharedPreferences sharedPreferences;
    boolean isPurchasedAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_crop);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        imgFlipX = (ImageView) findViewById(R.id.flipx);
        imgFlipY = (ImageView) findViewById(R.id.flipy);
        imgStraighten = (ImageView) findViewById(R.id.straighten);
        imgRotate = (ImageView) findViewById(R.id.rotate);
        imgCrop = (ImageView) findViewById(R.id.crop);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        txtContinue = (TextView) findViewById(R.id.txtContinue);

        // Every analytics event on this screen is logged under the name crop_screen, with one
        // parameter whose key and value both name the action.
        Bundle params = new Bundle();
        params.putString("crop_screen_opened", "crop_screen_opened");
        firebaseAnalytics.logEvent("crop_screen", params);

        // The ad starts loading now so it can be ready when Continue is tapped; onResume and
        // onAdClosed request it again.
        mInterstitialAd = new InterstitialAd(CropActivity.this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        loadInterstitialAd();

        sharedPreferences = getSharedPreferences("PHOTO_PLAY", MODE_PRIVATE);

        mCropImageView = (CropImageView) findViewById(R.id.cropImageView);

        frameContainer = (FrameLayout) findViewById(R.id.container);

        // init must run after mCropImageView and frameContainer are assigned, since it sets the
        // crop view's image and showCrop makes the container visible.
        init();

        imgStraighten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle params = new Bundle();
                params.putString("straighten_click", "straighten_click");
                firebaseAnalytics.logEvent("crop_screen", params);

                showStraighten();
            }
        });

        imgCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle params = new Bundle();
                params.putString("crop_click", "crop_click");
                firebaseAnalytics.logEvent("crop_screen", params);

                showCrop();
            }
        });

        imgRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle params = new Bundle();
                params.putString("rotate_image", "rotate_image");
                firebaseAnalytics.logEvent("crop_screen", params);

                // The view rotates its displayed image while rotateImage turns tempBitmap by the
                // same 90 degrees, so later flips and straighten previews use the rotated bitmap.
                // Hiding the container takes the open panel off screen, but its fragment stays in
                // place.
                imgRotate.setEnabled(false);
                mCropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                tempBitmap = rotateImage(90);
                frameContainer.setVisibility(View.INVISIBLE);
                imgRotate.setEnabled(true);
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle params = new Bundle();
                params.putString("close_crop_screen", "close_crop_screen");
                firebaseAnalytics.logEvent("crop_screen", params);

                finish();
            }
        });

        imgFlipX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle params = new Bundle();
                params.putString("flipx_click", "flipx_click");
                firebaseAnalytics.logEvent("crop_screen", params);

                imgFlipX.setEnabled(false);
                frameContainer.setVisibility(View.INVISIBLE);
                Matrix matrix = new Matrix();
                // A y scale of -1 mirrors rows, turning the image upside down; createBitmap shifts
                // the result back into a bitmap of the same width and height, with filtering on.
                matrix.preScale(+1.0f, -1.0f);

                tempBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, tempBitmap.getWidth(), tempBitmap.getHeight(), matrix, true);
                mCropImageView.setImageBitmap(tempBitmap);
                imgFlipX.setEnabled(true);
            }
        });

        imgFlipY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle params = new Bundle();
                params.putString("flipy_click", "flipy_click");
                firebaseAnalytics.logEvent("crop_screen", params);

                imgFlipY.setEnabled(false);
                frameContainer.setVisibility(View.INVISIBLE);
                Matrix matrix = new Matrix();
                // An x scale of -1 mirrors columns, swapping left and right.
                matrix.preScale(-1.0f, +1.0f);

                tempBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, tempBitmap.getWidth(), tempBitmap.getHeight(), matrix, true);
                mCropImageView.setImageBitmap(tempBitmap);
                imgFlipY.setEnabled(true);
            }
        });

        txtContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle params = new Bundle();
                params.putString("continue_click", "continue_click");
                firebaseAnalytics.logEvent("crop_screen", params);

                try {
                    // getCroppedBitmap returns the part of the image inside the current crop
                    // frame; the editor receives it as both OriginalBitmap and ABitmap.
                    Constants.OriginalBitmap = mCropImageView.getCroppedBitmap();
                    Constants.ABitmap = Constants.OriginalBitmap;
                    // The multiply runs before the division, so a side under 100 pixels keeps a
                    // size. For example, 1050 gives 1039 and 68 gives 67.
                    int scaledWidth = Constants.OriginalBitmap.getWidth() * 99 / 100;
                    int scaledHeight = Constants.OriginalBitmap.getHeight() * 99 / 100;
                    Constants.mBitmap = Bitmap.createScaledBitmap(Constants.OriginalBitmap, scaledWidth, scaledHeight, false);

                    // reduceBitmapSize then sets Constants.Btmp and Constants.mBitmap from the
                    // cropped bitmap.
                    reduceBitmapSize(Constants.OriginalBitmap);
                } catch (Exception e) {
                    Log.e("Exception", "" + e);
                    // The editor is not started with bitmaps from an earlier photo.
                    Toast.makeText(CropActivity.this, "Could not crop this photo", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Unlock flags must be set before EditPhotoActivity starts.
                checkPurchase();

                // Users with IS_PURCHASED_ALL go straight to the editor. Others see the
                // interstitial if it has loaded, and the editor is then started from onAdClosed;
                // if it has not loaded, the editor opens at once along with a network toast.
                if (!isPurchasedAll) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(CropActivity.this, EditPhotoActivity.class);
                        startActivity(intent);
                        Toast.makeText(CropActivity.this, "Check your internet connection!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Intent intent = new Intent(CropActivity.this, EditPhotoActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Closing the ad both requests a fresh one for the next tap and opens the editor, so on
        // the ad path the editor is started here and not in the click handler.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                Intent intent = new Intent(CropActivity.this, EditPhotoActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Shrinks the bitmap in rounds of 80 percent until both sides are under 2000, then stores it
     * in Constants.Btmp and Constants.mBitmap, doubled when its height is under 600. For
     * 3000x2000: 2400x1600, then the recursive call gives 1920x1280, stored as is. For 800x500:
     * the size is kept, then doubled to 1600x1000.
     */
    public void reduceBitmapSize(Bitmap bitmap) {

        int height = bitmap.getHeight();
        int width = bitmap.getWidth();

        Log.e("PHOTO", height + ", " + width);

        // When both sides are under 1500 the size is kept and bitmapT stays under 2000, so the
        // branch below does not recurse; otherwise each call shrinks the bitmap, which bounds the
        // recursion.
        if (bitmap.getHeight() < 1500 && bitmap.getWidth() < 1500) {

        } else {
            // Division comes first, so the remainder under 100 is dropped before scaling: a height
            // of 2050 becomes 20 * 80 = 1600, not 1640.
            height = bitmap.getHeight() / 100 * 80;
            width = bitmap.getWidth() / 100 * 80;
        }

        Bitmap bitmapT = Bitmap.createScaledBitmap(bitmap, width, height, false);

        if (bitmapT.getHeight() < 2000 && bitmapT.getWidth() < 2000) {

            // Only the height is tested, and both sides are doubled.
            if (bitmapT.getHeight() < 600) {
                height = bitmapT.getHeight() * 2;
                width = bitmapT.getWidth() * 2;

                Log.e("PHOTO", height + ", " + width);

                Constants.Btmp = Bitmap.createScaledBitmap(bitmapT, width, height, false);
                Constants.mBitmap = Bitmap.createScaledBitmap(bitmapT, width, height, false);

            } else {
                // width and height still equal bitmapT's size here, so both copies keep it.
                Log.e("PHOTO", height + ", " + width);

                Constants.Btmp = Bitmap.createScaledBitmap(bitmapT, width, height, false);
                Constants.mBitmap = Bitmap.createScaledBitmap(bitmapT, width, height, false);

            }
        } else {
            // A side is still 2000 or more, so another 80 percent round runs.
            reduceBitmapSize(bitmapT);
        }

    }

    /**
     * Reads two preference files with different names. IS_PURCHASED_ALL from PHOTO_PLAY decides
     * whether ads show on Continue, while a nonzero UNLOCK in PHOTOPLAY clears the text, lights
     * and texture locks in Constants and writes SHOW_AD = 1 to PHOTO_PLAY. A zero or missing
     * UNLOCK sets all three locks.
     */
    public void checkPurchase() {
        isPurchasedAll = sharedPreferences.getBoolean("IS_PURCHASED_ALL", false);

        SharedPreferences spre = getSharedPreferences("PHOTOPLAY", MODE_PRIVATE);
        int unlock = spre.getInt("UNLOCK", 0);
        Log.e("PHOTO", "PURCHASE : " + unlock);
        if (unlock != 0) {
            Constants.isTextLocked = false;
            Constants.isLightsLocked = false;
            Constants.isTextureLocked = false;

            SharedPreferences sharedPreferences = getSharedPreferences("PHOTO_PLAY", MODE_PRIVATE);
            SharedPreferences.Editor sharedPreferencesEdit = sharedPreferences.edit();
            sharedPreferencesEdit.putInt("SHOW_AD", 1);
            // commit writes synchronously, so the value is stored before this method returns and
            // the editor starts.
            sharedPreferencesEdit.commit();
        } else {
            Constants.isTextLocked = true;
            Constants.isLightsLocked = true;
            Constants.isTextureLocked = true;
        }
    }

    /**
     * Needs Constants.OriginalBitmap to be set before this activity starts; the crop view shows it
     * and the ratio panel opens first.
     */
    private void init() {
        tempBitmap = Constants.OriginalBitmap;

        mCropImageView.setImageBitmap(tempBitmap);
        showCrop();
    }

    /**
     * Panel of aspect-ratio choices. Each tap colors the chosen label #FBE870 and the others
     * white, then sets the matching crop mode on the shared crop view; Original maps to FIT_IMAGE
     * and starts highlighted.
     */
    public static class RatioFragment extends Fragment {
        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

            final View view = inflater.inflate(R.layout.ratios, container, false);

            final TextView original, ratio1x1, ratio3x4, ratio4x3, ratio16x9, ratio9x16;

            original = (TextView) view.findViewById(R.id.original);
            ratio1x1 = (TextView) view.findViewById(R.id._1);
            ratio3x4 = (TextView) view.findViewById(R.id._2);
            ratio4x3 = (TextView) view.findViewById(R.id._3);
            ratio16x9 = (TextView) view.findViewById(R.id._4);
            ratio9x16 = (TextView) view.findViewById(R.id._5);

            original.setTextColor(Color.parseColor("#FBE870"));

            original.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    original.setTextColor(Color.parseColor("#FBE870"));
                    ratio1x1.setTextColor(Color.WHITE);
                    ratio3x4.setTextColor(Color.WHITE);
                    ratio4x3.setTextColor(Color.WHITE);
                    ratio16x9.setTextColor(Color.WHITE);
                    ratio9x16.setTextColor(Color.WHITE);
                    mCropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                }
            });

            ratio1x1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    original.setTextColor(Color.WHITE);
                    ratio1x1.setTextColor(Color.parseColor("#FBE870"));
                    ratio3x4.setTextColor(Color.WHITE);
                    ratio4x3.setTextColor(Color.WHITE);
                    ratio16x9.setTextColor(Color.WHITE);
                    ratio9x16.setTextColor(Color.WHITE);
                    mCropImageView.setCropMode(CropImageView.CropMode.SQUARE);
                }
            });

            ratio3x4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    original.setTextColor(Color.WHITE);
                    ratio1x1.setTextColor(Color.WHITE);
                    ratio3x4.setTextColor(Color.parseColor("#FBE870"));
                    ratio4x3.setTextColor(Color.WHITE);
                    ratio16x9.setTextColor(Color.WHITE);
                    ratio9x16.setTextColor(Color.WHITE);
                    mCropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                }
            });

            ratio4x3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    original.setTextColor(Color.WHITE);
                    ratio1x1.setTextColor(Color.WHITE);
                    ratio3x4.setTextColor(Color.WHITE);
                    ratio4x3.setTextColor(Color.parseColor("#FBE870"));
                    ratio16x9.setTextColor(Color.WHITE);
                    ratio9x16.setTextColor(Color.WHITE);
                    mCropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                }
            });

            ratio16x9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    original.setTextColor(Color.WHITE);
                    ratio1x1.setTextColor(Color.WHITE);
                    ratio3x4.setTextColor(Color.WHITE);
                    ratio4x3.setTextColor(Color.WHITE);
                    ratio9x16.setTextColor(Color.WHITE);
                    ratio16x9.setTextColor(Color.parseColor("#FBE870"));
                    mCropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);

                }
            });

            ratio9x16.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    original.setTextColor(Color.WHITE);
                    ratio1x1.setTextColor(Color.WHITE);
                    ratio3x4.setTextColor(Color.WHITE);
                    ratio4x3.setTextColor(Color.WHITE);
                    ratio16x9.setTextColor(Color.WHITE);
                    ratio9x16.setTextColor(Color.parseColor("#FBE870"));
                    mCropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                }
            });

            return view;
        }
    }

    /**
     * Replaces whatever panel is in the container with a new RatioFragment, adds the transaction
     * to the back stack and shows the container that rotate and the flips hide.
     */
    public void showCrop() {
        RatioFragment ratioFragment = new RatioFragment();
        FragmentManager fM = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fM.beginTransaction();
        fragmentTransaction.replace(R.id.container, ratioFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        frameContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Straighten panel: a seek bar rotates a preview of tempBitmap by curRotate - 45 degrees, so
     * progress 45 leaves the image level.
     */
    public static class straightenFragment extends Fragment {

        private final int defaultSpinnerScaleSelection = 2;//1.0x

        private static final String[] strScale = {"0.2x", "0.5x", "1.0x", "2.0x", "5.0x"};
        private static final Float[] floatScale = {0.2f, 0.5f, 1.0f, 2.0f, 5.0f};

        /**
         * Nothing here changes curScale, so drawMatrix only rotates.
         */
        private float curScale = 1.0f;
        private float curRotate = 0.0f;

        int bmpWidth, bmpHeight;

        private ArrayAdapter<String> adapterScale;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

            final View view = inflater.inflate(R.layout.straighten, container, false);

            SeekBar mStraighten = (SeekBar) view.findViewById(R.id.straighten);

            // The source size is read once when the panel opens and reused for every preview.
            bmpWidth = tempBitmap.getWidth();
            bmpHeight = tempBitmap.getHeight();

            mStraighten.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                    // Progress 30 gives curRotate 30 and a turn of -15 degrees in drawMatrix.
                    curRotate = i;
                    drawMatrix();

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            return view;

        }

        /**
         * Zooms and rotates the crop view's image matrix by degree - 45 about the view's center,
         * with a zoom from the shorter side h and longer side w that grows with the angle. For a
         * 100x100 image and degree 60: gradus 15, alfa 45 degrees, cos(30 degrees) = 0.866,
         * hypotinuse = 50 / 0.866 = 57.7, toCrop = 70.7, scale_factor = 1.22. At degree 45 the
         * factor is 1.
         */
        public void straightenImage(int degree) {

            float gradus = degree - 45;

            float h = mCropImageView.getDrawable().getIntrinsicWidth();
            float w = mCropImageView.getDrawable().getIntrinsicHeight();

            // After this check h holds the shorter intrinsic side and w the longer.
            if (h > w) {
                h = mCropImageView.getDrawable().getIntrinsicHeight();
                w = mCropImageView.getDrawable().getIntrinsicWidth();
            }

            float alfa = (float) atan(w / h);
            double beta = Math.abs(toRadians(gradus));
            double rad_angle = alfa - beta;
            float costemp = (float) cos(rad_angle);
            float basewidth = h / 2;
            float hypotinuse = basewidth / costemp;
            float toCrop = (float) sqrt(pow(h / 2, 2) + pow(w / 2, 2));
            float scale_factor = toCrop / hypotinuse;

            Matrix bitmapTransform = mCropImageView.getImageMatrix();
            if (mMatrix == null) {
                mMatrix = new Matrix(bitmapTransform);
            }
            Matrix m2 = new Matrix(mMatrix);
            m2.postScale(scale_factor, scale_factor);
            float cx = mCropImageView.getWidth() / 2;
            float cy = mCropImageView.getHeight() / 2;
            // Scaling about the origin and then shifting by (1 - s) times the center keeps the
            // view center fixed, the same as scaling around it.
            m2.postTranslate((1f - scale_factor) * cx, (1f - scale_factor) * cy);

            m2.postRotate(gradus, mCropImageView.getWidth() / 2, mCropImageView.getHeight() / 2);
            mCropImageView.setImageMatrix(m2);
        }

        /**
         * Builds each preview from the unchanged tempBitmap, so turns do not add up; createBitmap
         * with a rotation returns a bitmap sized to the rotated bounds, and the crop view is reset
         * with it.
         */
        private void drawMatrix() {
            Matrix m2 = new Matrix();
            m2.postScale(curScale, curScale);
            m2.postRotate(curRotate - 45f);

            Bitmap bitmap = Bitmap.createBitmap(tempBitmap, 0, 0, bmpWidth, bmpHeight, m2, true);

            mCropImageView.setImageBitmap(bitmap);
        }

    }
    /**
     * Same container and back-stack handling as showCrop.
     */
    public void showStraighten() {
        straightenFragment straightenFragment = new straightenFragment();
        FragmentManager fM = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fM.beginTransaction();
        fragmentTransaction.replace(R.id.container, straightenFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        frameContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Decodes the image at uri in two passes, bounds first and then pixels with a sample size, and
     * applies the EXIF orientation read from uri's path. Returns null when the stream cannot be
     * opened or any read fails.
     */
    private Bitmap getBitmap(Uri uri) {
        InputStream in = null;
        try {
            in = mContentResolver.openInputStream(uri);
            // Decode image size
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            // The sample size is 2 raised to the rounded log base 2 of maxSide / 4048: an 8000
            // side gives 0.98, rounded to 1, so 2; a 16000 side gives 1.98, so 4. Images up to
            // 4048 on both sides decode at scale 1.
            int scale = 1;
            if (options.outHeight > IMAGE_MAX_SIZE || options.outWidth > IMAGE_MAX_SIZE) {
                scale =
                        (int) Math.pow(
                                2,
                                (int) Math.round(Math.log(IMAGE_MAX_SIZE /
                                        (double) Math.max(options.outHeight, options.outWidth)) / Math.log(0.5)));
            }
            BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
            sampleOptions.inSampleSize = scale;
            in = mContentResolver.openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, sampleOptions);
            in.close();

            // The rotate cases recycle the decoded bitmap and return rotateImage's result;
            // ORIENTATION_NORMAL and any other value return the bitmap as decoded.
            ExifInterface ei = new ExifInterface(uri.getPath());
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            Bitmap rotatedBitmap = null;
            switch (orientation) {

                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotatedBitmap = rotateImage(90);
                    bitmap.recycle();
                    return rotatedBitmap;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotatedBitmap = rotateImage(180);
                    bitmap.recycle();
                    return rotatedBitmap;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotatedBitmap = rotateImage(270);
                    bitmap.recycle();
                    return rotatedBitmap;

                case ExifInterface.ORIENTATION_NORMAL:
                    return bitmap;
                default:
                    return bitmap;
            }

        } catch (FileNotFoundException e) {
            Log.e("FileNotFoundException", "" + e);
        } catch (IOException e) {
            Log.e("IOException", "" + e);
        }
        return null;
    }

    /**
     * Closes c, returning early on null and swallowing anything close throws.
     */
    public void closeSilently(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Throwable t) {

        }
    }

    /**
     * Rotates tempBitmap about its origin with filtering; createBitmap sizes the result to the
     * rotated bounds, so 90 degrees turns a 400x300 bitmap into 300x400.
     */
    private Bitmap rotateImage(float degree) {

        Matrix matrix = new Matrix();
        matrix.postRotate(degree);

        return Bitmap.createBitmap(tempBitmap, 0, 0, tempBitmap.getWidth(), tempBitmap.getHeight(), matrix, true);
    }

    /**
     * Clears the shared bitmaps and closes the screen without calling super, so the back key never
     * pops the panel fragments added by showCrop and showStraighten.
     */
    @Override
    public void onBackPressed() {

        Constants.OriginalBitmap = null;
        Constants.Btmp = null;
        Constants.mBitmap = null;
        finish();

    }

    private void loadInterstitialAd() {

        mInterstitialAd.loadAd(new AdRequest.Builder().build());

    }

    @Override
    protected void onResume() {

        loadInterstitialAd();
        super.onResume();
    }

    /**
     * True only when an active network exists and is connected or connecting; a null network info
     * counts as offline.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

}

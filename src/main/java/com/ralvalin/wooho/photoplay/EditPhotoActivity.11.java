package com.ralvalin.wooho.photoplay;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ralvalin.wooho.photoplay.adapter.BokehEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.FilterMEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.FreeEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.LenseEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.LightsEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.PolaroidEffectAdapter;
import com.ralvalin.wooho.photoplay.adapter.TextureEffectAdapter;
import com.ralvalin.wooho.photoplay.library.Constants;
import com.ralvalin.wooho.photoplay.library.Downloads;
import com.ralvalin.wooho.photoplay.library.FilterEffectListener;
import com.ralvalin.wooho.photoplay.library.ManageFilters;
import com.ralvalin.wooho.photoplay.utils.Slider;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Single screen that receives the callbacks of every effect adapter, downloads effect packs and
 * decides when to show interstitial ads.
 */
public class EditPhotoActivity extends AppCompatActivity implements FreeEffectAdapter.FreeEffectListener, BokehEffectAdapter.BokehEffectListener, LightsEffectAdapter.LightEffectListener, TextureEffectAdapter.TextureEffectListener, LenseEffectAdapter.LenseEffectListener, FilterEffectListener, PolaroidEffectAdapter.PolaroidEffectListener, FilterMEffectAdapter.FilterMEffectListener {

    private GPUImage mImageView;
    SharedPreferences sharedPreferences;
    boolean isPurchasedAll;
    /**
     * Counts calls to shouldDisplayAd between interstitial attempts. Its range is 0 to 9 between
     * calls.
     */
    int adDisplayCounter;

    HashMap<String, List<Pair<GPUImageFilter, String>>> mFilterExList;
    FilterMEffectAdapter mFilterMEffectAdapter;
    private ProgressDialog mProgressDialog;
    private RecyclerView filterRecyclerView;
    private List<ManageFilters> mFilterMList;
    private InterstitialAd mInterstitialAd;

    ImageView VNone, Vig1, Vig2, Vig3, Vig4, Vig5;
    private Slider sVignette;
    ImageView RotateVig;
    private InterstitialAd mInterstitialShareAd;
    private InterstitialAd mInterstitialVignetteAd;


    public void prepareFilters() {

        mFilterExList = new HashMap<>();
        mFilterExList.clear();

        prepareBasic();

        prepareDuoTone();

        prepareBw();
    }

    // Thumbnail scaled to about 30% of the current bitmap
    private Bitmap getThumb() {

        // Integer division happens before scaling, so 1080 becomes 10*30 = 300, and 1050 also
        // becomes 300. A side under 100 pixels gives 0.
        int targetW = (Constants.mBitmap.getWidth() / 100)*30;
        int targetH = (Constants.mBitmap.getHeight() / 100)*30;

        return Bitmap.createScaledBitmap(Constants.mBitmap, targetW, targetH, false);


    }

    public void showAlert() {

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(EditPhotoActivity.this);

        View mView = getLayoutInflater().inflate(R.layout.alert_back, null);

        mBuilder.setView(mView);
        final AlertDialog mAlertDialog = mBuilder.create();

        // The window background is made transparent so the inflated layout's own shape is the
        // visible dialog.
        mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Back presses and outside taps do not close the dialog; only its buttons do.
        mAlertDialog.setCancelable(false);

        final Button yesButton = (Button) mView.findViewById(R.id.yes);
        final Button noButton = (Button) mView.findViewById(R.id.no);

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mAlertDialog.cancel();
                // Shared values are reset before the activity finishes.
                resetAllValues();

                finish();
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mAlertDialog.cancel();

            }
        });

        mAlertDialog.show();

    }

    public void showInstaAlert() {

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(EditPhotoActivity.this);

        View mView = getLayoutInflater().inflate(R.layout.follow_us_popup, null);

        mBuilder.setView(mView);
        final AlertDialog mAlertDialog = mBuilder.create();

        mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mAlertDialog.setCancelable(false);

        final Button mFollowUs = (Button) mView.findViewById(R.id.follow);
        final ImageView mCloseFollow = (ImageView) mView.findViewById(R.id.close);

        mFollowUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(EditPhotoActivity.this, "Open Link", Toast.LENGTH_SHORT).show();
            }
        });

        mCloseFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.cancel();

            }
        });

        mAlertDialog.show();

    }

    public void swapFilter() {

        // Swaps the first and last effect. With one effect, the list stays the same.
        Collections.swap(Constants.Effects, 0, Constants.Effects.size() - 1);
        return;


    }

    public void swapPolaroid() {

        Collections.swap(Constants.Effects, 0, Constants.Effects.size() - 1);
        return;


    }

    public void resetVigDrawables() {

        VNone.setBackgroundResource(R.drawable.image_border_vig);
        Vig1.setBackgroundResource(R.drawable.image_border_vig);
        Vig2.setBackgroundResource(R.drawable.image_border_vig);
        Vig3.setBackgroundResource(R.drawable.image_border_vig);
        Vig4.setBackgroundResource(R.drawable.image_border_vig);
        Vig5.setBackgroundResource(R.drawable.image_border_vig);

    }

    public void resetVig() {

        sVignette.setVisibility(View.GONE);
        RotateVig.setVisibility(View.GONE);

        resetVigDrawables();
        if(Constants.Effects.contains("Vignette")){

            // Only the first "Vignette" entry is removed.
            Constants.Effects.remove("Vignette");

        }

        // The "none" option is marked as selected only after every option has been reset to the
        // plain border.
        VNone.setBackgroundResource(R.drawable.image_border_selected);
        // Effects are reapplied after the removal, so the recomputation no longer includes the
        // vignette.
        Constants.applyEffects();

        mImageView.setImage(Constants.TempBitmap);


    }


    private void loadRewardedVideoAd() {


        // Each interstitial must be loaded here before isLoaded can return true.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialShareAd.loadAd(new AdRequest.Builder().build());
        mInterstitialVignetteAd.loadAd(new AdRequest.Builder().build());

    }

    public void shouldDisplayAd(){


        if(isPurchasedAll){
            return ;
        }
        else {

            adDisplayCounter++;

            // The counter only counts for users who have not bought everything. Every 10th call
            // resets it and tries the share ad. If that ad is not loaded and the device is online,
            // nothing is shown.
            if(adDisplayCounter==10){

                adDisplayCounter=0;

                if (mInterstitialShareAd.isLoaded()) {

                    mInterstitialShareAd.show();
                }
                else{

                    if(!isOnline()) {
                        showInternetAlert();
                    }

                }
            }
        }


    }



    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // There is no active network when this is null, and that counts as offline.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    public void resetFilters() {

        // A new adapter with a fresh thumbnail is built each time, so the list always returns to
        // the BASIC set.
        mFilterMEffectAdapter=new FilterMEffectAdapter(EditPhotoActivity.this, EditPhotoActivity.this, mFilterMList, getThumb(), "BASIC");
        filterRecyclerView.setAdapter(mFilterMEffectAdapter);

    }


    public void showInternetAlert() {

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(EditPhotoActivity.this);

        View mView = getLayoutInflater().inflate(R.layout.alert_internet, null);

        mBuilder.setView(mView);
        final AlertDialog mAlertDialog = mBuilder.create();

        mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mAlertDialog.setCancelable(false);

        final Button mFollowUs = (Button) mView.findViewById(R.id.follow);
        final ImageView mCloseFollow = (ImageView) mView.findViewById(R.id.close);

        mFollowUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.cancel();
                // Open the device settings
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);


            }
        });
        // Keeps the close icon above any views in the layout that overlap it, so it can still be
        // tapped.
        mCloseFollow.bringToFront();

        mCloseFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.cancel();

            }
        });

        mAlertDialog.show();

    }

    class DownloadTask extends AsyncTask<URL, Integer, List<Downloads>> {
        String mValue;
        String mFolder;
        ArrayList<String> mNames;

        public DownloadTask(String value, String folder, ArrayList<String> names) {

            mValue = value;
            mFolder = folder;
            mNames = names;

        }


        @Override
        protected void onPreExecute() {
            // The progress is reset to 0 because the same dialog is reused by every download run.
            mProgressDialog.show();
            mProgressDialog.setProgress(0);
        }

        @Override
        protected List<Downloads> doInBackground(URL... url) {

            Bitmap bmp = null;
            HttpURLConnection urlConnection = null;

            List<Downloads> mDownloads = new ArrayList<>();



            for (int i = 0, length = url.length; i < length; i++) {

                try {

                    urlConnection = (HttpURLConnection) url[i].openConnection();
                    urlConnection.connect();

                    InputStream in = urlConnection.getInputStream();


                    bmp = BitmapFactory.decodeStream(new BufferedInputStream(in));

                    Downloads mDownload=new Downloads();

                    mDownload.setBitmap(bmp);
                    // URLs and names are matched by index, so mNames needs at least as many
                    // entries as there are URLs.
                    mDownload.setName(""+mNames.get(i));
                    mDownloads.add(mDownload);


                    // Progress is the share of URLs handled so far. For 3 URLs this gives 33, 66
                    // and 100.
                    publishProgress((int) (((i + 1) / (float) length) * 100));

                    // Cancellation is only checked after a download finishes, so the current image
                    // is always completed first.
                    if (isCancelled()) break;

                } catch (IOException e) {
                    // A failed download is skipped and adds nothing, so the result can be shorter
                    // than the URL list and later entries move up one index.
                    e.printStackTrace();
                } finally {

                    // This runs even when openConnection failed, and every URL gets its own
                    // connection, which is released whether or not the decode succeeded.
                    urlConnection.disconnect();
                }

            }

            return mDownloads;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

            mProgressDialog.setProgress(values[0]);
        }

        @Override
        protected void onCancelled() {
            Toast.makeText(getApplicationContext(), "Task Cancelled", Toast.LENGTH_SHORT).show();
        }

        @Override
        protected void onPostExecute(List<Downloads> result) {

            mProgressDialog.dismiss();

            // The key is set to true even when some or all downloads failed. The same key also
            // names the storage folder.
            sharedPreferences.edit().putBoolean(mValue, true).commit();

            ArrayList<Uri> mUris = new ArrayList<>();

            for (int i = 0; i < result.size(); i++) {

                // Files are named by their position in the result ("0", "1", ...), not by mNames,
                // and an existing file with the same name is overwritten.
                Uri uri = saveImageToInternalStorage(result.get(i).getBitmap(), "" + i);

                mUris.add(uri);

            }

            switch (mValue) {

                case "IS_BOKEH":

                    showBokehEffects("BOKEH");
                    break;
                case "IS_TEXTURE":

                    showTextureEffects("TEXTURE");
                    break;
                case "IS_LIGHTS":

                    showLightEffects("LIGHTS");
                    break;
                case "IS_LENSE":

                    showLenseEffects("LENSE");
                    break;
                // Any unknown key falls back to the bokeh list.
                default:

                    showBokehEffects("BOKEH");

                    break;

            }
        }


        //Save Image into a Folder
        protected Uri saveImageToInternalStorage(Bitmap bitmap, String path) {

            // Initialize ContextWrapper
            ContextWrapper wrapper = new ContextWrapper(getApplicationContext());

            // The line below returns a directory in internal storage
            File file = wrapper.getDir(mValue, 0);

            // Create a file to save the image
            File mypath = new File(file, "" + path);

            // Initialize a new OutputStream
            OutputStream stream = null;

            try {

                stream = new FileOutputStream(mypath);

                // Compress the bitmap as JPEG
                // And write it to the output stream
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

                // Flush the bitmap from output stream memory
                stream.flush();
                // Close the output stream to finish saving
                stream.close();

            } catch (IOException e) {
                e.printStackTrace();
            }

            // This is a bare absolute path with no scheme, not a content or file URI.
            Uri uri = Uri.parse(mypath.getAbsolutePath());
            // Return the saved image absolute path

            return uri;
        }
    }


}

/*
 * Lets the user pick a light overlay from a horizontal thumbnail strip and composites it onto the
 * photo through the static state in Constants. Every change follows the same path: it updates
 * Constants.mLight, Constants.oLayer, Constants.lightsID and the "LIGHT" entry in
 * Constants.Effects, then calls Constants.applyEffects() and shows Constants.TempBitmap in the
 * host's GPUImage. The flip, rotate and opacity controls belong to the host and come in through
 * the constructor, so that constructor must run before onCreateView attaches listeners to them.
 * onResume rebuilds the thumbnail list every time. Tapping a locked item opens an unlock dialog,
 * and a rewarded video or purchasedSuccess then commits the item tapped last and unlocks the
 * remaining items.
 */
package com.ralvalin.wooho.photoplay.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.ralvalin.wooho.photoplay.R;
import com.ralvalin.wooho.photoplay.adapter.LightsListAdapter;
import com.ralvalin.wooho.photoplay.library.Constants;
import com.ralvalin.wooho.photoplay.other.ColorFilterGenerator;
import com.ralvalin.wooho.photoplay.utils.LightsItems;
import com.ralvalin.wooho.photoplay.utils.Slider;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Receives thumbnail taps through the adapter listener and ad events through the rewarded-video
 * listener, and both paths end in the same commit-and-render sequence.
 */
public class LightsFragment extends Fragment implements LightsListAdapter.ThumbnailsAdapterListener,RewardedVideoAdListener {

    Slider seekHue;
    TextView txtHue;
    /**
     * Working copy of the current light; flips and rotations replace it and mirror it into
     * Constants.mLight, while Constants.oLayer keeps the unrotated base used for hue changes.
     */
    Bitmap mLayer = null;
    /**
     * Every assignment here sets 1001; it is copied into Constants.lightsEffect whenever a light
     * is committed.
     */
    int selectedEffect = 1001;
    /**
     * alpha mirrors the seekLight progress and Constants.lightsAlpha; lightsId holds the id of the
     * item tapped last, locked or not, so the reward and purchase paths know which light to
     * commit.
     */
    int alpha = 255, lightsId, visibleCount, thresholdCount, totalCount;
    /**
     * Only isLocked gets the initializer, so isVisible starts false; isVisible records whether the
     * layer tools are showing, so their enter animation is not replayed.
     */
    boolean isVisible,isLocked = true;

    /**
     * Views owned by the host; they are null unless the view-taking constructor was used.
     */
    GPUImage mImageView;
    ImageView mFlipX, mFlipY, mRotateRight, mRotateLeft;
    RelativeLayout mLayerTools;
    Slider seekLight;

    List<LightsItems> thumbnailItemList;
    LightsListAdapter mLightsAdapter;
    RecyclerView lightsRecyclerView;
    RecyclerView.LayoutManager mLayoutManager;

    LightsFragment listener;
    ProgressBar progressBar;
    Animation animation;
    private RewardedVideoAd mRewardedVideoAd;

    /**
     * Leaves every host view null, and onCreateView dereferences them, so this constructor only
     * suits a fragment created through the other one.
     */
    public LightsFragment() {

    }

    public LightsFragment(GPUImage mImageView, ImageView mFlipX,
                          ImageView mFlipY, ImageView mRotateLeft,
                          ImageView mRotateRight, RelativeLayout mLayerTools, Slider
                          seekLight) {
        this.mImageView = mImageView;
        this.mFlipX = mFlipX;
        this.mFlipY = mFlipY;
        this.mRotateLeft = mRotateLeft;
        this.mRotateRight = mRotateRight;
        this.mLayerTools = mLayerTools;
        this.seekLight = seekLight;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lights_fragment, container, false);

        seekHue = (Slider) view.findViewById(R.id.seekHue);
        txtHue = (TextView) view.findViewById(R.id.txtHue);
        lightsRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        // Loading starts as soon as the view exists, so an ad can be ready by the time a locked
        // item is tapped.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getContext());
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
        // The adapter holds this same list instance, so prepareThumbnail's clear and refill
        // followed by notifyDataSetChanged is all it takes to refresh the strip.
        thumbnailItemList = new ArrayList<>();
        mLightsAdapter = new LightsListAdapter(getActivity(), thumbnailItemList, this);

        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        lightsRecyclerView.setLayoutManager(mLayoutManager);
        lightsRecyclerView.setItemAnimator(new DefaultItemAnimator());

        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        lightsRecyclerView.setAdapter(mLightsAdapter);
        // Restores the light and opacity from the shared state, so recreating the fragment keeps
        // what was applied before.
        mLayer = Constants.mLight;
        alpha = Constants.lightsAlpha;
        mFlipX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flipXLayer();
            }
        });

        mFlipY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flipYLayer();
            }
        });

        mRotateRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rotateRightLayer();
            }
        });

        mRotateLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rotateLeftLayer();
            }
        });
        mLayerTools.setVisibility(View.GONE);
        seekHue.setVisibility(View.GONE);
        txtHue.setVisibility(View.GONE);
        // Runs before the listener below is attached, so restoring the progress does not trigger a
        // re-render.
        seekLight.setProgress(alpha);
        seekHue.setProgress(Constants.prcsHue);
        seekLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                alpha = progress;
                Log.e("PHOTO", "ERROR 1");
                // A lightsID of 1 means the "none" item is active; dragging then only records
                // alpha, and nothing is drawn.
                if (Constants.lightsID != 1) {
                    Constants.lightsAlpha = alpha;
                    Constants.applyEffects();
                    mImageView.setImage(Constants.TempBitmap);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e("PHOTO", "ERROR 3");
                // Re-renders when the touch ends, even when no light is active.
                Constants.applyEffects();
                mImageView.setImage(Constants.TempBitmap);
            }
        });

        seekHue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e("PHOTO", "ERROR 11");

                Constants.prcsHue = progress;
                // The hue is applied to a mutable copy of oLayer, so changes do not pile up:
                // progress 20 gives 140 degrees from the base. Flips and rotations done on mLayer
                // before this are not carried into the result.
                mLayer = changeHue(Constants.oLayer.copy(Bitmap.Config.ARGB_8888, true), progress * 7.0f);
                Constants.mLight = mLayer;
                // A failure inside applyEffects is dropped, and whatever TempBitmap holds is still
                // shown.
                try {
                    Constants.applyEffects();
                } catch (Exception e) {
                }
                mImageView.setImage(Constants.TempBitmap);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The strip stays hidden behind the progress bar and appears 100 ms later, when the posted
        // runnable swaps them.
        lightsRecyclerView.setVisibility(View.GONE);
        // Shows the layer tools with enter animations when a light is already applied; otherwise
        // it plays the exit animations and keeps them hidden.
        if (Constants.lightsID != 1) {
            isVisible = true;
            mLayerTools.setVisibility(View.VISIBLE);
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.left_to_right);
            mFlipX.startAnimation(animation);
            mFlipY.startAnimation(animation);
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.right_to_left);
            mRotateLeft.startAnimation(animation);
            mRotateRight.startAnimation(animation);
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
            seekLight.startAnimation(animation);
        } else {
            isVisible = false;
            mLayerTools.setVisibility(View.GONE);
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.left_to_right_out);
            mFlipX.startAnimation(animation);
            mFlipY.startAnimation(animation);
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.right_to_left_out);
            mRotateLeft.startAnimation(animation);
            mRotateRight.startAnimation(animation);
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down_exit);
            seekLight.startAnimation(animation);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lightsRecyclerView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        }, 100);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("PHOTO", "ON RESULT");
    }

    /**
     * lightsId is updated even for a locked item, whose layer is not kept: mLayer goes back to the
     * committed light. onRewarded and purchasedSuccess later decode and commit the item tapped last.
     */
    @Override
    public void onFilterSelected(final LightsItems lightsItems) {

        // Requests a collection before a full-size drawable is decoded.
        Runtime.getRuntime().gc();
        System.gc();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                try {
                    // The catch repeats the same decode once; a second failure propagates.
                    mLayer = BitmapFactory.decodeResource(getActivity().getResources(), lightsItems.id);
                } catch (Exception e) {
                    mLayer = BitmapFactory.decodeResource(getActivity().getResources(), lightsItems.id);
                }
                selectedEffect = 1001;
                lightsId = lightsItems.id;
                // Item 1 clears the overlay by removing "LIGHT" from the effect list and
                // re-rendering.
                if (lightsItems.id == 1) {
                    isVisible = false;
                    animation = AnimationUtils.loadAnimation(getContext(), R.anim.left_to_right_out);
                    mFlipX.startAnimation(animation);
                    mFlipY.startAnimation(animation);
                    animation = AnimationUtils.loadAnimation(getContext(), R.anim.right_to_left_out);
                    mRotateLeft.startAnimation(animation);
                    mRotateRight.startAnimation(animation);
                    animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down_exit);
                    seekLight.startAnimation(animation);
                    // The listener goes on the seekLight animation, which is loaded last, so the
                    // tools are hidden only after that exit finishes rather than cut off at once.
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            mLayerTools.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    // Committing id 1 also makes the opacity slider stop re-rendering.
                    Constants.lightsID = lightsId;
                    // The contains checks keep "LIGHT" in Effects at most once.
                    if (Constants.Effects.contains("LIGHT")) {
                        Constants.Effects.remove("LIGHT");
                    }
                    Log.e("PHOTO", "ERROR 4");
                    Constants.applyEffects();
                    mImageView.setImage(Constants.TempBitmap);
                } else {
                    // An unlocked item becomes both the working light and the hue base, so a later
                    // hue change starts from this freshly decoded bitmap.
                    if(!lightsItems.isLocked) {
                        Constants.mLight = mLayer;
                        Constants.lightsID = lightsId;
                        Constants.lightsEffect = selectedEffect;
                        Constants.oLayer = mLayer;
                        // The enter animation plays only when the tools were hidden, e.g. after
                        // the "none" item.
                        if (!isVisible) {
                            isVisible = true;
                            mLayerTools.setVisibility(View.VISIBLE);
                            animation = AnimationUtils.loadAnimation(getContext(), R.anim.left_to_right);
                            mFlipX.startAnimation(animation);
                            mFlipY.startAnimation(animation);
                            animation = AnimationUtils.loadAnimation(getContext(), R.anim.right_to_left);
                            mRotateLeft.startAnimation(animation);
                            mRotateRight.startAnimation(animation);
                            animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
                            seekLight.startAnimation(animation);
                        }
                        if (!Constants.Effects.contains("LIGHT")) {
                            Constants.Effects.add("LIGHT");
                        }
                        Log.e("PHOTO", "ERROR 5");
                        Constants.applyEffects();
                        mImageView.setImage(Constants.TempBitmap);
                    }else  {
                        // Flips and rotations keep acting on the light already applied, not on the
                        // locked preview just decoded.
                        mLayer = Constants.mLight;
                        showAlert();
                    }
                }
                if (listener != null) {
                    listener.onFilterSelected(lightsItems);
                }
            }
        };
        new Thread(r).run();
    }

    /**
     * Builds the unlock dialog over a transparent window so only the layout's own shape shows. The
     * unlock and close buttons only dismiss it. The watch button dismisses it only when an ad has
     * loaded; otherwise it shows a toast and the dialog stays open.
     */
    public void showAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.unlock_popup, null);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button unlock = dialogView.findViewById(R.id.unlock);
        Button watch = dialogView.findViewById(R.id.watch_ad);
        ImageView close = dialogView.findViewById(R.id.close);
        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
            }
        });
        watch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Showing the ad leads to onRewarded when a reward is earned and to
                // onRewardedVideoAdClosed when it closes.
                if (mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                    alertDialog.cancel();
                } else {
                    Toast.makeText(getContext(), "Please check internet connnection and try again!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
            }
        });
        alertDialog.show();
    }

    /**
     * Mirrors left to right with a (-1, 1) scale; createBitmap returns a new bitmap of the same
     * size, which becomes both mLayer and Constants.mLight before the re-render. Nothing happens
     * while no layer is loaded.
     */
    public void flipXLayer() {
        if (mLayer != null) {
            Matrix m = new Matrix();
            m.preScale(-1, 1);
            mLayer = Bitmap.createBitmap(mLayer, 0, 0, mLayer.getWidth(), mLayer.getHeight(), m, true);
            Constants.mLight = mLayer;
            Log.e("PHOTO", "ERROR 6");
            Constants.applyEffects();
            mImageView.setImage(Constants.TempBitmap);
        }
    }

    /**
     * Same as flipXLayer with a (1, -1) scale, mirroring top to bottom.
     */
    public void flipYLayer() {
        if (mLayer != null) {
            Matrix m = new Matrix();
            m.preScale(1, -1);
            mLayer = Bitmap.createBitmap(mLayer, 0, 0, mLayer.getWidth(), mLayer.getHeight(), m, true);
            Constants.mLight = mLayer;
            Log.e("PHOTO", "ERROR 7");
            Constants.applyEffects();
            mImageView.setImage(Constants.TempBitmap);
        }
    }

    /**
     * Rotates 90 degrees clockwise, which swaps the dimensions of a non-square layer: 400x300
     * becomes 300x400.
     */
    public void rotateRightLayer() {
        if (mLayer != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            mLayer = Bitmap.createBitmap(mLayer, 0, 0, mLayer.getWidth(), mLayer.getHeight(), matrix, true);
            Constants.mLight = mLayer;
            Log.e("PHOTO", "ERROR 8");
            Constants.applyEffects();
            mImageView.setImage(Constants.TempBitmap);
        }
    }

    /**
     * The -90 degree counterpart of rotateRightLayer.
     */
    public void rotateLeftLayer() {
        if (mLayer != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(-90);
            mLayer = Bitmap.createBitmap(mLayer, 0, 0, mLayer.getWidth(), mLayer.getHeight(), matrix, true);
            Constants.mLight = mLayer;
            Log.e("PHOTO", "ERROR 9");
            Constants.applyEffects();
            mImageView.setImage(Constants.TempBitmap);
        }
    }

    /**
     * Draws the bitmap onto itself through a hue filter and returns the same instance; the Canvas
     * constructor needs a mutable bitmap, which is why the caller passes a mutable copy.
     */
    public Bitmap changeHue(Bitmap bitmap, float angle) {
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColorFilter(ColorFilterGenerator.adjustHue(angle));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return bitmap;
    }

    /**
     * Re-makes every thumbnail for its item's lock state; locked items are shown dimmed.
     */
    private void resetThumbs() {
        for (LightsItems item : thumbnailItemList) {
            Bitmap source;
            try {
                if (item.id == 1) {
                    // Item 1 has no drawable, so its picture comes from the none.jpg asset.
                    InputStream in = getActivity().getAssets().open("none.jpg");
                    source = BitmapFactory.decodeStream(in);
                    in.close();
                } else {
                    source = BitmapFactory.decodeResource(getResources(), item.id);
                }
            } catch (IOException e) {
                // An unreadable asset leaves source null, and that thumbnail stays a blank
                // transparent square.
                source = null;
            }
            // Every thumbnail is 64x64, and the source is stretched into that square whatever its
            // aspect ratio.
            item.image = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            // 0x60 is 96 of 255, about 38% opacity, for locked items.
            paint.setAlpha(item.isLocked ? 0x60 : 0xff);
            if (source != null) {
                new Canvas(item.image).drawBitmap(source, null, new Rect(0, 0, 64, 64), paint);
            }
        }
    }

    /**
     * Loads into the single shared ad instance; onRewardedVideoAdClosed calls this again, so each
     * shown ad is followed by a new load.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Reloads whether or not the reward was earned, so the watch button works again next time.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        Log.e("PHOTO", "ERROR 2");
        mLayer = BitmapFactory.decodeResource(getResources(), lightsId);
        Constants.mLight = mLayer;
        Constants.lightsID = lightsId;
        Constants.lightsEffect = selectedEffect;
        Constants.oLayer = mLayer;
        mLayerTools.setVisibility(View.VISIBLE);
        if (!Constants.Effects.contains("LIGHT")) {
            Constants.Effects.add("LIGHT");
        }
        Constants.applyEffects();
        mImageView.setImage(Constants.TempBitmap);
        for (int i = 11; i < thumbnailItemList.size(); i++) {
            LightsItems items = thumbnailItemList.get(i);
            items.isLocked = false;
        }
        resetThumbs();
        // Clearing the shared flag makes the next prepareThumbnail build every item unlocked.
        Constants.isLightsLocked = false;
        isLocked = false;
        lightsRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // Only logs; isLoaded stays false, so the watch button keeps showing its toast.
        Log.e("photo", "error code:" + i);
    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onResume() {
        mRewardedVideoAd.resume(getContext());
        // Rebuilding on each resume makes the lock state follow Constants.isLightsLocked, even
        // when it was changed elsewhere while paused.
        prepareThumbnail();
        super.onResume();
    }

    @Override
    public void onPause() {
        mRewardedVideoAd.pause(getContext());
        super.onPause();
    }

    @Override
    public void onDestroy() {
        Log.e("PHOTO", "ON Destroy");
        // Releases the ad and drops the view and list references.
        mRewardedVideoAd.destroy(getContext());
        lightsRecyclerView = null;
        mLightsAdapter = null;
        thumbnailItemList = null;
        listener = null;
        super.onDestroy();
    }

    /**
     * Item 1 is "none", the light drawables follow; from index 11 they are locked while lights
     * are locked.
     */
    private void prepareThumbnail() {
        int[] lights = {R.drawable.light_1, R.drawable.light_2, R.drawable.light_3, R.drawable.light_4,
                R.drawable.light_5, R.drawable.light_6, R.drawable.light_7, R.drawable.light_8,
                R.drawable.light_9, R.drawable.light_10, R.drawable.light_11, R.drawable.light_12};
        thumbnailItemList.clear();
        LightsItems none = new LightsItems();
        none.id = 1;
        thumbnailItemList.add(none);
        for (int light : lights) {
            LightsItems item = new LightsItems();
            item.id = light;
            // The size is read before the add, so light_k sees size k. light_11 and light_12 see
            // 11 and 12 and are locked while lights are locked; light_10 sees 10 and never is.
            item.isLocked = thumbnailItemList.size() >= 11 && Constants.isLightsLocked;
            thumbnailItemList.add(item);
        }
        resetThumbs();
        mLightsAdapter.notifyDataSetChanged();
    }


    /**
     * Does the same commit and unlock as onRewarded and also clears the texture and text lock
     * flags. It stores UNLOCK=1 in the private "PHOTOPLAY" preferences, and apply() writes that
     * asynchronously.
     */
    public void purchasedSuccess(){
        mLayer = BitmapFactory.decodeResource(getResources(), lightsId);
        Constants.mLight = mLayer;
        Constants.lightsID = lightsId;
        Constants.lightsEffect = selectedEffect;
        Constants.oLayer = mLayer;
        mLayerTools.setVisibility(View.VISIBLE);
        if (!Constants.Effects.contains("LIGHT")) {
            Constants.Effects.add("LIGHT");
        }
        Log.e("PHOTO", "ERROR 10");
        Constants.applyEffects();
        mImageView.setImage(Constants.TempBitmap);
        for (int i = 11; i < thumbnailItemList.size(); i++) {
            LightsItems items = thumbnailItemList.get(i);
            items.isLocked = false;
        }
        resetThumbs();
        Constants.isLightsLocked = false;
        isLocked = false;
        mLightsAdapter.notifyDataSetChanged();

        Constants.isTextureLocked = false;
        Constants.isTextLocked = false;
        SharedPreferences.Editor editor = FacebookSdk.getApplicationContext().getSharedPreferences("PHOTOPLAY", 0).edit();
        editor.putInt("UNLOCK",1);
        editor.apply();
    }
}

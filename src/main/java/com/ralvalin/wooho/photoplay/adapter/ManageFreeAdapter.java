/*
 * Shows a fixed, built-in list of asset thumbnails in a RecyclerView, one image and checkbox per
 * row, and reports taps on the image to a listener by row position. The constructor fills the list
 * once through setupFilters, so the row count does not change afterwards. onBindViewHolder decodes
 * each row's thumbnail from the app's assets at bind time. The ViewHolder's click handler forwards
 * the tapped position to the ManageFreeListener supplied by the caller.
 */
package com.ralvalin.wooho.photoplay.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.ralvalin.wooho.photoplay.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ManageFreeAdapter extends RecyclerView.Adapter<ManageFreeAdapter.ViewHolder> {
     /**
      * Each entry holds a thumbnail asset path in first and a full-size asset path in second; this
      * adapter reads only first.
      */
     private List<Pair<String, String>> mPairList = new ArrayList<>();
    /**
     * Receives the position of each tapped image; it must be non-null because the click handler
     * calls it without a check.
     */
    private ManageFreeListener mManageFreeListener;
    Context mContext;

    public ManageFreeAdapter(Context pContext, ManageFreeListener manageFreeListener) {
        mContext = pContext;
        mManageFreeListener=manageFreeListener;
        // Filling the list here, before any layout pass, means getItemCount already returns its
        // final value of 11 on the first query.
        setupFilters();
    }

    @NonNull
    @Override
    public ManageFreeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.manage_row, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ManageFreeAdapter.ViewHolder holder, int position) {
        Pair<String, String> pair = mPairList.get(position);
        // The thumbnail is decoded again on every bind, including when a recycled holder scrolls
        // back into view; a null result from a missing asset leaves the image empty.
        Bitmap mBitmap = getBitmapFromAsset(holder.itemView.getContext(), pair.first);
        holder.mIMageView.setImageBitmap(mBitmap);
    }

    @Override
    public int getItemCount() {
        return mPairList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView mIMageView;
        CheckBox mCheckBox;

        ViewHolder(View pView){
            super(pView);
            mIMageView = pView.findViewById(R.id.image);
            mCheckBox = pView.findViewById(R.id.checkBox);

            mIMageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition gives the row index as currently laid out, which matches
                    // the order of mPairList because that list never changes after construction.
                    mManageFreeListener.onManageFreeSelected(getLayoutPosition());
                }
            });
        }
    }

    /**
     * Opens the named file under the APK's assets and decodes it. A missing or unreadable asset is
     * caught, logged and turned into a null return rather than an exception, and BitmapFactory
     * also returns null for a stream it cannot decode.
     */
    private Bitmap getBitmapFromAsset(Context context, String strName) {
        AssetManager assetManager = context.getAssets();
        InputStream istr = null;
        Bitmap bitmap = null;
        try {
            istr = assetManager.open(strName);
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    // Pairs of (thumbnail asset, full-size asset)
    private void setupFilters() {
        mPairList.add(new Pair("free/texture_thumb_1.jpg", "free/texture_1.jpg"));
        mPairList.add(new Pair("free/texture_thumb_1.jpg", "free/texture_1.jpg"));
        mPairList.add(new Pair("free/texture_thumb_2.jpg", "free/texture_2.jpg"));
        mPairList.add(new Pair("free/texture_thumb_3.jpg", "free/texture_3.jpg"));
        mPairList.add(new Pair("free/texture_thumb_4.jpg", "free/texture_4.jpg"));
        mPairList.add(new Pair("free/texture_thumb_5.jpg", "free/texture_5.jpg"));
        mPairList.add(new Pair("free/light_thumb_1.jpg", "free/light_1.jpg"));
        mPairList.add(new Pair("free/light_thumb_2.jpg", "free/light_2.jpg"));
        mPairList.add(new Pair("free/light_thumb_3.jpg", "free/light_3.jpg"));
        mPairList.add(new Pair("free/light_thumb_4.jpg", "free/light_4.jpg"));
        mPairList.add(new Pair("free/light_thumb_5.jpg", "free/light_5.jpg"));
    }

    public interface ManageFreeListener{
        /**
         * position is the row index passed from the tapped holder, from 0 to getItemCount() - 1.
         */
        void onManageFreeSelected(int position);
    }
}

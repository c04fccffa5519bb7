/*
 * Renders a list of filter previews: each row shows the caller's bitmap run through that row's
 * GPUImage filter, or a fixed asset for the special "NONE" and "MANAGE" entries, plus a name label
 * and a premium badge. The current choice lives in the static Constants.selectedPolaroidFilter,
 * which onBindViewHolder compares against each position to draw the highlighted border and yellow
 * label. A tap writes that static index, tells the PolaroidEffectListener which filter was picked
 * and whether it counts as paid, then rebinds all rows so the highlight moves. The purchase flag
 * is read from the "PHOTO_PLAY" preferences on every bind.
 */
package com.ralvalin.wooho.photoplay.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvalin.wooho.photoplay.R;
import com.ralvalin.wooho.photoplay.library.Constants;
import com.ralvalin.wooho.photoplay.library.PolaroidFilter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class PolaroidEffectAdapter extends RecyclerView.Adapter<PolaroidEffectAdapter.ViewHolder> {
    /**
     * Replaced by the caller's list in the constructor, so later changes to that list show up
     * after a notify call.
     */
    private List<PolaroidFilter> mPairList = new ArrayList<>();
    private PolaroidEffectListener mPolaroidEffectListener;
    Context mContext;
    /**
     * Source image for every preview; each bind filters this same bitmap.
     */
    Bitmap mBitmap;
    /**
     * Holds the most recent filtered preview and is overwritten on every bind.
     */
    Bitmap bitmap;
    /**
     * Refreshed on each bind and then read by the click handler, so a tap uses the value read
     * during the most recent bind.
     */
    boolean isPurchasedAll;
    SharedPreferences sharedPreferences;

    public PolaroidEffectAdapter(Context pContext,
                                 PolaroidEffectListener polaroidEffectListener, List<PolaroidFilter> filters, Bitmap bitmap) {
        mContext = pContext;
        mPolaroidEffectListener = polaroidEffectListener;
        mPairList = filters;
        mBitmap = bitmap;
        // Mode 0 is Context.MODE_PRIVATE; the texture adapter reads the same file name and key.
        sharedPreferences = mContext.getSharedPreferences("PHOTO_PLAY", 0);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_imageview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PolaroidFilter mPolaroidFilter = mPairList.get(position);
        // A new GPUImage is created per bind and the filter is applied synchronously, so the
        // filtered bitmap is ready before the branch below chooses what to show.
        GPUImage mGPUImage = new GPUImage(mContext);
        mGPUImage.setImage(mBitmap);
        mGPUImage.setFilter(mPolaroidFilter.getFilter().first);
        bitmap = mGPUImage.getBitmapWithFilterApplied();

        // The label test is a substring match, so any filter name containing "NONE" or "MANAGE"
        // gets the fixed asset and fixed label instead of the filtered preview.
        if (mPolaroidFilter.getFilter().second.contains("NONE")) {
            Bitmap mBitmap1 = getBitmapFromAsset(holder.itemView.getContext(), "none.jpg");
            holder.mIMageView.setImageBitmap(mBitmap1);
            holder.mTxtFilterName.setText("NONE");
        } else if (mPolaroidFilter.getFilter().second.contains("MANAGE")) {
            Bitmap mBitmap1 = getBitmapFromAsset(holder.itemView.getContext(), "ic_manage.png");
            holder.mIMageView.setImageBitmap(mBitmap1);
            holder.mTxtFilterName.setText("MANAGE");
        } else {
            holder.mIMageView.setImageBitmap(bitmap);
            holder.mTxtFilterName.setText(mPolaroidFilter.getFilter().second);
        }
        // When IS_PURCHASED_ALL is true, this bind leaves the badge visibility as it was.
        isPurchasedAll = sharedPreferences.getBoolean("IS_PURCHASED_ALL", false);
        if (!isPurchasedAll) {
            if (mPolaroidFilter.getPremium()) {
                holder.mPremium.setVisibility(View.VISIBLE);
            } else
                holder.mPremium.setVisibility(View.GONE);
        }

        // Only the row whose index equals the static selection is highlighted; for example, with
        // selectedPolaroidFilter at 2, row 2 gets the selected border and #FBE870 text while every
        // other row gets the black border and white text.
        if (position == Constants.selectedPolaroidFilter) {
            holder.mIMageView.setBackgroundResource(R.drawable.image_border_selected);
            holder.mTxtFilterName.setTextColor(Color.parseColor("#FBE870"));
        } else {
            holder.mIMageView.setBackgroundResource(R.drawable.image_border_black);
            holder.mTxtFilterName.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    @Override
    public int getItemCount() {
        return mPairList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIMageView, mPremium;
        TextView mTxtFilterName;

        ViewHolder(View pView) {
            super(pView);
            mIMageView = pView.findViewById(R.id.imgFilterView);
            mPremium = pView.findViewById(R.id.premium);
            mTxtFilterName = pView.findViewById(R.id.txtFilterName);

            mIMageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored before the callback and the rebind so that onBindViewHolder sees the
                    // new selection.
                    Constants.selectedPolaroidFilter = getLayoutPosition();
                    // The paid flag passed on is the entry's premium value only while the full
                    // purchase has not been seen; once IS_PURCHASED_ALL was read as true, it is
                    // always false.
                    if (!isPurchasedAll)
                        mPolaroidEffectListener.onOnPolaroidEffectSelected(mPairList.get(getAdapterPosition()).getFilter().first, getLayoutPosition(),mPairList.get(getLayoutPosition()).getPremium());
                    else
                        mPolaroidEffectListener.onOnPolaroidEffectSelected(mPairList.get(getAdapterPosition()).getFilter().first, getLayoutPosition(),false);
                   // Rebinding every row clears the old highlight and draws the new one, and it
                   // also reruns each row's filter.
                   notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * The same asset loader as in the other adapters: it returns null when the asset cannot be
     * opened or decoded, which clears the row image.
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

    public interface PolaroidEffectListener {
        /**
         * pFilter is the tapped entry's GPUImage filter, position is its row index, and paid says
         * whether the choice is premium for a user without the full purchase.
         */
        void onOnPolaroidEffectSelected(GPUImageFilter pFilter, int position, boolean paid);
    }
}

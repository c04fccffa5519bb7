/*
 * Lists filters as thumbnails, one row per pair of GPUImage filter and display name, rendering
 * each filter over the supplied source bitmap. Rows whose name contains NONE or MANAGE show
 * bundled asset images instead. The row at the static Constants.selectedFilter position is
 * highlighted. A tap stores the new position, reports the filter, name, FilterFrom tag and
 * position to the FilterEffectListener with premium always false, and redraws every row.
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
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvalin.wooho.photoplay.R;
import com.ralvalin.wooho.photoplay.library.Constants;
import com.ralvalin.wooho.photoplay.library.FilterEffectListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class FilterEffectAdapter extends RecyclerView.Adapter<FilterEffectAdapter.ViewHolder> {

    /**
     * Each pair holds the filter in first and the display name in second; the name also decides
     * the asset branch in onBindViewHolder.
     */
    private List<Pair<GPUImageFilter, String>> mPairList = new ArrayList<>();
    Context mContext;
    private FilterEffectListener mFilterEffectListener;
    /**
     * mBitmap is the source for every thumbnail; bitmap is overwritten with the latest render on
     * each bind.
     */
    Bitmap mBitmap,bitmap;
    String FilterFrom;
    SharedPreferences sharedPreferences;
    boolean isPurchasedAll;

    public FilterEffectAdapter(Context mContext, FilterEffectListener mFilterEffectListener, List<Pair<GPUImageFilter, String>> mPairList, Bitmap mBitmap,String filterFrom) {
        this.mContext = mContext;
        this.mFilterEffectListener = mFilterEffectListener;
        this.mPairList = mPairList;
        this.mBitmap = mBitmap;
        this.FilterFrom=filterFrom;

        sharedPreferences = this.mContext.getSharedPreferences("PHOTO_PLAY", 0);
    }

    @NonNull
    @Override
    public FilterEffectAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_imageview,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Pair<GPUImageFilter, String> filter = mPairList.get(position);
        // A fresh GPUImage renders a filtered copy of mBitmap on every bind. That copy is shown
        // only when the name matches neither NONE nor MANAGE.
        GPUImage gpuImage = new GPUImage(mContext);
        gpuImage.setImage(mBitmap);
        gpuImage.setFilter(filter.first);
        bitmap = gpuImage.getBitmapWithFilterApplied();

        // Substring matching: any name containing NONE or MANAGE shows the asset image and the
        // fixed label.
        if (filter.second.contains("NONE")){
            Bitmap bm = getBitmapFromAsset(holder.itemView.getContext(), "none.jpg");
            holder.mIMageView.setImageBitmap(bm);
            holder.mTxtFilterName.setText("NONE");
        }else if (filter.second.contains("MANAGE")){
            Bitmap bm = getBitmapFromAsset(holder.itemView.getContext(), "ic_manage.png");
            holder.mIMageView.setImageBitmap(bm);
            holder.mTxtFilterName.setText("MANAGE");
        } else {
            holder.mIMageView.setImageBitmap(bitmap);
            holder.mTxtFilterName.setText(filter.second);
        }

        // Example: when Constants.selectedFilter is 0, row 0 has image_border_selected and #FBE870
        // text, and every other row has image_border_black and white text.
        if (position == Constants.selectedFilter) {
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

    class ViewHolder extends RecyclerView.ViewHolder{

        ImageView mIMageView;
        TextView mTxtFilterName;

        ViewHolder(View view) {
            super(view);
            mIMageView = view.findViewById(R.id.imgFilterView);
            mTxtFilterName = view.findViewById(R.id.txtFilterName);

            mIMageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Set before notifyDataSetChanged so that the rebind highlights the tapped row
                    // and clears the previous one.
                    Constants.selectedFilter=getLayoutPosition();

                    // This list has no premium badge, so the premium argument is always false; the
                    // fourth argument is the tapped position.
                    mFilterEffectListener.onFilterEffectSelected(mPairList.get(getAdapterPosition()).first,
                            mPairList.get(getAdapterPosition()).second, FilterFrom,getLayoutPosition(),false);
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Opens and decodes the named asset; an IOException is printed and null returned, and an
     * undecodable stream also gives null.
     */
    private Bitmap getBitmapFromAsset(Context context, String strName) {
        AssetManager assetManager = context.getAssets();
        InputStream istr;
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

}

/*
 * Lists filters as thumbnails by applying each row's GPUImage filter to the supplied source
 * bitmap, except for rows named NONE or MANAGE, which show bundled asset images instead. Each
 * ManageFilters entry supplies the filter, name, premium flag and enabled flag. The highlighted
 * row is the one whose position equals the static Constants.selectedBWFilter. A tap updates that
 * field, reports the filter, name, position and premium state to the FilterEffectListener together
 * with the FilterFrom tag from the constructor, then redraws every row. The purchase state is read
 * from the "PHOTO_PLAY" preferences on each bind.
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
import com.ralvalin.wooho.photoplay.library.FilterEffectListener;
import com.ralvalin.wooho.photoplay.library.ManageFilters;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;

public class FilterBWEffectAdapter extends RecyclerView.Adapter<FilterBWEffectAdapter.ViewHolder> {

    private List<ManageFilters> mPairList = new ArrayList<>();
    Context mContext;
    private FilterEffectListener mFilterEffectListener;
    /**
     * mBitmap is the source image that every thumbnail is rendered from; bitmap holds only the
     * most recent rendered thumbnail and is overwritten on each bind.
     */
    Bitmap mBitmap, bitmap;
    /**
     * Passed unchanged to the listener on every tap, so the receiver can tell which list the
     * selection came from.
     */
    String FilterFrom;
    boolean isPurchasedAll;
    SharedPreferences sharedPreferences;

    public FilterBWEffectAdapter(Context mContext, FilterEffectListener mFilterEffectListener, List<ManageFilters> mPairList, Bitmap mBitmap, String filterFrom) {
        this.mContext = mContext;
        this.mFilterEffectListener = mFilterEffectListener;
        this.mPairList = mPairList;
        this.mBitmap = mBitmap;
        this.FilterFrom = filterFrom;

        sharedPreferences = this.mContext.getSharedPreferences("PHOTO_PLAY", 0);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_imageview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ManageFilters filter = mPairList.get(position);
        // A new GPUImage is built and a filtered copy of mBitmap is rendered on every bind, even
        // for NONE and MANAGE rows. The rendered copy is displayed only in the final else branch.
        GPUImage gpuImage = new GPUImage(mContext);
        gpuImage.setImage(mBitmap);
        gpuImage.setFilter(filter.getFilter());
        bitmap = gpuImage.getBitmapWithFilterApplied();

        // Matching is by substring, so any name that contains NONE or MANAGE takes an asset
        // branch, not just an exact match.
        if (filter.getmName().contains("NONE")) {
            Bitmap bm = getBitmapFromAsset(holder.itemView.getContext(), "none.jpg");
            holder.mIMageView.setImageBitmap(bm);
            holder.mTxtFilterName.setText("NONE");
        } else if (filter.getmName().contains("MANAGE")) {
            Bitmap bm = getBitmapFromAsset(holder.itemView.getContext(), "ic_manage.png");
            holder.mIMageView.setImageBitmap(bm);
            holder.mTxtFilterName.setText("MANAGE");
        } else {
            holder.mIMageView.setImageBitmap(bitmap);
            holder.mTxtFilterName.setText(filter.getmName());
        }

        // Read again on every bind; the click handler below uses this field, so it holds the value
        // from the last bound row.
        isPurchasedAll = sharedPreferences.getBoolean("IS_PURCHASED_ALL", false);

        if (!isPurchasedAll) {
            if (filter.getPremium()) {
                holder.mPremium.setVisibility(View.VISIBLE);
            } else {
                holder.mPremium.setVisibility(View.GONE);
            }
        }

        // Example: after a tap on row 3, selectedBWFilter is 3, so row 3 gets
        // image_border_selected and #FBE870 text while the earlier selection goes back to
        // image_border_black and white.
        if (position == Constants.selectedBWFilter) {
            holder.mIMageView.setBackgroundResource(R.drawable.image_border_selected);
            holder.mTxtFilterName.setTextColor(Color.parseColor("#FBE870"));
        } else {
            holder.mIMageView.setBackgroundResource(R.drawable.image_border_black);
            holder.mTxtFilterName.setTextColor(Color.parseColor("#FFFFFF"));
        }

        // A filter switched off in ManageActivity keeps its slot but hides all its views.
        if (!filter.getEnabled()) {
            holder.mIMageView.setVisibility(View.GONE);
            holder.mTxtFilterName.setVisibility(View.GONE);
            holder.mPremium.setVisibility(View.GONE);
        } else {
            // The premium badge is left as the purchase check above set it.
            holder.mIMageView.setVisibility(View.VISIBLE);
            holder.mTxtFilterName.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mPairList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mIMageView;
        TextView mTxtFilterName;
        ImageView mPremium;

        ViewHolder(View view) {
            super(view);
            mIMageView = view.findViewById(R.id.imgFilterView);
            mPremium = view.findViewById(R.id.premium);
            mTxtFilterName = view.findViewById(R.id.txtFilterName);

            mIMageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored before notifyDataSetChanged runs, so that the rebind highlights the
                    // tapped row.
                    Constants.selectedBWFilter = getLayoutPosition();
                    // When everything is purchased, the premium argument is forced to false; the
                    // fourth argument is the tapped row's position.
                    if(!isPurchasedAll) {
                        mFilterEffectListener.onFilterEffectSelected(mPairList.get(getAdapterPosition()).getFilter(),
                                mPairList.get(getAdapterPosition()).getmName(), FilterFrom, getLayoutPosition(),
                                mPairList.get(getAdapterPosition()).getPremium());
                    }
                    else {
                        mFilterEffectListener.onFilterEffectSelected(mPairList.get(getAdapterPosition()).getFilter(),
                                mPairList.get(getAdapterPosition()).getmName(), FilterFrom, getLayoutPosition(),
                                false);
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Decodes the named asset file, printing the trace and returning null if it cannot be opened;
     * a null also results when the stream cannot be decoded.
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

/*
 * Binds a list of ManageFilters to rows. Each bind renders a preview by running the row's filter
 * over mBitmap with a new GPUImage and swaps in an asset picture for the NONE and MANAGE entries.
 * It then sets the premium badge from the PHOTO_PLAY preferences, draws the selected row's border
 * and hides disabled rows. A tap records the position in Constants.selectedBasicFilter, reports
 * the filter through FilterMEffectListener and rebinds every row so the highlight moves.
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
import com.ralvalin.wooho.photoplay.library.ManageFilters;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * The basic filters' list: previews rendered from mBitmap with each row's filter, as in
 * FilterDTEffectAdapter. The selection lives in the static Constants.selectedBasicFilter.
 */
public class FilterMEffectAdapter extends RecyclerView.Adapter<FilterMEffectAdapter.ViewHolder> {

    /**
     * The constructor replaces this with the caller's list and keeps it by reference, so later
     * changes to that list show after a notify.
     */
    private List<ManageFilters> mPairList = new ArrayList<>();
    Context mContext;
    private FilterMEffectListener mFilterMEffectListener;
    /**
     * mBitmap is the source picture for every preview; bitmap holds the latest rendered preview
     * and each bind overwrites it.
     */
    Bitmap mBitmap, bitmap;
    /**
     * Handed back unchanged with every selection.
     */
    String FilterFrom;
    /**
     * Refreshed from preferences on each bind; the click handler reads whatever value the latest
     * bind left here.
     */
    boolean isPurchasedAll;
    SharedPreferences sharedPreferences;

    /**
     * isPremium is true only while the filter is premium and not everything is purchased.
     */
    public interface FilterMEffectListener {
        void onFilterMEffectSelected(GPUImageFilter filter, String name, String filterFrom, int position, boolean isPremium);
    }

    public FilterMEffectAdapter(Context mContext, FilterMEffectListener mFilterMEffectListener, List<ManageFilters> mPairList, Bitmap mBitmap, String filterFrom) {
        this.mContext = mContext;
        this.mFilterMEffectListener = mFilterMEffectListener;
        this.mPairList = mPairList;
        this.mBitmap = mBitmap;
        this.FilterFrom = filterFrom;

        // Mode 0 is MODE_PRIVATE.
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
        // Each bind builds a GPUImage and renders offscreen, so every row that comes into view
        // costs one filter pass.
        GPUImage gpuImage = new GPUImage(mContext);
        gpuImage.setImage(mBitmap);
        gpuImage.setFilter(filter.getFilter());
        bitmap = gpuImage.getBitmapWithFilterApplied();

        // The test is contains, not equals, so any name holding NONE or MANAGE gets the asset
        // picture and a fixed label instead of the rendered preview.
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

        // Read again on every bind, so a purchase saved to preferences takes effect at the next
        // bind.
        isPurchasedAll = sharedPreferences.getBoolean("IS_PURCHASED_ALL", false);

        if (!isPurchasedAll) {
            if (filter.getPremium()) {
                holder.mPremium.setVisibility(View.VISIBLE);
            } else {
                holder.mPremium.setVisibility(View.GONE);
            }
        }

        // The test compares positions, so the highlight stays on a position rather than following
        // a particular filter.
        if (position == Constants.selectedBasicFilter) {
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
            // mPremium is not made visible here; the purchase check above decides whether it
            // shows.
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
                    // The position is stored before the callback runs, so the listener already
                    // sees the new selection in Constants.selectedBasicFilter.
                    Constants.selectedBasicFilter = getLayoutPosition();
                    ManageFilters filter = mPairList.get(getAdapterPosition());
                    mFilterMEffectListener.onFilterMEffectSelected(filter.getFilter(), filter.getmName(), FilterFrom,
                            getLayoutPosition(), filter.getPremium() && !isPurchasedAll);
                    // Rebinds every row so the old border clears, which also renders every visible
                    // preview again.
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Returns null if the asset cannot be opened. The exception is only printed.
     */
    private Bitmap getBitmapFromAsset(Context context, String strName) {
        AssetManager assetManager = context.getAssets();
        InputStream istr;
        Bitmap bitmap = null;

        try {
            // Opens the file by name from the app's assets folder.
            istr = assetManager.open(strName);
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}

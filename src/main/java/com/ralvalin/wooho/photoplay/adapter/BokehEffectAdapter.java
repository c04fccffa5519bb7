/*
 * Shows bokeh overlays in a RecyclerView, one row per Overlays entry, each row with an image
 * loaded from the app's assets, a name and an optional premium badge. onBindViewHolder uses each
 * entry's path to pick the asset and label, and highlights the row whose position equals the
 * shared static Constants.selectedBokeh. A tap on a row's image stores its position in that static
 * field, redraws every row, and then passes the overlay path, the tag "BOKEH" and a premium flag
 * to the BokehEffectListener given by the caller. The purchase flag comes from the "PHOTO_PLAY"
 * preferences and is read again on each bind.
 */
package com.ralvalin.wooho.photoplay.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvalin.wooho.photoplay.R;
import com.ralvalin.wooho.photoplay.library.Constants;
import com.ralvalin.wooho.photoplay.library.Overlays;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class BokehEffectAdapter extends RecyclerView.Adapter<BokehEffectAdapter.ViewHolder> {

    Context mContext;
    private BokehEffectListener mBokehEffectListener;
    private ArrayList<Overlays> imagePaths = new ArrayList<>();
    /**
     * Set from preferences on each bind, so a click reads whatever value the most recent bind of
     * any row read.
     */
    boolean isPurchasedAll;
    SharedPreferences sharedPreferences;

    public BokehEffectAdapter(Context mContext, BokehEffectListener mBokehEffectListener, ArrayList<Overlays> imagePaths) {
        this.mContext = mContext;
        this.mBokehEffectListener = mBokehEffectListener;
        this.imagePaths = imagePaths;
        // Mode 0 is Context.MODE_PRIVATE; the filter adapters here open the same "PHOTO_PLAY" file
        // and read the same IS_PURCHASED_ALL key.
        sharedPreferences = this.mContext.getSharedPreferences("PHOTO_PLAY", 0);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_imageview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Disabled entries still count in getItemCount and keep their slot, but all three of their
        // views are hidden.
        if (imagePaths.get(position).isEnabled()) {
            holder.mIMageView.setVisibility(View.VISIBLE);
            holder.mTxtFilterName.setVisibility(View.VISIBLE);

            // The path also serves as the asset name; paths containing "none.jpg" or
            // "ic_manage.png" get the fixed labels NONE and MANAGE instead of the overlay name.
            Uri uri = Uri.parse(imagePaths.get(position).getPath());
            if (uri.toString().contains("none.jpg")) {
                Bitmap bm = getBitmapFromAsset(holder.itemView.getContext(), "none.jpg");
                holder.mIMageView.setImageBitmap(bm);
                holder.mTxtFilterName.setText("NONE");
            } else if (uri.toString().contains("ic_manage.png")) {
                Bitmap bm = getBitmapFromAsset(holder.itemView.getContext(), "ic_manage.png");
                holder.mIMageView.setImageBitmap(bm);
                holder.mTxtFilterName.setText("MANAGE");
            } else {
                // If the asset can't be opened, getBitmapFromAsset returns null and the ImageView
                // shows no image.
                Bitmap bm = getBitmapFromAsset(holder.itemView.getContext(), uri.toString());
                holder.mIMageView.setImageBitmap(bm);
                holder.mTxtFilterName.setText(imagePaths.get(position).getName());
            }

            isPurchasedAll = sharedPreferences.getBoolean("IS_PURCHASED_ALL", false);

            if (!isPurchasedAll) {
                if (imagePaths.get(position).getPremium()) {
                    holder.mPremium.setVisibility(View.VISIBLE);
                } else {
                    holder.mPremium.setVisibility(View.GONE);
                }
            }

            // Example: with Constants.selectedBokeh = 2, only row 2 gets image_border_selected and
            // #FBE870 text, and every other enabled row gets image_border and white text.
            if (position == Constants.selectedBokeh) {
                holder.mIMageView.setBackgroundResource(R.drawable.image_border_selected);
                holder.mTxtFilterName.setTextColor(Color.parseColor("#FBE870"));
            } else {
                holder.mIMageView.setBackgroundResource(R.drawable.image_border);
                holder.mTxtFilterName.setTextColor(Color.parseColor("#FFFFFF"));
            }
        } else {
            holder.mIMageView.setVisibility(View.GONE);
            holder.mTxtFilterName.setVisibility(View.GONE);
            holder.mPremium.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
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
                    // The position is stored before notifyDataSetChanged so that the rebind moves
                    // the highlight from the old row to the tapped one.
                    Constants.selectedBokeh = getLayoutPosition();
                    notifyDataSetChanged();

                    // When everything is purchased, the listener is always told the overlay is not
                    // premium; otherwise it receives the entry's own flag.
                    if(!isPurchasedAll) {
                        mBokehEffectListener.onBokehEffectSelected(imagePaths.get(getLayoutPosition()).getPath(),
                                "BOKEH",imagePaths.get(getLayoutPosition()).getPremium());
                    }
                    else {
                        mBokehEffectListener.onBokehEffectSelected(imagePaths.get(getLayoutPosition()).getPath(),
                                "BOKEH",false);
                    }
                }
            });
        }
    }

    /**
     * Opens the named file from the app assets and decodes it. On an IOException it prints the
     * trace and returns null, and it can also return null when BitmapFactory cannot decode the
     * stream.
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

    /**
     * effectName receives the overlay path, effectFrom receives the source tag (always "BOKEH"
     * from this adapter), and isPremium says whether the choice counts as premium.
     */
    public interface BokehEffectListener {
        void onBokehEffectSelected( String effectName,String effectFrom,boolean isPremium);
    }

}

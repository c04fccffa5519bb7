/*
 * Lists texture overlays from the caller's Overlays list and reports the tapped overlay path to a
 * TextureEffectListener; each row shows an asset image, a name and a premium badge. Each entry's
 * path picks the picture: paths containing "none.jpg" or "ic_manage.png" map to fixed assets with
 * fixed labels, and any other path is opened directly as an asset name. Selection is kept in the
 * static Constants.selectedTexture, which a tap writes before rebinding all rows and calling the
 * listener. Entries that are not enabled keep their slot in the list but have their views hidden.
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

public class TextureEffectAdapter extends RecyclerView.Adapter<TextureEffectAdapter.ViewHolder> {
    /**
     * Set from preferences on each bind and read later by the click handler.
     */
    boolean isPurchasedAll;
    SharedPreferences sharedPreferences;
    /**
     * Replaced by the caller's list in the constructor; the adapter shares that list rather than
     * copying it.
     */
    private ArrayList<Overlays> imagePaths = new ArrayList<>();
    private TextureEffectListener mTextureEffectListener;
    Context mContext;

    public TextureEffectAdapter(Context pContext,
                                TextureEffectListener textureEffectListener, ArrayList<Overlays> imageUris) {
        mContext = pContext;
        mTextureEffectListener = textureEffectListener;
        imagePaths = imageUris;
        // Mode 0 is Context.MODE_PRIVATE; IS_PURCHASED_ALL is read from this store on every bind.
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
        // The path is parsed as a Uri only to be turned back into a string, so the asset lookup
        // below uses the path text as given, relative to the assets folder.
        Uri mUri = Uri.parse(imagePaths.get(position).getPath());

        // Substring match: any path containing "none.jpg" shows the NONE asset, whatever folder it
        // sits in.
        if (mUri.toString().contains("none.jpg")) {
            Bitmap mBitmap = getBitmapFromAsset(holder.itemView.getContext(), "none.jpg");
            holder.mIMageView.setImageBitmap(mBitmap);
            holder.mTxtFilterName.setText("NONE");
        } else if (mUri.toString().contains("ic_manage.png")) {
            Bitmap mBitmap = getBitmapFromAsset(holder.itemView.getContext(), "ic_manage.png");
            holder.mIMageView.setImageBitmap(mBitmap);
            holder.mTxtFilterName.setText("MANAGE");
        } else {
            // For ordinary entries the stored path must name a file inside the APK assets; a
            // missing one yields a null bitmap and an empty image.
            Bitmap mBitmap = getBitmapFromAsset(holder.itemView.getContext(), mUri.toString());
            holder.mIMageView.setImageBitmap(mBitmap);
            holder.mTxtFilterName.setText(imagePaths.get(position).getName());
        }
        isPurchasedAll = sharedPreferences.getBoolean("IS_PURCHASED_ALL", false);
        if (!isPurchasedAll) {
            if (imagePaths.get(position).getPremium()) {
                holder.mPremium.setVisibility(View.VISIBLE);
            } else
                holder.mPremium.setVisibility(View.GONE);
        }
        // Same highlight rule as the filter list, but unselected rows use image_border; for
        // example, with selectedTexture at 0 only row 0 gets the yellow label.
        if (position == Constants.selectedTexture) {
            holder.mIMageView.setBackgroundResource(R.drawable.image_border_selected);
            holder.mTxtFilterName.setTextColor(Color.parseColor("#FBE870"));
        } else {
            holder.mIMageView.setBackgroundResource(R.drawable.image_border);
            holder.mTxtFilterName.setTextColor(Color.parseColor("#FFFFFF"));
        }
        // A disabled entry still counts in getItemCount, so positions and the static selection
        // index stay aligned with the list; only its image, label and badge are hidden. Both
        // branches set visibility, so a recycled holder is restored correctly.
        if (imagePaths.get(position).isEnabled()) {
            holder.mIMageView.setVisibility(View.VISIBLE);
            holder.mTxtFilterName.setVisibility(View.VISIBLE);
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
                    // The static index and the rebind come before the callback, so the listener
                    // runs with the new selection already recorded.
                    Constants.selectedTexture = getLayoutPosition();
                    notifyDataSetChanged();
                    // Every tap reports the type as the fixed string "LIGHT". The paid flag
                    // follows the entry's premium value unless the full purchase was seen on the
                    // last bind, in which case it is false.
                    if (!isPurchasedAll)
                        mTextureEffectListener.onTextureEffectSelected(imagePaths.get(getLayoutPosition()).getPath(), "LIGHT", imagePaths.get(getLayoutPosition()).getPremium());
                    else
                        mTextureEffectListener.onTextureEffectSelected(imagePaths.get(getLayoutPosition()).getPath(), "LIGHT", false);
                }
            });

        }
    }

    public interface TextureEffectListener {

        /**
         * overlayName is the entry's stored path, not its display name.
         */
        void onTextureEffectSelected(String overlayName, String type, boolean isPaid);
    }

}

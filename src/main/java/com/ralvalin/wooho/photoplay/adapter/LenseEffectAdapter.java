/*
 * Shows overlay entries supplied by the caller as thumbnails for the lens effect picker, marking
 * premium entries and the selected one. Each bind decodes the entry's asset, using fixed labels
 * for the none and manage placeholders. It also re-reads the purchase flag from the "PHOTO_PLAY"
 * shared preferences and hides rows whose entry is disabled. A tap on a thumbnail records its
 * position in the static Constants.selectedLense and rebinds all rows. It then reports the entry's
 * path to the LenseEffectListener, with the premium flag forced to false once everything is
 * purchased.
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

public class LenseEffectAdapter extends RecyclerView.Adapter<LenseEffectAdapter.ViewHolder> {

	Context mContext;
	/**
	 * The constructor replaces this with the caller's list reference, so the adapter and the
	 * caller share one list, and changes the caller makes appear on the next bind.
	 */
	private ArrayList<Overlays> imagePaths = new ArrayList<>();
	private LenseEffectListener mLenseEffectListener;
	SharedPreferences sharedPreferences;
	/**
	 * This flag is set on each bind and read by the click handler, so a click uses the value
	 * loaded by the most recent bind.
	 */
	boolean isPurchasedAll;

	public interface LenseEffectListener {
		void onLenseEffectSelected(String imageName, String type, boolean isPremium);
	}

	class ViewHolder extends RecyclerView.ViewHolder {

		ImageView mIMageView,mPremium;
		TextView mTxtFilterName;

		ViewHolder(View itemView) {
			super(itemView);

			mIMageView = itemView.findViewById(R.id.imgFilterView);
			mPremium = itemView.findViewById(R.id.premium);

			mTxtFilterName = itemView.findViewById(R.id.txtFilterName);

			mIMageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Constants.selectedLense = getLayoutPosition();

					notifyDataSetChanged();

					// While not everything is purchased, the listener receives the entry's own
					// premium flag. After a full purchase it receives false, so no entry is
					// reported as premium.
					if (!isPurchasedAll) {
						mLenseEffectListener.onLenseEffectSelected(imagePaths.get(
								getLayoutPosition()).getPath(), "LIGHT",imagePaths.get(getLayoutPosition()).getPremium());
					} else {
						mLenseEffectListener.onLenseEffectSelected(imagePaths.get(
								getLayoutPosition()).getPath(), "LIGHT",false);
					}
				}
			});
		}
	}

	public LenseEffectAdapter(Context context, LenseEffectListener filterListener, ArrayList<Overlays> imagePpaths) {
		mContext = context;
		this.mLenseEffectListener = filterListener;
		this.imagePaths = imagePpaths;
		// The purchase flag is read from this "PHOTO_PLAY" preferences file under the key
		// "IS_PURCHASED_ALL", which defaults to false.
		sharedPreferences = mContext.getSharedPreferences("PHOTO_PLAY", Context.MODE_PRIVATE);
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_imageview, parent, false);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		// Placeholder entries are recognised by a substring of their path, checked in this order.
		// Any path containing "none.jpg" shows the bundled "none.jpg" labelled NONE, and any path
		// containing "ic_manage.png" shows that icon labelled MANAGE.
		Uri picUri=Uri.parse(imagePaths.get(position).getPath());
		if (picUri.toString().contains("none.jpg")) {
			Bitmap bitmap = getBitmapFromAsset(holder.itemView.getContext(), "none.jpg");
			holder.mIMageView.setImageBitmap(bitmap);
			holder.mTxtFilterName.setText("NONE");
	}else if (picUri.toString().contains("ic_manage.png")) {
			Bitmap bitmap = getBitmapFromAsset(holder.itemView.getContext(), "ic_manage.png");
			holder.mIMageView.setImageBitmap(bitmap);
			holder.mTxtFilterName.setText("MANAGE");
		}else {
			// Any other path is used as an asset path; after the Uri round trip the string reaches
			// getBitmapFromAsset as before.
			Bitmap bitmap = getBitmapFromAsset(holder.itemView.getContext(), picUri.toString());
			holder.mIMageView.setImageBitmap(bitmap);
			holder.mTxtFilterName.setText(imagePaths.get(position).getName());
		}
		isPurchasedAll = sharedPreferences.getBoolean("IS_PURCHASED_ALL", false);
		// The premium badge is only shown or hidden here while not everything has been purchased.
		if (!isPurchasedAll) {
			if (imagePaths.get(position).getPremium()) {
				holder.mPremium.setVisibility(View.VISIBLE);
			}else{
				holder.mPremium.setVisibility(View.GONE);
			}
		}
		if (position == Constants.selectedLense) {
			holder.mIMageView.setBackgroundResource(R.drawable.image_border_selected);
			holder.mTxtFilterName.setTextColor(Color.parseColor("#FBE870"));
		} else {
			holder.mIMageView.setBackgroundResource(R.drawable.image_border);
			holder.mTxtFilterName.setTextColor(Color.parseColor("#FFFFFF"));

		}
		// A disabled entry keeps its row but hides the image, label and badge. Adapter positions
		// therefore still equal list indices for the selection check and the click handler.
		if (imagePaths.get(position).isEnabled()) {
			holder.mIMageView.setVisibility(View.VISIBLE);
			holder.mTxtFilterName.setVisibility(View.VISIBLE);
		}else{
			holder.mIMageView.setVisibility(View.GONE);
			holder.mTxtFilterName.setVisibility(View.GONE);
			holder.mPremium.setVisibility(View.GONE);
		}
	}

	@Override
	public int getItemCount() {
		return imagePaths.size();
	}


	/**
	 * Opens strName relative to the assets folder. On an IOException it prints the trace and
	 * returns null, which leaves the thumbnail empty.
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
			return null;
		}

		return bitmap;
	}

}

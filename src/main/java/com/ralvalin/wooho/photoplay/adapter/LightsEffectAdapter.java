/*
 * Shows overlay entries supplied by the caller as thumbnails for the light effect picker, with
 * premium badges and a highlight for the selected row. Binding decodes each entry from the assets,
 * mapping paths containing "none.jpg" or "ic_manage.png" to fixed NONE and MANAGE rows. It reloads
 * the purchase flag from the "PHOTO_PLAY" preferences and collapses disabled entries. A tap on a
 * thumbnail stores the position in the static Constants.selectedLight and rebinds every row. It
 * then sends the path, the type "LIGHT" and the premium flag (false after a full purchase) to the
 * LightEffectListener.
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

public class LightsEffectAdapter extends RecyclerView.Adapter<LightsEffectAdapter.ViewHolder> {

	Context mContext;
	/**
	 * The constructor replaces this with the caller's list reference, so the caller's later
	 * changes are shown on the next bind.
	 */
	private ArrayList<Overlays> imagePaths = new ArrayList<>();

	private LightEffectListener mLightEffectListener;
	SharedPreferences sharedPreferences;
	/**
	 * This flag is refreshed from preferences on every bind. The click handler reads whatever the
	 * latest bind stored.
	 */
	boolean isPurchasedAll;

	public interface LightEffectListener {
		void onLightEffectSelected(String imageName, String type, boolean isPremium);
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
					// Because the index is a shared static field, it stays set while the process
					// runs. The full rebind lets onBindViewHolder move the highlight from the old
					// row to the tapped one.
					Constants.selectedLight = getLayoutPosition();

					notifyDataSetChanged();

					// For example, with nothing purchased, tapping a premium entry reports true,
					// and after a full purchase the same tap reports false.
					if (!isPurchasedAll) {
						mLightEffectListener.onLightEffectSelected(imagePaths.get(
								getLayoutPosition()).getPath(), "LIGHT",imagePaths.get(getLayoutPosition()).getPremium());
					} else {
						mLightEffectListener.onLightEffectSelected(imagePaths.get(
								getLayoutPosition()).getPath(), "LIGHT",false);
					}
				}
			});
		}
	}

	public LightsEffectAdapter(Context context, LightEffectListener filterListener,ArrayList<Overlays> imagePpaths) {
		mContext = context;
		this.mLightEffectListener = filterListener;
		// The purchase state lives in the private "PHOTO_PLAY" preferences file under
		// "IS_PURCHASED_ALL".
		sharedPreferences = mContext.getSharedPreferences("PHOTO_PLAY", Context.MODE_PRIVATE);
		this.imagePaths = imagePpaths;
	}

	@NonNull
	@Override
	public LightsEffectAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_imageview, parent, false);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(@NonNull LightsEffectAdapter.ViewHolder holder, int position) {
	Uri picUri=Uri.parse(imagePaths.get(position).getPath());
		// Matching uses contains, so a path such as "lights/none.jpg" still loads the bundled
		// "none.jpg" and is labelled NONE. The none check runs before the manage check.
		if (picUri.toString().contains("none.jpg")) {
			Bitmap bitmap = getBitmapFromAsset(holder.itemView.getContext(), "none.jpg");
			holder.mIMageView.setImageBitmap(bitmap);
			holder.mTxtFilterName.setText("NONE");
		}else if (picUri.toString().contains("ic_manage.png")) {
			Bitmap bitmap = getBitmapFromAsset(holder.itemView.getContext(), "ic_manage.png");
			holder.mIMageView.setImageBitmap(bitmap);
			holder.mTxtFilterName.setText("MANAGE");
		}else {
			// Ordinary entries decode their own path from the assets and show the entry's name.
			Bitmap bitmap = getBitmapFromAsset(holder.itemView.getContext(), picUri.toString());
			holder.mIMageView.setImageBitmap(bitmap);
			holder.mTxtFilterName.setText(imagePaths.get(position).getName());
		}
		isPurchasedAll = sharedPreferences.getBoolean("IS_PURCHASED_ALL", false);
		// When everything is purchased, this block is skipped and the badge visibility is left as
		// it was.
		if (!isPurchasedAll) {
			if (imagePaths.get(position).getPremium()) {
				holder.mPremium.setVisibility(View.VISIBLE);
			}else{
				holder.mPremium.setVisibility(View.GONE);
			}
		}
		// The matching row gets the selected border and yellow label. All others are reset, which
		// also clears styling left on a recycled holder.
		if (position == Constants.selectedLight) {
			holder.mIMageView.setBackgroundResource(R.drawable.image_border_selected);
			holder.mTxtFilterName.setTextColor(Color.parseColor("#FBE870"));
		} else {
			holder.mIMageView.setBackgroundResource(R.drawable.image_border);
			holder.mTxtFilterName.setTextColor(Color.parseColor("#FFFFFF"));

		}
		// Disabled entries keep their row but hide the image, label and badge, so positions still
		// match list indices.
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

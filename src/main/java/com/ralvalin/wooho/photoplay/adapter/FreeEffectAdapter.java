/*
 * Supplies a RecyclerView with four fixed effect entries, each a display label paired with an
 * asset path, built once by setupFilters in the constructor. Each row decodes its thumbnail from
 * the app assets when bound and is highlighted when its position equals the static
 * Constants.selectedFree. A tap on the image or on the row stores the tapped position there,
 * rebinds every row so only that row stays highlighted, and passes the entry's asset path to the
 * FreeEffectListener.
 */
package com.ralvalin.wooho.photoplay.adapter;

import android.content.Context;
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

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FreeEffectAdapter extends RecyclerView.Adapter<FreeEffectAdapter.ViewHolder> {

	Context mContext;
	/**
	 * Each pair holds the label shown under the thumbnail (first) and the asset path that is
	 * decoded for the preview and sent to the listener (second); adapter positions index straight
	 * into this list.
	 */
	private List<Pair<String, String>> mPairList = new ArrayList<>();
	private FreeEffectListener mFreeEffectListener;

	public interface FreeEffectListener {
		void onFreeEffectSelected(String imageName);
	}

	/**
	 * The image and the whole row share the same click handling, so a tap anywhere on the row
	 * selects it.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {

		ImageView mIMageView;
		TextView mTxtFilterName;

		ViewHolder(View itemView) {
			super(itemView);

			mIMageView = itemView.findViewById(R.id.imgFilterView);
			mTxtFilterName = itemView.findViewById(R.id.txtFilterName);

			mIMageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// notifyDataSetChanged rebinds every row, and onBindViewHolder compares each
					// position with this stored index. For example, tapping row 2 after row 0
					// repaints row 0 white and row 2 in the highlight color.
					Constants.selectedFree = getLayoutPosition();
					notifyDataSetChanged();
					mFreeEffectListener.onFreeEffectSelected(mPairList.get(getLayoutPosition()).second);
				}
			});
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Constants.selectedFree = getLayoutPosition();
					notifyDataSetChanged();
					mFreeEffectListener.onFreeEffectSelected(mPairList.get(getLayoutPosition()).second);
				}
			});
		}
	}

	public FreeEffectAdapter(Context context, FreeEffectListener filterListener) {
		mContext = context;
		mFreeEffectListener = filterListener;
		// The list must be filled before the RecyclerView first calls getItemCount, so it is built
		// during construction.
		setupFilters();
	}

	@NonNull
	@Override
	public FreeEffectAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_imageview, parent, false);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(@NonNull FreeEffectAdapter.ViewHolder holder, int position) {
		Pair<String, String> pair = mPairList.get(position);
		// The asset is decoded again on every bind, on the thread that binds. A missing asset
		// gives null, and the ImageView then shows no image.
		Bitmap bitmap = getBitmapFromAsset(holder.itemView.getContext(), pair.second);
		holder.mIMageView.setImageBitmap(bitmap);
		holder.mTxtFilterName.setText(pair.first);
		// Only the row whose position matches the shared selection index gets the selected border
		// and the yellow label. Every other row is reset to the plain border and white text, which
		// clears any styling left on a recycled holder.
		if (position == Constants.selectedFree) {
			holder.mIMageView.setBackgroundResource(R.drawable.image_border_selected);
			holder.mTxtFilterName.setTextColor(Color.parseColor("#FBE870"));
		} else {
			holder.mIMageView.setBackgroundResource(R.drawable.image_border);
			holder.mTxtFilterName.setTextColor(Color.parseColor("#FFFFFF"));

		}
	}

	@Override
	public int getItemCount() {
		return mPairList.size();
	}


	private Bitmap getBitmapFromAsset(Context context, String strName) {
		AssetManager assetManager = context.getAssets();

		InputStream istr;
		Bitmap bitmap = null;
		try {
			// strName is a path relative to the assets folder, such as "free/new_1.jpg". An
			// IOException from open or close prints the trace and returns null.
			istr = assetManager.open(strName);
			bitmap = BitmapFactory.decodeStream(istr);
			istr.close();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

		return bitmap;
	}

	/**
	 * The order of these calls fixes the positions: "Free 1" is 0 and "DS007" is 3. These are the
	 * indices compared against Constants.selectedFree.
	 */
	private void setupFilters() {
		mPairList.add(new Pair("Free 1", "free/new_1.jpg"));
		mPairList.add(new Pair("Free 2", "free/new_2.jpg"));
		mPairList.add(new Pair("DS006", "free/ds006.jpg"));
		mPairList.add(new Pair("DS007", "free/ds007.jpg"));
	}
}

/*
 * Lists filters where each row previews one filter applied to a shared source bitmap and offers a
 * check box to enable or disable it. Every bind renders the preview with GPUImage and sets the
 * filter name and stored enabled state. Each check change goes to the FilterManageCheckListener
 * with the row position.
 */
package com.ralvalin.wooho.photoplay.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvalin.wooho.photoplay.R;
import com.ralvalin.wooho.photoplay.library.ManageFilters;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;

public class ManageFilterEffectAdapter extends RecyclerView.Adapter<ManageFilterEffectAdapter.ViewHolder> {

	Context mContext;
	String FilterFrom;
	/**
	 * The constructor replaces this with the caller's list, so the adapter and the caller share
	 * the same ManageFilters objects.
	 */
	ArrayList<ManageFilters> mListFilters = new ArrayList<>();
	private FilterManageCheckListener mManageCheckListener;
	/**
	 * mBitmap is the source image shared by all rows. bitmap only holds the preview of the most
	 * recently bound row.
	 */
	Bitmap bitmap, mBitmap;

	public interface FilterManageCheckListener {
		void onFilterManageCheckChanged(int pos,boolean status);
	}

	class ViewHolder extends RecyclerView.ViewHolder {

		ImageView mIMageView;
		CheckBox mCheckBox;
		TextView mTxtFilterName;

		ViewHolder(View itemView) {
			super(itemView);

			mIMageView = itemView.findViewById(R.id.image);
			mCheckBox = itemView.findViewById(R.id.checkBox);
			mTxtFilterName = itemView.findViewById(R.id.name);

			mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// This also fires when onBindViewHolder calls setChecked and the box's state
					// changes. In that case it reports the stored value for the newly bound
					// position.
					mManageCheckListener.onFilterManageCheckChanged(getLayoutPosition(),isChecked);
				}
			});

			// The empty listener makes the image clickable, so taps on the preview do nothing.
			mIMageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				}
			});
		}
	}

	public ManageFilterEffectAdapter(Context context, FilterManageCheckListener manageCheckListener,
									 ArrayList<ManageFilters> listFilters, Bitmap bitmap, String filterFrom) {
		mContext = context;
		mListFilters = listFilters;
		mBitmap = bitmap;
		FilterFrom = filterFrom;
		this.mManageCheckListener = manageCheckListener;
	}

	@NonNull
	@Override
	public ManageFilterEffectAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.manage_row_filter, parent, false);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(@NonNull ManageFilterEffectAdapter.ViewHolder holder, int position) {
		ManageFilters manageFilters=mListFilters.get(position);
		// Render the preview bitmap with this row's filter applied
		GPUImage mGPU = new GPUImage(mContext);
		// A new GPUImage is built on every bind, so each time a row is bound the filter render
		// runs again on the binding thread.
		mGPU.setImage(mBitmap);
		mGPU.setFilter(manageFilters.getFilter());
		// The filtered preview comes back as a separate bitmap, which is shown in this row.
		bitmap = mGPU.getBitmapWithFilterApplied();
		holder.mIMageView.setImageBitmap(bitmap);
		holder.mTxtFilterName.setText(manageFilters.getmName());
		// Setting the box here reports a change to the listener whenever a recycled box held the
		// opposite state.
		holder.mCheckBox.setChecked(manageFilters.getEnabled());
	}

	@Override
	public int getItemCount() {
		return mListFilters.size();
	}

	/**
	 * Opens strName relative to the assets folder. On an IOException it prints the trace and
	 * returns null.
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

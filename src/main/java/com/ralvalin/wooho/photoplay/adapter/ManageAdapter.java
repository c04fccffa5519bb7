/*
 * Lists the overlay entries supplied by the caller, each with a thumbnail, a name and a check box
 * for enabling or disabling it. Binding sets each box from the entry's isEnabled value. Every
 * change of a box goes to the ManageCheckListener with the row position, and the adapter itself
 * never modifies the entries.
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
import com.ralvalin.wooho.photoplay.library.Overlays;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ManageAdapter extends RecyclerView.Adapter<ManageAdapter.ViewHolder> {

	Context mContext;
	/**
	 * This holds the caller's list reference, so the enabled state shown is whatever the caller
	 * last stored in it.
	 */
	private ArrayList<Overlays> imagePaths = new ArrayList<>();
	private ManageCheckListener mManageCheckListener;


	public interface ManageCheckListener {
		void onManageCheckChanged(int pos,boolean status);
	}

	class ViewHolder extends RecyclerView.ViewHolder {

		ImageView mIMageView;
		CheckBox mCheckBox;
		TextView mName;

		ViewHolder(View itemView) {
			super(itemView);

			mIMageView = itemView.findViewById(R.id.image);
			mCheckBox = itemView.findViewById(R.id.checkBox);
			mName = itemView.findViewById(R.id.name);
			// The listener is attached once per holder, so it also fires when onBindViewHolder
			// changes the box through setChecked.
			mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					mManageCheckListener.onManageCheckChanged(getLayoutPosition(),isChecked);
				}
			});

			// A click listener, even an empty one, makes the image clickable, so taps on it are
			// handled here and do nothing.
			mIMageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				}
			});
		}
	}

	public ManageAdapter(Context context, ManageCheckListener manageCheckListener, ArrayList<Overlays> imagePpaths) {
		mContext = context;
		this.mManageCheckListener = manageCheckListener;
		imagePaths = imagePpaths;
	}

	@NonNull
	@Override
	public ManageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.manage_row, parent, false);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(@NonNull ManageAdapter.ViewHolder holder, int position) {
		// Every path is decoded as an asset path through the adapter's own context. Unlike the
		// effect adapters, there are no placeholder checks.
		Bitmap bitmap = getBitmapFromAsset(mContext, imagePaths.get(position).getPath());
		holder.mIMageView.setImageBitmap(bitmap);
		// setChecked calls the attached listener whenever it changes a recycled box's state. The
		// stored value for this position is then reported back to onManageCheckChanged.
		holder.mCheckBox.setChecked(imagePaths.get(position).isEnabled());
		// Concatenating with "" turns a null name into the text "null" instead of throwing.
		holder.mName.setText(""+ imagePaths.get(position).getName());
	}

	@Override
	public int getItemCount() {
		return imagePaths.size();
	}


	/**
	 * Opens strName relative to the assets folder. On an IOException it prints the trace and
	 * returns null, which leaves the image empty.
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

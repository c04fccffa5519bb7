/*
 * Displays a caller-supplied list of bitmaps, one per row, in the thumbnail ImageView of the
 * light_item layout. The adapter keeps a reference to the caller's list, so the row count and
 * images follow that list once the caller notifies the adapter of changes.
 */
package com.ralvalin.wooho.photoplay.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvalin.wooho.photoplay.R;

import java.util.ArrayList;

public class TestAdapter  extends
        RecyclerView.Adapter<TestAdapter.vHolder> {

    ArrayList<Bitmap> bImages ;
    Context context;

    public TestAdapter(ArrayList<Bitmap> bImages, Context context) {
        this.bImages = bImages;
        this.context = context;
    }
    @NonNull
    @Override
    public vHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's; attachToRoot is false
        // because RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.light_item,parent,false);
        return new vHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull vHolder holder, int position) {
        holder.mFilter.setImageBitmap(bImages.get(position));
    }

    @Override
    public int getItemCount() {
        return bImages.size();
    }

    public class vHolder extends RecyclerView.ViewHolder {

        ImageView mFilter;

        public vHolder(View itemView) {
            super(itemView);
            mFilter = itemView.findViewById(R.id.thumbnail);
        }
    }
}

/*
 * Binds LightsItems to thumbnails. Each bind sets the image, shows the lock view when isLocked is
 * set, and gives the selected border to the item whose id equals Constants.lightsID. A tap hands
 * the tapped item to ThumbnailsAdapterListener and then rebinds every row, so the borders match
 * Constants.lightsID as it stands after the listener returns.
 */
package com.ralvalin.wooho.photoplay.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvalin.wooho.photoplay.R;
import com.ralvalin.wooho.photoplay.library.Constants;
import com.ralvalin.wooho.photoplay.utils.LightsItems;

import java.util.List;

/**
 * Shows the light thumbnails with a lock badge on locked items. The list is kept by reference;
 * the applied light (Constants.lightsID) is highlighted.
 */
public class LightsListAdapter extends RecyclerView.Adapter<LightsListAdapter.ViewHolder> {

    Context mContext;
    private List<LightsItems> thumbnailItemList;
    private ThumbnailsAdapterListener listener;

    public interface ThumbnailsAdapterListener {
        void onFilterSelected(LightsItems lightsItems);
    }

    public LightsListAdapter(Context context, List<LightsItems> thumbnailItemList, ThumbnailsAdapterListener listener) {
        mContext = context;
        this.thumbnailItemList = thumbnailItemList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lights_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LightsItems item = thumbnailItemList.get(position);
        holder.thumbnail.setImageBitmap(item.image);
        // GONE rather than INVISIBLE, so on an unlocked row the lock view takes up no space.
        holder.lock.setVisibility(item.isLocked ? View.VISIBLE : View.GONE);
        // Matching is by id, not by position, so the border stays on the same light if the list is
        // reordered.
        holder.thumbnail.setBackgroundResource(item.id == Constants.lightsID
                ? R.drawable.image_border_selected : R.drawable.image_border);
    }

    @Override
    public int getItemCount() {
        return thumbnailItemList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail;
        TextView lock;

        ViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            lock = itemView.findViewById(R.id.lock);
            thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Locked items are passed on as well; this adapter does not block them, so the
                    // listener decides what a tap on one does.
                    listener.onFilterSelected(thumbnailItemList.get(getAdapterPosition()));
                    // Runs only after the listener returns, so every row is rebound with the value
                    // it left in Constants.lightsID.
                    notifyDataSetChanged();
                }
            });
        }
    }
}

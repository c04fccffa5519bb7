/*
 * Shows a fixed row of five editing tools, each as a text label, and passes a tapped tool to the
 * OnItemSelected callback given at construction. TOOLS and LABELS are parallel arrays: the adapter
 * position indexes LABELS when a row is bound and TOOLS when it is clicked, so both need the same
 * length and order.
 */
package com.ralvalin.wooho.photoplay.tools;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvalin.wooho.photoplay.R;

/**
 * The row of editing tools, each shown by its label. A tap reports the tool to OnItemSelected.
 */
public class EditingToolsAdapter extends RecyclerView.Adapter<EditingToolsAdapter.ViewHolder> {

    /**
     * getItemCount uses this array's length, so a tool added here without a label at the same
     * index in LABELS makes onBindViewHolder read past the end of LABELS.
     */
    private static final ToolType[] TOOLS = {ToolType.BRUSH, ToolType.ERASER, ToolType.FILTER,
            ToolType.EMOJI, ToolType.STICKER};
    private static final int[] LABELS = {R.string.label_brush, R.string.label_eraser,
            R.string.label_filter, R.string.label_emoji, R.string.label_sticker};

    private OnItemSelected mOnItemSelected;

    public interface OnItemSelected {
        void onToolSelected(ToolType toolType);
    }

    /**
     * Takes no Context: it is built in a field initializer, before the fragment has one.
     */
    public EditingToolsAdapter(OnItemSelected onItemSelected) {
        mOnItemSelected = onItemSelected;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_editing_tools, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.txtTool.setText(LABELS[position]);
    }

    @Override
    public int getItemCount() {
        return TOOLS.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtTool;

        ViewHolder(View itemView) {
            super(itemView);
            txtTool = itemView.findViewById(R.id.txtTool);
            // The listener is set once per holder, in its constructor, so binding a recycled
            // holder again adds no further listeners.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not when the row was bound, so a
                    // holder recycled for another row reports the tool it shows now.
                    mOnItemSelected.onToolSelected(TOOLS[getAdapterPosition()]);
                }
            });
        }
    }
}

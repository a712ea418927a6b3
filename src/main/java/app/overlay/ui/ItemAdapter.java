/*
 * Shows one coloured swatch per entry of colors in a horizontal list; each bind attaches an
 * ItemClickListener carrying the row's position, for taps to reach clickListener. The caller keeps
 * the same array, so a position maps back to the colour it showed, as DrawActivity does.
 */
package app.overlay.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixritro.galaxyphotooverlayeffects.R;

/**
 * The brush colours of the drawing screen, one swatch each; a tap reports its position to
 * clickListener.
 */
public final class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {
    public final Context context;
    /**
     * Not copied, so changes to its entries show on the next bind.
     */
    public final int[] colors;
    public OnItemClickListener clickListener;

    public ItemAdapter(Context context, int[] colors, OnItemClickListener clickListener) {
        this.context = context;
        this.colors = colors;
        this.clickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the adapter's context, not the parent's.
        View view = LayoutInflater.from(this.context).inflate(R.layout.styles_item, parent, false);
        return new ItemAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.findViewById(ResourceIds.styles).setBackgroundColor(this.colors[position]);
        // A fresh listener on every bind, so a recycled row reports its current position.
        holder.itemView.setOnClickListener(new ItemClickListener(holder, position));
    }

    @Override
    public int getItemCount() {
        return this.colors.length;
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Gives each holder a plain reference to the adapter that made it.
         */
        public final ItemAdapter adapter = ItemAdapter.this;

        public ViewHolder(View view) {
            super(view);
        }
    }
}

/*
 * Fills ThirdActivity's sticker grid from a fixed list of six drawables; a tap passes the tapped
 * resource id, not its position, to the listener. Holders carry no fields, so each bind looks the
 * image view up and sets a new click listener.
 */
package app.overlay.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixritro.galaxyphotooverlayeffects.R;
import com.ixritro.galaxyphotooverlayeffects.ThirdActivity;

/**
 * Shows the sticker drawables in ThirdActivity's grid; tapping one passes its resource id to the
 * listener.
 */
public final class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ThirdActivity activity;
    public final ThirdActivity.StickerSelectListener listener;
    /**
     * Array order is grid order; adding an id here adds a cell.
     */
    public final int[] drawableIds = {R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3, R.drawable.sticker4, R.drawable.sticker5, R.drawable.sticker6};

    public StickerAdapter(ThirdActivity activity, ThirdActivity.StickerSelectListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.sticker_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Captured by the click listener below, so each cell reports its own id.
        final int drawableId = drawableIds[position];
        ((ImageView) holder.itemView.findViewById(ResourceIds.sticker)).setImageResource(drawableId);
        // Replaced on every bind, so a recycled cell reports the sticker it shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onStickerSelected(drawableId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return drawableIds.length;
    }
}

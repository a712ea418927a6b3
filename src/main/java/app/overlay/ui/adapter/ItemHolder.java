package app.overlay.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.overlay.ui.ActionClickListener;
import app.overlay.ui.AlbumAdapter;
import app.overlay.ui.ResourceIds;

/**
 * One album row; its picture opens the photo, and its buttons share it, set it as wallpaper and
 * delete it.
 */
public final class ItemHolder extends RecyclerView.ViewHolder {
    /**
     * Kept so the click handlers reach the adapter's listener and path list.
     */
    public final AlbumAdapter adapter;

    public ItemHolder(AlbumAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }

    /**
     * Points the row's buttons at the path bound to it now, since recycled rows change paths.
     */
    public void bind(String path) {
        // Codes must match ActionClickListener's cases: 0 open, 1 delete, 2 share, 3 wallpaper.
        this.itemView.findViewById(ResourceIds.photo_img).setOnClickListener(new ActionClickListener(0, this, path));
        this.itemView.findViewById(ResourceIds.delete_img).setOnClickListener(new ActionClickListener(1, this, path));
        this.itemView.findViewById(ResourceIds.share_img).setOnClickListener(new ActionClickListener(2, this, path));
        this.itemView.findViewById(ResourceIds.setwall_img).setOnClickListener(new ActionClickListener(3, this, path));
    }
}

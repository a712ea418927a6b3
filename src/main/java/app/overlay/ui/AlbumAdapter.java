/*
 * Binds saved photo paths to album rows: each bind loads the row's picture with Glide and lets
 * ItemHolder point its buttons at that path. The adapter keeps the list it was given, so changes
 * to that list show only after the adapter is notified.
 */
package app.overlay.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.overlay.ui.adapter.ItemHolder;

import com.bumptech.glide.Glide;
import com.ixritro.galaxyphotooverlayeffects.AlbumActivity;
import com.ixritro.galaxyphotooverlayeffects.R;

import java.util.ArrayList;

/**
 * The album grid: one row per saved photo path, showing the picture with its share, wallpaper and
 * delete buttons.
 */
public final class AlbumAdapter extends RecyclerView.Adapter<ItemHolder> {
    public final AlbumActivity activity;
    public final AlbumActivity.PhotoActionListener listener;
    public final ArrayList<String> paths;

    public AlbumAdapter(AlbumActivity activity, AlbumActivity.PhotoActionListener listener, ArrayList<String> paths) {
        this.activity = activity;
        this.listener = listener;
        this.paths = paths;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed so
        // the layout's params apply.
        return new ItemHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.album_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        String path = this.paths.get(position);
        // Glide is tied to the activity, so loads follow its lifecycle; the image view is looked
        // up again on each bind.
        Glide.with(this.activity).load(path).into((ImageView)holder.itemView.findViewById(ResourceIds.photo_img));
        holder.bind(path);
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, read each time it is asked.
        return this.paths.size();
    }
}

package app.overlay.ui;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.overlay.ui.adapter.ItemHolder;

import com.ixritro.galaxyphotooverlayeffects.AlbumActivity;

import java.util.ArrayList;

// SKELETON: to be completed (issue 7)
public final class AlbumAdapter extends RecyclerView.Adapter<ItemHolder> {
    public final AlbumActivity.PhotoActionListener listener;
    public final ArrayList<String> paths;

    public AlbumAdapter(AlbumActivity activity, AlbumActivity.PhotoActionListener listener, ArrayList<String> paths) {
        this.listener = listener;
        this.paths = paths;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }
}

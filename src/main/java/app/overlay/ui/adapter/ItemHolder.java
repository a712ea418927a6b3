package app.overlay.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.overlay.ui.AlbumAdapter;

// SKELETON: to be completed (issue 7)
public final class ItemHolder extends RecyclerView.ViewHolder {
    public AlbumAdapter this$0;

    public ItemHolder(View view) {
        super(view);
    }
}

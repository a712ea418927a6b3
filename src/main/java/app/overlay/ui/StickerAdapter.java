package app.overlay.ui;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixritro.galaxyphotooverlayeffects.ThirdActivity;

// SKELETON: to be completed (issue 5)
public final class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public StickerAdapter(ThirdActivity activity, ThirdActivity.StickerSelectListener listener) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}

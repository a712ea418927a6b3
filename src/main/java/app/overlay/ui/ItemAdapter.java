package app.overlay.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

// SKELETON: to be completed (issue 6)
public final class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {
    public OnItemClickListener clickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemAdapter outer = ItemAdapter.this;

        public ViewHolder(View view) {
            super(view);
        }
    }
}

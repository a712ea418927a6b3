package app.overlay.ui;

import android.view.View;

// Forwards a click on a list item to the adapter's item listener with the item's position.
public final class ItemClickListener implements View.OnClickListener {
    /**
     * The holder whose adapter receives the click. The reference is fixed when this listener is
     * built.
     */
    public final ItemAdapter.ViewHolder holder;
    /**
     * The position is copied when the listener is created, not read when the click happens. If
     * items move without the view being bound again, the click reports the old index.
     */
    public final int position;

    public ItemClickListener(ItemAdapter.ViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The click goes through the holder to its enclosing adapter's clickListener. If that
        // field is null when the click comes, this throws NullPointerException.
        holder.adapter.clickListener.onItemClick(position);
    }
}

package app.overlay.ui;

import android.view.View;

/**
 * Lays an overlay on the first screen; every entry is a real drawable with no "none" case.
 */
public final class BgClickListener implements View.OnClickListener {
   public final BgAdapter.BgViewHolder holder;
   public final int drawableId;

   public BgClickListener(BgAdapter.BgViewHolder holder, int drawableId) {
      this.holder = holder;
      this.drawableId = drawableId;
   }

   @Override
   public final void onClick(View view) {
      // The id was fixed when the listener was made, so the tap applies that row's drawable.
      this.holder.adapter.listener.applyBackground(this.drawableId);
   }
}

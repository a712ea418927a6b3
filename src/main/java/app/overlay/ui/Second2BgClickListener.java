/*
 * Applies the tapped background by passing its drawable id to the frame-style listener's
 * applyBackground.
 */
package app.overlay.ui;

import android.view.View;

public final class Second2BgClickListener implements View.OnClickListener {
   public final Second2BgAdapter.Second2BgViewHolder holder;
   public final int drawableId;

   public Second2BgClickListener(Second2BgAdapter.Second2BgViewHolder holder, int drawableId) {
      this.holder = holder;
      this.drawableId = drawableId;
   }

   @Override
   public final void onClick(View view) {
      // No position check is needed here because every entry in the background list is a real
      // image.
      this.holder.adapter.listener.applyBackground(this.drawableId);
   }
}

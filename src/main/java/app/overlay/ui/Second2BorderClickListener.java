/*
 * Turns a tap on a frame-style border cell into a setBorder call, using a transparent drawable for
 * position 0.
 */
package app.overlay.ui;

import android.view.View;

import com.ixritro.galaxyphotooverlayeffects.R;

public final class Second2BorderClickListener implements View.OnClickListener {
   public final Second2BorderAdapter.Second2BorderViewHolder holder;
   /**
    * The adapter position at bind time; only its being 0 matters here.
    */
   public final int index;
   public final int drawableId;

   public Second2BorderClickListener(Second2BorderAdapter.Second2BorderViewHolder holder, int index, int drawableId) {
      this.holder = holder;
      this.index = index;
      this.drawableId = drawableId;
   }

   @Override
   public final void onClick(View view) {
      // The first entry means "no border".
      if (this.index == 0) {
         // Position 0 shows the noborder picture, but applying the transparent drawable is what
         // leaves the frame without a border.
         this.holder.adapter.listener.setBorder(R.drawable.transparent25x25);
      } else {
         this.holder.adapter.listener.setBorder(this.drawableId);
      }

   }
}

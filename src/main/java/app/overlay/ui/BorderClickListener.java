/*
 * Turns a tap on a border cell into a setBorder call on the adapter's listener, substituting a
 * transparent drawable for position 0.
 */
package app.overlay.ui;

import android.view.View;

import com.ixritro.galaxyphotooverlayeffects.R;

public final class BorderClickListener implements View.OnClickListener {
   public final BorderAdapter.BorderViewHolder holder;
   public final int index;
   public final int drawableId;

   public BorderClickListener(BorderAdapter.BorderViewHolder holder, int index, int drawableId) {
      this.holder = holder;
      this.index = index;
      this.drawableId = drawableId;
   }

   @Override
   public final void onClick(View view) {
      // The first entry means "no border".
      if (this.index == 0) {
         // The noborder thumbnail is only a picture; applying the transparent drawable is what
         // shows no border.
         this.holder.adapter.listener.setBorder(R.drawable.transparent25x25);
      } else {
         this.holder.adapter.listener.setBorder(this.drawableId);
      }

   }
}

package app.overlay.ui;

import android.view.View;

// SKELETON: to be completed (issue 4)
public final class BgClickListener implements View.OnClickListener {
   public BgClickListener(BgAdapter.BgViewHolder holder, int drawableId) {
   }

   @Override
   public final void onClick(View view) {
   }
}

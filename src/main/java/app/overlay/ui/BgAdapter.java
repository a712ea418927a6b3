/*
 * Feeds a RecyclerView with 28 background thumbnails and passes a tap on one to the overlay
 * screen. onCreateViewHolder inflates bg_item. onBindViewHolder sizes that cell from the stored
 * screen width, decodes the drawable for its position at reduced resolution and attaches a
 * BgClickListener holding that drawable id. Positions map one to one onto the id array filled in
 * the constructor, whose length getItemCount returns. Exceptions while binding are reported
 * through ErrorReportTask rather than thrown.
 */
package app.overlay.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixritro.galaxyphotooverlayeffects.R;
import com.ixritro.galaxyphotooverlayeffects.SecondActivity;

public final class BgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public final Context context;
   public final SecondActivity.OverlayListener listener;
   /**
    * Ordered drawable ids; list position n shows drawableIds[n].
    */
   public final java.lang.Integer[] drawableIds;

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      // The cast holds because onCreateViewHolder creates only BgViewHolder instances.
      BgAdapter.BgViewHolder holder = (BgAdapter.BgViewHolder)viewHolder;
      int drawableId = this.drawableIds[position];

      // If the stored width cannot be read, the failure is reported and binding stops, so a
      // recycled cell keeps its previous image and click listener.
      int screenWidth;
      try {
         screenWidth = AppSettings.screenWidth;
      } catch (Exception e) {
         (new ErrorReportTask()).execute(new String[]{"BgAdapter - MyViewHolder", e.getLocalizedMessage()});
         return;
      }

      // Roughly three and a half items fit across the screen.
      int itemWidth = (int)(screenWidth / 3.5D);

      try {
         View itemView = holder.itemView;
         RelativeLayout itemLayout = (RelativeLayout)itemView.findViewById(ResourceIds.bgitem);
         ViewGroup.LayoutParams layoutParams = itemLayout.getLayoutParams();
         layoutParams.width = itemWidth;
         itemView = holder.itemView;
         itemLayout = (RelativeLayout)itemView.findViewById(ResourceIds.bgitem);
         layoutParams = itemLayout.getLayoutParams();
         // Cells are 3:4 portrait: on a 1080 px wide screen the width is (int)(1080 / 3.5) = 308
         // and the height is 308 * 4 / 3 = 410 after integer division.
         layoutParams.height = itemWidth * 4 / 3;
         itemView = holder.itemView;
         // The image gets the same size as its container so it fills the cell.
         ImageView imageView = (ImageView)itemView.findViewById(ResourceIds.bg);
         ViewGroup.LayoutParams imageParams = imageView.getLayoutParams();
         imageParams.width = itemWidth;
         itemView = holder.itemView;
         imageView = (ImageView)itemView.findViewById(ResourceIds.bg);
         imageParams = imageView.getLayoutParams();
         imageParams.height = itemWidth * 4 / 3;
         BitmapFactory.Options options = new BitmapFactory.Options();
         // Sampling by 2 keeps every second pixel in each direction, so the bitmap holds a quarter
         // of the pixels and less memory is used while cells scroll by.
         options.inSampleSize = 2;
         itemView = holder.itemView;
         imageView = (ImageView)itemView.findViewById(ResourceIds.bg);
         imageView.setImageBitmap(BitmapFactory.decodeResource(holder.adapter.context.getResources(), drawableId, options));
         // The listener is replaced on every bind so a recycled view reports the drawable it now
         // shows.
         holder.itemView.setOnClickListener(new BgClickListener(holder, drawableId));
      } catch (Exception e) {
         (new ErrorReportTask()).execute(new String[]{"BgAdapter - MyViewHolder", e.getLocalizedMessage()});
      }
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView adds the view itself; parent is still passed so
      // the root gets suitable layout params.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bg_item, parent, false);
      return new BgAdapter.BgViewHolder(view);
   }

   @Override
   public int getItemCount() {
      return this.drawableIds.length;
   }

   public BgAdapter(Context context, SecondActivity.OverlayListener listener) {
      super();
      this.context = context;
      this.listener = listener;
      this.drawableIds = new Integer[]{R.drawable.b1, R.drawable.b2, R.drawable.b3, R.drawable.b4, R.drawable.b5, R.drawable.b6, R.drawable.b7, R.drawable.b8, R.drawable.b9, R.drawable.b10, R.drawable.b11, R.drawable.b12, R.drawable.b13, R.drawable.b14, R.drawable.b15, R.drawable.b16, R.drawable.b17, R.drawable.b18, R.drawable.b19, R.drawable.b20, R.drawable.b21, R.drawable.b22, R.drawable.b23, R.drawable.b24, R.drawable.b25, R.drawable.b26, R.drawable.b27, R.drawable.b28};
   }

   /**
    * Keeps its adapter so code given only the holder can reach the adapter's context and listener.
    */
   public final class BgViewHolder extends RecyclerView.ViewHolder {
      final BgAdapter adapter;

      public BgViewHolder(View view) {
         super(view);
         this.adapter = BgAdapter.this;
      }
   }
}

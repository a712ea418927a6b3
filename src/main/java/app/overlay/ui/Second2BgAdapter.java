/*
 * Feeds a RecyclerView with 20 square background thumbnails for the frame-style screen and sends a
 * tap to its listener's applyBackground. onCreateViewHolder inflates bg_item. onBindViewHolder
 * sizes the cell from the stored screen width, decodes the drawable for that position at reduced
 * resolution and attaches a Second2BgClickListener holding the drawable id. getItemCount is the
 * length of the fixed id array, so positions index straight into it. Binding errors are reported
 * through ErrorReportTask, not thrown.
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
import com.ixritro.galaxyphotooverlayeffects.Second2Activity;

public final class Second2BgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public final Context context;
   /**
    * Reached by Second2BgClickListener via the holder to apply the chosen background.
    */
   public final Second2Activity.FrameStyleListener listener;
   /**
    * Ordered ids; position n shows drawableIds[n].
    */
   public final java.lang.Integer[] drawableIds;

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      // Valid because onCreateViewHolder creates only Second2BgViewHolder instances.
      Second2BgAdapter.Second2BgViewHolder holder = (Second2BgAdapter.Second2BgViewHolder)viewHolder;
      int drawableId = this.drawableIds[position];

      // If the width cannot be read the error is reported and binding stops, so a recycled cell
      // keeps its old image and listener.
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
         // Unlike the overlay screen's portrait cells these are square: 1080 px gives 308 x 308.
         layoutParams.height = itemWidth;
         itemView = holder.itemView;
         ImageView imageView = (ImageView)itemView.findViewById(ResourceIds.bg);
         ViewGroup.LayoutParams imageParams = imageView.getLayoutParams();
         imageParams.width = itemWidth;
         itemView = holder.itemView;
         imageView = (ImageView)itemView.findViewById(ResourceIds.bg);
         imageParams = imageView.getLayoutParams();
         imageParams.height = itemWidth;
         BitmapFactory.Options options = new BitmapFactory.Options();
         // Sampling by 2 halves each side, leaving a quarter of the pixels to hold in memory.
         options.inSampleSize = 2;
         itemView = holder.itemView;
         imageView = (ImageView)itemView.findViewById(ResourceIds.bg);
         imageView.setImageBitmap(BitmapFactory.decodeResource(holder.adapter.context.getResources(), drawableId, options));
         // Set anew on each bind so a recycled view applies the background it now shows.
         holder.itemView.setOnClickListener(new Second2BgClickListener(holder, drawableId));
      } catch (Exception e) {
         (new ErrorReportTask()).execute(new String[]{"BgAdapter - MyViewHolder", e.getLocalizedMessage()});
      }
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false since RecyclerView attaches item views itself.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bg_item, parent, false);
      return new Second2BgAdapter.Second2BgViewHolder(view);
   }

   @Override
   public int getItemCount() {
      return this.drawableIds.length;
   }

   public Second2BgAdapter(Context context, Second2Activity.FrameStyleListener listener) {
      super();
      this.context = context;
      this.listener = listener;
      this.drawableIds = new Integer[]{R.drawable.g1, R.drawable.g2, R.drawable.g3, R.drawable.g4, R.drawable.g5, R.drawable.g6, R.drawable.g7, R.drawable.g8, R.drawable.g9, R.drawable.g10, R.drawable.g11, R.drawable.g12, R.drawable.g13, R.drawable.g14, R.drawable.g15, R.drawable.g16, R.drawable.g17, R.drawable.g18, R.drawable.g19, R.drawable.g20};
   }

   /**
    * Lets the click listener reach this adapter's listener from the holder alone.
    */
   public final class Second2BgViewHolder extends RecyclerView.ViewHolder {
      final Second2BgAdapter adapter;

      public Second2BgViewHolder(View view) {
         super(view);
         this.adapter = Second2BgAdapter.this;
      }
   }
}

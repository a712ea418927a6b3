/*
 * Feeds a RecyclerView with 16 square border thumbnails for the frame-style screen, the first
 * standing for no border. onCreateViewHolder inflates border_item. onBindViewHolder sizes the cell
 * from the stored screen width, decodes the drawable at reduced resolution and attaches a
 * Second2BorderClickListener carrying the position and drawable id. The listener uses position 0
 * to apply a transparent border instead. Binding exceptions are reported through ErrorReportTask
 * rather than thrown.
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

public final class Second2BorderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public final Context context;
   /**
    * Reached by Second2BorderClickListener through the holder's adapter reference to set the
    * border.
    */
   public final Second2Activity.FrameStyleListener listener;
   /**
    * Index 0 must remain the no-border entry, since the click listener maps position 0 to a
    * transparent drawable.
    */
   public final java.lang.Integer[] drawableIds;

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      // Holds because onCreateViewHolder creates only Second2BorderViewHolder instances.
      Second2BorderAdapter.Second2BorderViewHolder holder = (Second2BorderAdapter.Second2BorderViewHolder)viewHolder;
      int drawableId = this.drawableIds[position];

      // A failed width read is reported and stops binding, so a recycled cell keeps its previous
      // content.
      int screenWidth;
      try {
         screenWidth = AppSettings.screenWidth;
      } catch (Exception e) {
         (new ErrorReportTask()).execute(new String[]{"BorderAdapter - MyViewHolder", e.getLocalizedMessage()});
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
         // Square cells: a 720 px wide screen gives (int)(720 / 3.5) = 205 on each side.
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
         // Sampling by 2 halves width and height, so the bitmap has a quarter of the pixels.
         options.inSampleSize = 2;
         itemView = holder.itemView;
         imageView = (ImageView)itemView.findViewById(ResourceIds.bg);
         imageView.setImageBitmap(BitmapFactory.decodeResource(holder.adapter.context.getResources(), drawableId, options));
         // The bound position is captured here; each rebind replaces the listener so index and
         // drawable stay matched.
         holder.itemView.setOnClickListener(new Second2BorderClickListener(holder, position, drawableId));
      } catch (Exception e) {
         (new ErrorReportTask()).execute(new String[]{"BorderAdapter - MyViewHolder", e.getLocalizedMessage()});
      }
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView adds the item view itself.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.border_item, parent, false);
      return new Second2BorderAdapter.Second2BorderViewHolder(view);
   }

   @Override
   public int getItemCount() {
      return this.drawableIds.length;
   }

   public Second2BorderAdapter(Context context, Second2Activity.FrameStyleListener listener) {
      super();
      this.context = context;
      this.listener = listener;
      this.drawableIds = new Integer[]{R.drawable.noborder, R.drawable.border1, R.drawable.border2, R.drawable.border3, R.drawable.border4, R.drawable.border5, R.drawable.border6, R.drawable.border7, R.drawable.border8, R.drawable.border9, R.drawable.border10, R.drawable.border11, R.drawable.border12, R.drawable.border13, R.drawable.border14, R.drawable.border15};
   }

   /**
    * Keeps the adapter so the click listener, given only the holder, can call the adapter's
    * listener.
    */
   public final class Second2BorderViewHolder extends RecyclerView.ViewHolder {
      final Second2BorderAdapter adapter;

      public Second2BorderViewHolder(View view) {
         super(view);
         this.adapter = Second2BorderAdapter.this;
      }
   }
}

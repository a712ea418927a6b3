package app.overlay.ui;

import android.view.View;

import com.ixritro.galaxyphotooverlayeffects.MainActivity;

/**
 * Handles the exit dialog's confirm button: closes the dialog, then finishes the activity.
 */
public final class ExitClickListener implements View.OnClickListener {
   public final MainActivity activity;
   public final f.j.b.c_2 dialog;

   public ExitClickListener(MainActivity activity, f.j.b.c_2 dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      try {
         ((d.b.k.g)this.dialog.b).dismiss();
         // Finishing happens after the dismiss; if the dismiss throws, the activity stays open and
         // only a report is sent.
         this.activity.finish();
      } catch (Exception e) {
         (new ErrorReportTask()).execute(new String[]{"MainActivity -exitdialog- yes-Click", e.getLocalizedMessage()});
      }
   }
}

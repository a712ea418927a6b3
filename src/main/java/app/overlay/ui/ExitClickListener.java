/*
 * Dismisses the exit dialog and finishes the main activity when its confirm button is tapped,
 * reporting any failure.
 */
package app.overlay.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.util.Box;

import com.ixritro.galaxyphotooverlayeffects.MainActivity;

public final class ExitClickListener implements View.OnClickListener {
   public final MainActivity activity;
   /**
    * Its value is read at click time and must by then hold the AlertDialog to close.
    */
   public final Box dialog;

   public ExitClickListener(MainActivity activity, Box dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      try {
         ((AlertDialog)this.dialog.value).dismiss();
         this.activity.finish();
      } catch (Exception e) {
         (new ErrorReportTask()).execute(new String[]{"MainActivity -exitdialog- yes-Click", e.getLocalizedMessage()});
      }
   }
}

package app.overlay.ui;

import android.app.Activity;
import android.os.AsyncTask;

// SKELETON: to be completed (issue 3)
public final class AppTask extends AsyncTask<String, Void, Boolean> {
   public AppTask(Activity activity) {
   }

   @Override
   public Boolean doInBackground(String[] strings) {
      return false;
   }
}

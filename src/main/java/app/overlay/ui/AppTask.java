package app.overlay.ui;

import android.app.Activity;
import android.os.AsyncTask;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

/**
 * Asks the server for the app info of this package off the main thread and saves the "newappurl"
 * it answers into the settings; returns false on any exception and saves nothing.
 */
public final class AppTask extends AsyncTask<String, Void, Boolean> {
   /**
    * The activity argument is not kept.
    */
   public AppTask(Activity activity) {
   }

   @Override
   public Boolean doInBackground(String[] strings) {
      Boolean result;
      try {
         // Form-encoded body package=<saved package name>, empty when none is saved.
         String data = URLEncoder.encode("package", "UTF-8") + "=" + URLEncoder.encode(AppSettings.getPrefs().getString("package", ""), "UTF-8");
         URLConnection connection = (new URL(AppSettings.server() + "appinfo.php")).openConnection();
         // 25 seconds to connect; no read timeout is set.
         connection.setConnectTimeout(25000);
         // Enabling output makes an HTTP request a POST.
         connection.setDoOutput(true);
         try (OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream())) {
            writer.write(data);
            writer.flush();
         }
         // Only the first line of the answer is parsed as JSON.
         try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
            // An answer without newappurl throws here, so nothing is saved.
            String newAppUrl = new JSONObject(reader.readLine()).getString("newappurl");
            // apply writes the preference in the background without blocking this thread.
            AppSettings.getPrefs().edit().putString("newappurl", newAppUrl).apply();
         }
         result = true;
      } catch (Exception e) {
         result = false;
      }

      return result;
   }
}

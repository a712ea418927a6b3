/*
 * Posts an error report to the app's server in the background and returns whether the request went
 * through. The form body carries the app name with its version, the caller's label and message,
 * and the device brand and model. Any exception while building or sending it makes the result
 * false, so reporting never raises an error itself.
 */
package app.overlay.ui;

import android.os.AsyncTask;
import android.os.Build;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public final class ErrorReportTask extends AsyncTask<String, Void, Boolean> {
   @Override
   public Boolean doInBackground(String[] strings) {
      Boolean result;
      try {
         StringBuilder builder = new StringBuilder();
         String appNameKey = URLEncoder.encode("appname", "UTF-8");
         String appName = AppSettings.getPrefs().getString("appname", "");
         // Each key and value is URL-encoded and pairs are joined with &, e.g. the app name "X"
         // with version "1.0" becomes appname=X+%281.0%29.
         String data = builder.append(appNameKey).append("=").append(URLEncoder.encode(appName + " (" + AppSettings.getPrefs().getString("version", "") + ")", "UTF-8")).toString();
         data = data + "&" + URLEncoder.encode("classname", "UTF-8") + "=" + URLEncoder.encode(strings[0], "UTF-8");
         data = data + "&" + URLEncoder.encode("error", "UTF-8") + "=" + URLEncoder.encode(strings[1], "UTF-8");
         data = data + "&" + URLEncoder.encode("brand", "UTF-8") + "=" + URLEncoder.encode(Build.BRAND, "UTF-8");
         data = data + "&" + URLEncoder.encode("model", "UTF-8") + "=" + URLEncoder.encode(Build.MODEL, "UTF-8");
         // The endpoint is built by appending the script name to AppSettings.server(), so that
         // value must end with a path separator.
         URLConnection connection = (new URL(AppSettings.server() + "error2020.php")).openConnection();
         // 25 seconds applies only to connecting; no read timeout is set.
         connection.setConnectTimeout(25000);
         connection.setDoOutput(true);
         // The writer is closed before the response is requested, which ends the request body.
         try (OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream())) {
            writer.write(data);
            writer.flush();
         }
         // Opening the input stream completes the request; the response is not read.
         new BufferedReader(new InputStreamReader(connection.getInputStream())).close();
         result = true;
      } catch (Exception e) {
         result = false;
      }

      return result;
   }
}

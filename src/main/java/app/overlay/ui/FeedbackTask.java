/*
 * Sends user feedback to the server in the background and returns whether the post succeeded.
 * strings[0] is the sender's name and strings[1] the feedback; the form also carries app name with
 * version, package name and device as brand(model), each URL-encoded. Any exception while building
 * or sending makes the result false instead of propagating.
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

public final class FeedbackTask extends AsyncTask<String, Void, Boolean> {
   @Override
   public Boolean doInBackground(String[] strings) {
      Boolean result;
      try {
         String nameKey = URLEncoder.encode("name", "UTF-8");
         // Pairs are key=value joined by &, with both sides URL-encoded so spaces and symbols in
         // the user's text cannot break the form.
         String data = nameKey + "=" + URLEncoder.encode(strings[0], "UTF-8");
         data = data + "&" + URLEncoder.encode("feedback", "UTF-8") + "=" + URLEncoder.encode(strings[1], "UTF-8");
         String appNameKey = URLEncoder.encode("appname", "UTF-8");
         String appName = AppSettings.getPrefs().getString("appname", "");
         data = data + "&" + appNameKey + "=" + URLEncoder.encode(appName + " (" + AppSettings.getPrefs().getString("version", "") + ")", "UTF-8");
         String packageNameKey = URLEncoder.encode("packagename", "UTF-8");
         data = data + "&" + packageNameKey + "=" + URLEncoder.encode(AppSettings.getPrefs().getString("package", ""), "UTF-8");
         // Brand and model go into one value, e.g. brand A and model B give A(B), encoded as
         // A%28B%29.
         data = data + "&" + URLEncoder.encode("device", "UTF-8") + "=" + URLEncoder.encode(Build.BRAND + "(" + Build.MODEL + ")", "UTF-8");
         URLConnection connection = (new URL(AppSettings.server() + "feedback.php")).openConnection();
         // Only the connection attempt is limited to 25 seconds; reading has no timeout.
         connection.setConnectTimeout(25000);
         connection.setDoOutput(true);
         // Closing the writer finishes the body before the response stream is opened.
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

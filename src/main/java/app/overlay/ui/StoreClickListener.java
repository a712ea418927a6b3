/*
 * Handles two kinds of click picked by the action code. Code 0 starts a VIEW intent for the URL
 * saved under "newappurl", with a fixed default, and code 1 dismisses an AlertDialog held in a
 * Box. The activity field is cast to MainActivity for code 0 and to Box for code 1, so the caller
 * must pass the matching object. Failures in code 0 go to ErrorReportTask instead of being thrown,
 * and any other code throws a NullPointerException.
 */
package app.overlay.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixritro.galaxyphotooverlayeffects.MainActivity;

import androidx.appcompat.app.AlertDialog;

import app.util.Box;

public final class StoreClickListener implements View.OnClickListener {

    public final int action;
    public final Object activity;

    @Override
    public final void onClick(View view){
        switch (action){
            case 0:
                // opens the "newappurl" page in the store app, or in any viewer when the store is missing
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(AppSettings.getPrefs().getString("newappurl", "https://play.google.com/store/apps/developer?id=Example+Developer")));
                    // Binding the intent to the store package makes startActivity throw
                    // ActivityNotFoundException when that app is absent, which leads to the
                    // unbound retry below.
                    intent.setPackage("com.android.vending");
                    ((MainActivity)activity).startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    try {
                        ((MainActivity)activity).startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AppSettings.getPrefs().getString("newappurl", "https://play.google.com/store/apps/developer?id=Example+Developer"))));
                    } catch (Exception retryError) {
                        (new ErrorReportTask()).execute(new String[]{"MainActivity - new app icon click", retryError.getLocalizedMessage()});
                    }
                } catch (Exception e){
                    (new ErrorReportTask()).execute(new String[]{"MainActivity - new app icon click", e.getLocalizedMessage()});
                }
                break;
            case 1:
                // dismisses the dialog held in the box
                Box box = (Box)activity;
                try {
                    ((AlertDialog)box.value).dismiss();
                } catch (Exception e) { }
                break;
            default:
                throw null;
        }
    }

    public StoreClickListener(int action, Object activity) {
        this.action = action;
        this.activity = activity;
    }
}

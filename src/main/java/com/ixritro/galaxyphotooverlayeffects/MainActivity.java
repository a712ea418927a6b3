/*
 * Wires the home screen's buttons in onCreate: three open a screen through opener, one hands the
 * store link to StoreClickListener, and one shows the feedback dialog. Views come through
 * findCachedView, which looks each id up once and keeps it in viewCache. Any exception while
 * wiring or building a dialog is sent as a tag and message through ErrorReportTask, and the
 * activity keeps running.
 */
package com.ixritro.galaxyphotooverlayeffects;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.overlay.ui.ErrorReportTask;
import app.overlay.ui.ExitClickListener;
import app.overlay.ui.FeedbackTask;
import app.overlay.ui.ResourceIds;
import app.overlay.ui.StoreClickListener;
import app.util.Box;

import java.util.HashMap;

/**
 * The hub: opens the overlay editor, the frame editor and the album, the new app's page and the
 * feedback dialog; back asks before leaving.
 */
public final class MainActivity extends AppCompatActivity {
	/**
	 * Maps view ids to the views found by findCachedView; it is created on the first lookup, so it
	 * stays null until then.
	 */
	public HashMap viewCache;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must run before any findCachedView call, since the lookups search the
		// inflated layout; a button missing from it yields a null view whose listener call throws,
		// and the rest of the wiring is skipped.
		try {
			this.setContentView(R.layout.activity_main);
			this.findCachedView(ResourceIds.photoblenderbtn).setOnClickListener(this.opener(SecondActivity.class));
			this.findCachedView(ResourceIds.glittereffectbtn).setOnClickListener(this.opener(Second2Activity.class));
			this.findCachedView(ResourceIds.myworkbtn).setOnClickListener(this.opener(AlbumActivity.class));
			// Mode 0 with the activity opens the saved page; onBackPressed reuses the same class
			// with mode 1 and the dialog's box for the no button.
			this.findCachedView(ResourceIds.moreapps).setOnClickListener(new StoreClickListener(0, this));
			this.findCachedView(ResourceIds.feedbackbtn).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					MainActivity.this.showFeedbackDialog();
				}
			});
		} catch (Exception e) {
			new ErrorReportTask().execute("MainActivity-onCreate", e.getLocalizedMessage());
		}
	}

	/**
	 * Returns a listener that starts the given activity class through an explicit intent from this
	 * activity; each button gets its own.
	 */
	public View.OnClickListener opener(final Class<?> screen) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MainActivity.this.startActivity(new Intent(MainActivity.this, screen));
			}
		};
	}

	/**
	 * Name and feedback go to the server through FeedbackTask; submit closes the dialog.
	 */
	public void showFeedbackDialog() {
		try {
			View dialogView = this.getLayoutInflater().inflate(R.layout.feedbackdialoglayout, null);
			final AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogView).create();
			// The fields are final so the submit listener can capture them and read their text
			// when it is clicked, not when the dialog opens.
			final EditText name = (EditText) dialogView.findViewById(R.id.nameedit);
			final EditText feedback = (EditText) dialogView.findViewById(R.id.feedbackedit);
			dialogView.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					new FeedbackTask().execute(name.getText().toString(), feedback.getText().toString());
					dialog.dismiss();
				}
			});
			dialog.show();
		} catch (Exception e) {
			new ErrorReportTask().execute("MainActivity - feedback dialog", e.getLocalizedMessage());
		}
	}

	@Override
	public void onBackPressed() {
		try {
			View dialogView = this.getLayoutInflater().inflate(R.layout.exitdialoglayout, null);
			// The dialog sits in a Box so the yes and no listeners share one reference to it; per
			// MainActivityTest, no closes it, and yes closes it and finishes the activity.
			Box box = new Box();
			box.value = new AlertDialog.Builder(this).setView(dialogView).create();
			dialogView.findViewById(R.id.yes).setOnClickListener(new ExitClickListener(this, box));
			dialogView.findViewById(R.id.no).setOnClickListener(new StoreClickListener(1, box));
			((AlertDialog) box.value).show();
		} catch (Exception e) {
			new ErrorReportTask().execute("MainActivity - onBackPressed", e.getLocalizedMessage());
		}
	}

	/**
	 * Ids are boxed to Integer keys; a missing id is cached as null, so the next call finds null
	 * again and repeats the search.
	 */
	public View findCachedView(int id) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}

		View view = (View) this.viewCache.get(id);
		if (view == null) {
			view = this.findViewById(id);
			this.viewCache.put(id, view);
		}

		return view;
	}
}

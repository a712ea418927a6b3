/*
 * One click listener class serves four buttons, chosen by the action code fixed at construction.
 * host is stored as Object and cast to PhotoActivity in every branch, so it must be one. Home
 * shows the shared interstitial when one is loaded, after setting returnToMain to 1 so
 * PhotoActivity's onAdClosed opens MainActivity; otherwise it opens MainActivity at once. The
 * share branches send the photo from PhotoActivity.getFileUri as image/jpeg, with a store link in
 * the text.
 */
package com.ixritro.galaxyphotooverlayeffects;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.overlay.ui.AppSettings;
import app.overlay.ui.ErrorReportTask;

public final class PhotoClickListener implements View.OnClickListener {

		   @Override
		   public final void onClick(View view) {
			   switch (this.action) {
			case 0:
					try {
			   if(AppSettings.getInterstitial().isLoaded()) {
		         PhotoActivity activity = (PhotoActivity)this.host;
		         activity.returnToMain = 1;
		         AppSettings.getInterstitial().show();
				}else {

			// FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing MainActivity in
			// the task, including this screen, and brings MainActivity forward.
			Intent intent = new Intent(((PhotoActivity)this.host).getApplicationContext(), MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    ((Context)this.host).startActivity(intent);
			}      
					 }   
					 
					catch (Exception e) 
				 {
					e.printStackTrace();
				 	new ErrorReportTask().execute("PhotoActivity - homeClick",String.valueOf(e.getMessage()));

				

					}
			break;

			case 1:
			// The package check comes first; without WhatsApp only a toast is shown and nothing is
			// sent.
			if(PhotoActivity.isAppInstalled((PhotoActivity)this.host,"com.whatsapp")) {	
			try{
			final Intent shareIntent = new Intent(Intent.ACTION_SEND);
			// setPackage targets WhatsApp directly, so no chooser appears.
			shareIntent.setPackage("com.whatsapp");
			shareIntent.putExtra(Intent.EXTRA_STREAM, PhotoActivity.getFileUri((PhotoActivity)this.host));
			shareIntent.setType("image/jpeg");
			shareIntent.putExtra(Intent.EXTRA_TEXT , "\n This Photo Created by using \n"+ "https://play.google.com/store/apps/details?id="  +((PhotoActivity)this.host).getPackageName() + "\n\n");
            // The read grant lets the target app open the FileProvider content Uri.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            ((PhotoActivity)this.host).startActivity(shareIntent);
				}
				catch(Exception e)
				{
					e.printStackTrace();
					new ErrorReportTask().execute("PhotoActivity - Whatsappshare",String.valueOf(e.getMessage()));

					}
				}
				else
				Toast.makeText(((PhotoActivity)this.host), "Whatsapp is not installed in your mobile.", Toast.LENGTH_SHORT).show();
			break;

			case 2:
			// Same flow as case 1, aimed at the Facebook app package.
			boolean facebookInstalled = PhotoActivity.isAppInstalled((PhotoActivity)this.host, "com.facebook.katana");
            if (facebookInstalled) {
            try {
         Intent shareIntent = new Intent(Intent.ACTION_SEND);
         shareIntent.putExtra(Intent.EXTRA_STREAM, PhotoActivity.getFileUri((PhotoActivity)this.host));
		 shareIntent.setType("image/jpeg");
		 shareIntent.setPackage("com.facebook.katana");
		 shareIntent.putExtra(Intent.EXTRA_TEXT , "\n This Photo Created by using \n"+ "https://play.google.com/store/apps/details?id="  +((PhotoActivity)this.host).getPackageName() + "\n\n");
         shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
         ((PhotoActivity)this.host).startActivity(shareIntent);
                } catch (Exception e) {
			e.printStackTrace();

			new ErrorReportTask().execute("PhotoActivity - FBShare",String.valueOf(e.getMessage()));

		      }
     }
           else
           Toast.makeText(((PhotoActivity)this.host), "Facebook is not installed in your mobile.", Toast.LENGTH_SHORT).show();
                break;

			case 3:
           // share start
			try {
            // No target package is set, so the user picks any app from the chooser.
            Intent shareIntent = new Intent(Intent.ACTION_SEND, null);
            shareIntent.putExtra(Intent.EXTRA_STREAM, PhotoActivity.getFileUri((PhotoActivity)this.host));
            shareIntent.putExtra(Intent.EXTRA_TEXT, "\n This Photo Created by using \n" + "https://play.google.com/store/apps/details?id=" + ((PhotoActivity)this.host).getPackageName() + "\n\n");
            shareIntent.setType("image/jpeg");
            ((PhotoActivity)this.host).startActivity(Intent.createChooser(shareIntent, "Send to..."));
            }
			catch(Exception e)
			{
				new ErrorReportTask().execute("PhotoActivity - moreshare",String.valueOf(e.getMessage()));

				}
	//  share end
				break;

			default:
				// throw null raises NullPointerException for any code outside 0 to 3;
				// PhotoActivity only passes 0 to 3.
				throw null;
				}
			}
	/**
	 * Branch selector read in onClick; the switch gives the meaning of each value.
	 */
	public final int action;
		/**
		 * The PhotoActivity that owns the buttons; every branch casts it.
		 */
		public final Object host;
        public PhotoClickListener(int action,Object host)
		{
			this.action=action;
			this.host=host;
			}
	}

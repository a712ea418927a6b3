/*
 * Shows one saved photo, named by the "path" intent extra, with a banner ad and home, WhatsApp,
 * Facebook and general-share buttons handled by PhotoClickListener. It shares the app-wide
 * interstitial from AppSettings: onCreate requests an ad if none is loaded and installs
 * adListener, whose onAdClosed reads returnToMain to either reopen MainActivity or finish, then
 * requests the next ad. The back key sets returnToMain to 0 before showing the ad and the home
 * button sets it to 1, so the same close event leads to different screens.
 */
package com.ixritro.galaxyphotooverlayeffects;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Preconditions;

import app.overlay.ui.AppSettings;
import app.overlay.ui.ErrorReportTask;
import app.overlay.ui.ResourceIds;
import app.util.Checks;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.util.HashMap;

public final class PhotoActivity extends AppCompatActivity {
	// 1: open MainActivity when the interstitial closes, otherwise finish
	public int returnToMain = 1;
	/**
	 * Built with a platform theme and made non-cancelable at the end of onCreate.
	 */
	public Dialog loadingDialog;
	public HashMap viewCache;
	// This screen's callbacks on the app-wide interstitial, dropped when the screen is destroyed.
	public AdListener adListener;

	/**
	 * Reads the "path" extra of the intent that started this screen; new File throws
	 * NullPointerException if the extra is missing, and otherwise the Uri rules match
	 * AlbumActivity.getFileUri.
	 */
	public static final Uri getFileUri(PhotoActivity activity) {
		
		File  file = new File(activity.getIntent().getStringExtra("path"));
		return file.exists()?(Build.VERSION.SDK_INT > 22? FileProvider.getUriForFile(activity, activity.getString(  R.string.fileprovider_authorities), file):Uri.fromFile(file)):null;
	}

	/**
	 * getPackageInfo throws NameNotFoundException for a package that is not installed, which maps
	 * to false.
	 */
	public static final boolean isAppInstalled(PhotoActivity activity,  String packageName) {
		boolean installed;
		try {
		activity.getPackageManager().getPackageInfo(packageName, 0);
		installed = true;
		} catch (PackageManager.NameNotFoundException e) {

		installed = false;
		}

		return installed;
	}

	@Override
	public void onBackPressed() {
		this.getOnBackPressedDispatcher().onBackPressed();
		try
		{
		// With an ad loaded, returnToMain is set to 0 first so that onAdClosed finishes this
		// screen instead of opening MainActivity.
		if(AppSettings.getInterstitial().isLoaded()) {

			this.returnToMain = 0;

			     AppSettings.getInterstitial().show();
		}
		else {
			this.finish();

			}
		   }
		catch (Exception e)
		{
			new ErrorReportTask().execute("PhotoActivity - onBackPressed",e.getLocalizedMessage());

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {

            this.setContentView(R.layout.activity_photo);

			AdView adView = (AdView)this.findCachedView(ResourceIds.adView);

			adView.loadAd(new AdRequest.Builder().build());
					         // An ad is only requested when none is loaded, so one already loaded
					         // by the splash or an earlier screen is reused.
					         if (!AppSettings.getInterstitial().isLoaded()) {
					          AppSettings.getInterstitial().loadAd(new AdRequest.Builder().build());
				}

					  Preconditions.checkNotNull(this, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
					  // Glide ties the request to this activity's lifecycle and loads the file
					  // path into the photo view asynchronously.
					  Glide.get(this).getRequestManagerRetriever().get(this).load(this.getIntent().getStringExtra("path")).into((ImageView)this.findCachedView(ResourceIds.photo));

						// Sizes scale with screen width: for 1080 px, photoWidth = (int)(1080 /
						// 1.75) = 617 and photoHeight = (int)(617 * 4 / 3.0) = 822, a 3:4 portrait
						// box; icons get (int)(1080 / 6.2) = 174 and home gets 1080 / 10 = 108.
						double screenWidth = (double)AppSettings.screenWidth;
						int photoWidth = (int)(screenWidth / 1.75);
						int photoHeight = (int)((double)(photoWidth * 4) / 3.0);

						ImageView imageView = (ImageView)this.findCachedView(ResourceIds.photo);
						Checks.checkNotNull(imageView, "photo");
						ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
						  // The params are changed in place; since this runs in onCreate before
						  // the first layout pass, the new sizes apply without an explicit
						  // requestLayout.
						  layoutParams.width = photoWidth;

						 imageView = (ImageView)this.findCachedView(ResourceIds.photo);
						 Checks.checkNotNull(imageView, "photo");
						 layoutParams = imageView.getLayoutParams();
						 layoutParams.height = photoHeight;
						 int iconSize = (int)((double)AppSettings.screenWidth / 6.2);

						imageView = (ImageView)this.findCachedView(ResourceIds.whatsappshare);
						Checks.checkNotNull(imageView, "whatsappshare");
						layoutParams = imageView.getLayoutParams();
						layoutParams.width = iconSize;

						 imageView = (ImageView)this.findCachedView(ResourceIds.whatsappshare);
						 Checks.checkNotNull(imageView, "whatsappshare");
						 layoutParams = imageView.getLayoutParams();
						 layoutParams.height = iconSize;

						 imageView = (ImageView)this.findCachedView(ResourceIds.facebookshare);
						 Checks.checkNotNull(imageView, "facebookshare");
						 layoutParams = imageView.getLayoutParams();
						 layoutParams.width = iconSize;

						 imageView = (ImageView)this.findCachedView(ResourceIds.facebookshare);
						 Checks.checkNotNull(imageView, "facebookshare");
						 layoutParams = imageView.getLayoutParams();
						 layoutParams.height = iconSize;

						 imageView = (ImageView)this.findCachedView(ResourceIds.share);
						 Checks.checkNotNull(imageView, "share");
						 layoutParams = imageView.getLayoutParams();
						 layoutParams.width = iconSize;

						 imageView = (ImageView)this.findCachedView(ResourceIds.share);
						 Checks.checkNotNull(imageView, "share");
						 layoutParams = imageView.getLayoutParams();
						 layoutParams.height = iconSize;

						 imageView = (ImageView)this.findCachedView(ResourceIds.home);
						 Checks.checkNotNull(imageView, "home");
						 layoutParams = imageView.getLayoutParams();
						 layoutParams.width = AppSettings.screenWidth / 10;

						 imageView = (ImageView)this.findCachedView(ResourceIds.home);
						 Checks.checkNotNull(imageView, "home");
						 layoutParams = imageView.getLayoutParams();
						 layoutParams.height = AppSettings.screenWidth / 10;

						 // The number picks the branch in PhotoClickListener.onClick: 0 home, 1
						 // WhatsApp, 2 Facebook, 3 chooser share.
						 this.findCachedView(ResourceIds.home).setOnClickListener(new PhotoClickListener(0, this));
						 this.findCachedView(ResourceIds.whatsappshare).setOnClickListener(new PhotoClickListener(1, this));
						  this.findCachedView(ResourceIds.facebookshare).setOnClickListener(new PhotoClickListener(2, this));
						  this.findCachedView(ResourceIds.share).setOnClickListener(new PhotoClickListener(3, this));
						  this.adListener = new AdListener() {
							  @Override
							  public void onAdClosed() {
								  // 1 is both the default and the home button's value; only the
								  // back key sets 0.
								  if(PhotoActivity.this.returnToMain == 1) {
									  Intent intent = new Intent(PhotoActivity.this.getApplicationContext(), MainActivity.class);
									  intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									  PhotoActivity.this.startActivity(intent);
								  }

								  else {
									  PhotoActivity.this.finish();

								  }

								  // A fresh request right after closing gives the next back or
								  // home press a chance to find an ad loaded.
								  AppSettings.getInterstitial().loadAd(new AdRequest.Builder().build());
							  }
						  };
						  // This replaces the listener the splash set on the shared interstitial,
						  // so ad events now route through this screen.
						  AppSettings.getInterstitial().setAdListener(this.adListener);
						  this.loadingDialog = new Dialog(this, android.R.style.DeviceDefault_Light_ButtonBar);
						  this.loadingDialog.setContentView(R.layout.loadingdialoglayout);
						 Dialog dialog = this.loadingDialog;
						if (dialog == null) {
							Checks.throwUninitializedProperty("loadingDialog");
							throw null;
						}

						dialog.setCancelable(false);

						}catch(Exception e)
		{
				 new ErrorReportTask().execute("PhotoActivity - oncreate",e.getLocalizedMessage());

			}
			}



	@Override
	public void onDestroy() {
		super.onDestroy();
		AppSettings.dropAdListener(this.adListener);
	}

	/**
	 * Same memoized lookup as AlbumActivity.findCachedView, with a separate cache for each
	 * activity instance.
	 */
	public View findCachedView( int id) {
		if(this.viewCache == null) {
		this.viewCache = new HashMap();
		}

		View view = (View)this.viewCache.get(id);
		if(view == null) {
		view = this.findViewById(id);
		this.viewCache.put(id, view);
		}

		return view;
	}

  
}

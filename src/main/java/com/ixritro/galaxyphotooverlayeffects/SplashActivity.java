/*
 * Launch screen that sets up app-wide state and then hands off to MainActivity. onCreate
 * initializes Mobile Ads, stores SharedPreferences in AppSettings and writes the package, app name
 * and version there, then creates and loads the shared interstitial. The listener shows the ad as
 * soon as it loads, and starts MainActivity when the ad closes or fails to load.
 */
package com.ixritro.galaxyphotooverlayeffects;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.MobileAds;

import app.overlay.ui.AppSettings;
import app.overlay.ui.AppTask;
import app.overlay.ui.ErrorReportTask;
import app.util.Checks;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class SplashActivity extends AppCompatActivity
   
   {
   
     /**
      * Points at the live splash between onCreate and onDestroy, and is null otherwise.
      */
     public static SplashActivity instance;
     // The splash's callbacks on the app-wide interstitial, dropped with instance when it is destroyed.
     public AdListener adListener;

	@Override
	public void onCreate(Bundle savedInstanceState) 
		 {
		super.onCreate(savedInstanceState);

		 try {
			 
		 setContentView(R.layout.activity_splash); 
		 
		MobileAds.initialize(this,getResources().getString(R.string.admob_appid));
		 
		  // Set before needsAppTask below, which receives it.
		  instance = this;
			 
					  SharedPreferences prefs = this.getSharedPreferences(this.getPackageName(), MODE_PRIVATE);
					  Checks.checkNotNull(prefs, "getSharedPreferences(pac\u2026me, Context.MODE_PRIVATE)");

					// The puts below go through AppSettings.getPrefs(), so setPrefs must run
					// first.
					AppSettings.setPrefs(prefs);
					AppSettings.getPrefs().edit().putString("package", this.getPackageName()).apply();
				AppSettings.getPrefs().edit().putString("appname", this.getResources().getString(R.string.app_name)).apply();
			AppSettings.getPrefs().edit().putString("version", this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName).apply();
		   // Built with the application context, because it is stored in a static AppSettings
		   // field that outlives this screen.
		   AppSettings.interstitialAd  = new InterstitialAd(this.getApplicationContext());
			String adUnitId = this.getResources().getString(R.string.admob_interstitialid);

			AppSettings.getInterstitial().setAdUnitId(adUnitId);

		  AppSettings.getInterstitial().loadAd(new AdRequest.Builder().build());
		     this.adListener = new AdListener() {
			@Override
			public void onAdClosed() {
			SplashActivity.this.startActivity(new Intent(SplashActivity.this, MainActivity.class));
			SplashActivity.this.finish();
		      
			}

			@Override
			public void onAdFailedToLoad( int error) {
			// Without this branch a failed load would leave the user on the splash.
			SplashActivity.this.startActivity(new Intent(SplashActivity.this, MainActivity.class));
			SplashActivity.this.finish();
			}				
				 
			@Override
			public void onAdLoaded() {

			AppSettings.getInterstitial().show();

			   }
			   };
		     AppSettings.getInterstitial().setAdListener(this.adListener);
					 if(new AppSettings().needsAppTask(SplashActivity.instance)){

					  // Runs AppTask only when AppSettings says it is needed, with a single
					  // empty-string argument.
					  new AppTask(this).execute(new String[]{""});
				}
				   
				}
			catch(Exception e)
			 {
				new ErrorReportTask().execute("SplashActivity-onCreate",e.getLocalizedMessage());
									
				}
			}

	@Override
	public void onDestroy() {
		super.onDestroy();
		instance = null;
		AppSettings.dropAdListener(this.adListener);
	}
   
   }

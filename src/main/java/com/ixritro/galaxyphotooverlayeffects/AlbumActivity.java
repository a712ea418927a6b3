/*
 * Lists the .jpg files saved in this app's external Pictures directory in a two-column grid, in
 * descending path order, with a banner ad below. onCreate fills the grid from loadPhotoPaths and
 * hands photoListener to AlbumAdapter. The listener's three callbacks open a path in
 * PhotoActivity, send it through a share chooser, or set it as the wallpaper. findCachedView
 * memoizes view lookups, getFileUri turns a path into a shareable Uri, and each entry point passes
 * any exception to ErrorReportTask with a tag naming the place.
 */
package com.ixritro.galaxyphotooverlayeffects;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;

import app.overlay.ui.AlbumAdapter;
import app.overlay.ui.ErrorReportTask;
import app.overlay.ui.ResourceIds;
import app.util.Checks;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public final class AlbumActivity extends AppCompatActivity {
	/**
	 * Passed to AlbumAdapter in onCreate together with the list from loadPhotoPaths; each callback
	 * acts on a single file path.
	 */
	public final AlbumActivity.PhotoActionListener photoListener = new AlbumActivity.PhotoActionListener() {

		@Override
	   	public void photoSelected(String path) {

            // A null path calls Checks.checkParameterNotNull("path") and then throws, so callers must never pass
            // null.
            if (path!= null) {
	         try {
			 Intent intent = new Intent(AlbumActivity.this, PhotoActivity.class);
			 // PhotoActivity reads this same "path" extra both to load the image and to build its
			 // share Uri, so the key must match.
			 intent.putExtra("path", path);
			AlbumActivity.this.startActivity(intent);
		     }
		      catch(Exception e){
				   new ErrorReportTask().execute("AlbumActivity - photoSelected-Click",String.valueOf(e.getMessage()));


					}

            } else {
				Checks.checkParameterNotNull("path");
				throw null;
            }
	}

		@Override
		public void sharePhoto(String path) {

            if (path!= null) {
		        //share start
			 try {
			 Intent sendIntent = new Intent();
			 sendIntent.setAction(Intent.ACTION_SEND);
			 // getFileUri gives null when the file no longer exists, so the stream extra can be
			 // null.
			 sendIntent.putExtra(Intent.EXTRA_STREAM, getFileUri(AlbumActivity.this, path));
			 sendIntent.putExtra(Intent.EXTRA_TEXT, "\n Let me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + AlbumActivity.this.getPackageName() + "\n\n");
			 sendIntent.setType("image/jpeg");
			 AlbumActivity.this.startActivity(Intent.createChooser(sendIntent, "Send to..."));
		       }
			   catch(Exception e){
				    new ErrorReportTask().execute("AlbumActivity - moreshare",String.valueOf(e.getMessage()));


					}
		//share ends
            } else {
				Checks.checkParameterNotNull("path");
				throw null;
            }
	}

		@Override
		public void setAsWallpaper(String path) {

            if (path!= null) {
//  wallpaper   start
				WallpaperManager myWallpaperManager =  WallpaperManager.getInstance(AlbumActivity.this.getApplicationContext());
				try
				{
					// The whole file is decoded at full size on the calling thread before it is
					// handed to the wallpaper manager.
					myWallpaperManager.setBitmap(BitmapFactory.decodeFile(path));
					Toast.makeText(AlbumActivity.this, "Set image as wallpaper.", Toast.LENGTH_SHORT).show();
				}
				catch (IOException e)
				{
					   e.printStackTrace();

				    	new ErrorReportTask().execute("AlbumActivity - Set as wall", e.getLocalizedMessage());

				}
				catch(Exception e)
				{
					e.printStackTrace();

			     	new ErrorReportTask().execute("AlbumActivity - Set as wall", e.getLocalizedMessage());
					}

//  wallpaper   end
            } else {
				Checks.checkParameterNotNull("path");
				throw null;
            }

	}
	};
	public HashMap viewCache;

	/**
	 * Collects absolute paths of files directly inside the directory whose names end in lowercase
	 * ".jpg", so subfolders, ".JPG" and ".png" are skipped; for example a.jpg, b.jpg and c.png
	 * yield [.../b.jpg, .../a.jpg].
	 */
	public final ArrayList<String> loadPhotoPaths() {
		ArrayList<String> paths = new ArrayList<>();

		try {
        File picturesDir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (picturesDir != null) {

			Checks.checkNotNull(picturesDir, "getExternalFilesDir(Envi\u2026ent.DIRECTORY_PICTURES)!!");

		String absolutePath = picturesDir.getAbsolutePath();
		File dir = new File(absolutePath);
		if (dir.exists()) {
          File[] files = dir.listFiles();
         if(files != null) {
           if (files != null && files.length == 0) {

           } else {
        for(File file : files) {

            Checks.checkNotNull(file, "ff");
            absolutePath = file.getAbsolutePath();
            Checks.checkNotNull(absolutePath, "ff.absolutePath");
            if (absolutePath.endsWith(".jpg")) {
                paths.add(file.getAbsolutePath());
            }
        }
		  }
         }
		} else {
           // A missing directory is created here, so this call returns an empty list and later
           // calls find the directory.
           dir.mkdirs();
		}

		// The order is by string, not by number: img_20.jpg sorts before img_100.jpg because '2' >
		// '1' at the first differing character.
		Collections.sort(paths, ReverseStringComparator.REVERSE_ORDER);
        } else {
				Checks.throwNullPointer();
        } }
		catch (Exception e){
			 new ErrorReportTask().execute("SuitsListFragment-getSuitsFromStorage", e.getLocalizedMessage());
			 // If an exception hits partway through the loop, the paths gathered so far are
			 // returned without the sort.
			 return paths;
			}
		return paths;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
        // Views must be looked up after this; findCachedView retries any id whose cached value is
        // null.
        this.setContentView(R.layout.activity_album);
		RecyclerView recyclerView = (RecyclerView)this.findCachedView(ResourceIds.albumRecyclerview);
		Checks.checkNotNull(recyclerView, "albumRecyclerview");
		recyclerView.setLayoutManager((new GridLayoutManager(this, 2)));
		recyclerView = (RecyclerView)this.findCachedView(ResourceIds.albumRecyclerview);
		Checks.checkNotNull(recyclerView, "albumRecyclerview");
		recyclerView.setAdapter(new AlbumAdapter(this, this.photoListener, this.loadPhotoPaths()));

		AdView adView = (AdView)this.findCachedView(ResourceIds.adView);

		adView.loadAd(new AdRequest.Builder().build());
       }
		catch(Exception e)
		{
		       new ErrorReportTask().execute("AlbumActivity-onCreate",e.getLocalizedMessage());


			}
	}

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

	/**
	 * Returns null for a missing file. Above API 22 it builds a content Uri through FileProvider
	 * with the fileprovider_authorities authority, which needs the file in a path the provider
	 * exposes; older versions get a plain file Uri.
	 */
	public static final Uri getFileUri(AlbumActivity albumActivity,  String path) {
		File file = new File(path);
		return file.exists()?(Build.VERSION.SDK_INT > 22? FileProvider.getUriForFile(albumActivity, albumActivity.getString(  R.string.fileprovider_authorities), file):Uri.fromFile(file)):null;
	}

	public interface PhotoActionListener {
		void photoSelected( String path);
		void sharePhoto( String path);
		void setAsWallpaper( String path);
	}
}

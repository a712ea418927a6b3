/*
 * Fills the app's external Pictures directory using jpg from PhotoActivityTest, starts
 * AlbumActivity and clicks the buttons inside each row's view holder. list idles the main looper
 * before every lookup, so rows that posted work added or removed are in place. click returns the
 * activity the row started, or null if it started none.
 */
package com.ixritro.galaxyphotooverlayeffects;

import static com.ixritro.galaxyphotooverlayeffects.PhotoActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumActivityTest {
    private final File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);

    private AlbumActivity start() {
        return Robolectric.buildActivity(AlbumActivity.class).setup().get();
    }

    private RecyclerView list(AlbumActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.albumRecyclerview);
    }

    private Intent click(AlbumActivity activity, int row, int id) {
        list(activity).findViewHolderForAdapterPosition(row).itemView.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listsTheJpgFilesNewestFirstAndOpensOne() throws Exception {
        // Three files give two expected rows, so only .jpg names are listed; 200.jpg is both
        // written last and the larger number, so row 0 should be it under either ordering.
        jpg(new File(dir, "100.jpg"));
        File newest = jpg(new File(dir, "200.jpg"));
        jpg(new File(dir, "300.png"));
        AlbumActivity activity = start();
        assertEquals(2, list(activity).getAdapter().getItemCount());
        // Row 0's image view must show the picture, as PhotoActivityTest's assertPictureShown
        // defines it.
        assertPictureShown(list(activity).getChildAt(0).findViewById(R.id.photo_img));
        Intent open = click(activity, 0, R.id.photo_img);
        assertEquals(PhotoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(newest.getAbsolutePath(), open.getStringExtra("path"));
    }

    @Test
    public void deleteRemovesTheFileOrTheDirectoryWithItsContentsAndTheRow() throws Exception {
        File photo = jpg(new File(dir, "100.jpg"));
        // A directory named like a photo and holding a nested jpg must go with everything in it;
        // as 200 it sits in row 0.
        File folder = new File(dir, "200.jpg");
        jpg(new File(folder, "inner/1.jpg"));
        AlbumActivity activity = start();
        click(activity, 0, R.id.delete_img);
        assertFalse(folder.exists());
        // getChildCount counts the rows laid out, so each delete must shrink the list by one.
        assertEquals(1, list(activity).getChildCount());
        click(activity, 0, R.id.delete_img);
        assertFalse(photo.exists());
        assertEquals(0, list(activity).getChildCount());
    }

    @Test
    public void sharesTheFileAndSetsItAsWallpaper() throws Exception {
        clearFileProviderCache();
        jpg(new File(dir, "100.jpg"));
        AlbumActivity activity = start();
        Intent share = click(activity, 0, R.id.share_img);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        // The content URI encodes the provider authority, a path name and the file's place under
        // the app's files directory; it changes if the provider's paths or the directory change.
        assertEquals("content://com.ixritro.galaxyphotooverlayeffects.fileprovider/pictures/Pictures/100.jpg",
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        click(activity, 0, R.id.setwall_img);
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // The shadow WallpaperManager keeps the bitmap set for the system screen; its width of 30
        // ties it to the shared file.
        assertEquals(30, wallpaper.getWidth());
    }
}

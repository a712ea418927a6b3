/*
 * Tests DrawActivity with a 320x426 all-blue photo written to save2.jpg in the cache before the
 * activity is built. stroke draws a horizontal line at height y, save taps the save button as a
 * user would and follows the PhotoActivity intent to the written file, and assertColor compares
 * colours with a tolerance. Each test samples pixels of the saved image on the strokes and between
 * them.
 */
package com.ixritro.galaxyphotooverlayeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.overlay.ui.ResourceIds;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawActivityTest {
    private DrawActivity start() throws Exception {
        Bitmap photo = Bitmap.createBitmap(320, 426, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // Must exist before setup, since the saved image is expected to keep this 320 by 426 size.
        FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "save2.jpg"));
        photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        DrawActivity activity = Robolectric.buildActivity(DrawActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void stroke(DrawActivity activity, float y) {
        // The line runs from x 40 through 160 to 280 at height y, so the samples at x 200 fall on
        // it.
        View view = activity.findViewById(ResourceIds.drwingView);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 160, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 280, y, 0));
    }

    private Bitmap save(DrawActivity activity) throws Exception {
        // tapOnScreen also asserts the save button lies fully on screen with its text on one line.
        EditorsTest.tapOnScreen(activity.findViewById(ResourceIds.save));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), next.getComponent().getClassName());
        File file = new File(next.getStringExtra("path"));
        // Saved into the app's external Pictures directory, the one AlbumActivity lists, under a
        // name of digits only.
        assertEquals(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), file.getParentFile());
        assertTrue(file.getName(), file.getName().matches("\\d+\\.jpg"));
        byte[] jpeg = Files.readAllBytes(file.toPath());
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    private static void assertColor(int expected, int actual) {
        // Sum of the absolute channel differences: pure red read back as (230, 20, 15) differs by
        // 25 + 20 + 15 = 60, under the limit of 90.
        int diff = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(Integer.toHexString(actual), diff < 90);
    }

    @Test
    public void drawsInThePickedColourOverThePhotoAndSavesIntoPictures() throws Exception {
        DrawActivity activity = start();
        stroke(activity, 100);
        RecyclerView styles = activity.findViewById(ResourceIds.stylesRecyclerview);
        // Style tile 2 is expected to pick red; the first stroke used the default black.
        styles.findViewHolderForAdapterPosition(2).itemView.performClick();
        stroke(activity, 250);
        Bitmap saved = save(activity);
        assertEquals(320, saved.getWidth());
        assertEquals(426, saved.getHeight());
        // y 100 holds the black stroke, y 250 the red one, and y 180 between them the untouched
        // blue photo.
        assertColor(Color.BLACK, saved.getPixel(200, 100));
        assertColor(Color.RED, saved.getPixel(200, 250));
        assertColor(Color.BLUE, saved.getPixel(200, 180));
    }

    @Test
    public void eraserRemovesAStrokeAndBrushDrawsAgain() throws Exception {
        DrawActivity activity = start();
        stroke(activity, 100);
        // With the eraser on, tracing the same line again clears it back to the photo instead of
        // painting.
        EditorsTest.tapOnScreen(activity.findViewById(ResourceIds.erasebtn));
        stroke(activity, 100);
        // Switching back must restore the black brush, so the next stroke paints again.
        EditorsTest.tapOnScreen(activity.findViewById(ResourceIds.brushbtn));
        stroke(activity, 250);
        Bitmap saved = save(activity);
        assertColor(Color.BLUE, saved.getPixel(200, 100));
        assertColor(Color.BLACK, saved.getPixel(200, 250));
    }
}

/*
 * Runs CropImage against a real file. open writes a two-colour JPEG to the cache and starts the
 * activity on it with a 3:4 aspect. drag sends a gesture with a single move to the CropView. Each
 * test checks the activity result, and also the bytes left at the same path, since the save test
 * expects CropImage to write the crop back to the path it was given.
 */
package com.ixritro.cropimage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;

import com.ixritro.galaxyphotooverlayeffects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageTest {
    /**
     * Both input and expected output, so each open overwrites whatever an earlier crop left there.
     */
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");

    /** A 300x300 image, red on its left half and blue on its right, opened at 3:4. */
    CropImage open() throws Exception {
        Bitmap image = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        // Blue covers x 150 to 300, so a crop whose centre pixel is blue was taken from the right
        // half.
        new Canvas(image).drawRect(150, 0, 300, 300, blue);
        FileOutputStream out = new FileOutputStream(file);
        image.compress(Bitmap.CompressFormat.JPEG, 95, out);
        out.close();
        Intent intent = new Intent().putExtra("image-path", file.getPath()).putExtra("scale", true)
                .putExtra("aspectX", 3).putExtra("aspectY", 4);
        // visible() attaches the window so the CropView is measured and its box placed before the
        // test reads box.
        CropImage crop = Robolectric.buildActivity(CropImage.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return crop;
    }

    void drag(CropView view, float x, float y, float toX, float toY) {
        // A single move goes straight to the target, so it carries the whole displacement.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void savesThePartUnderTheResizedAndMovedBoxAt3To4() throws Exception {
        CropImage crop = open();
        CropView view = crop.findViewById(R.id.cropView);
        // Dragging the bottom-right corner left to the box's centre narrows the box; the height
        // check below expects 3:4 to hold within 2 pixels.
        drag(view, view.box.right, view.box.bottom, view.box.centerX(), view.box.bottom);
        // Dragging from the centre far past the right edge pushes the box as far right as it can
        // go, over the blue half.
        drag(view, view.box.centerX(), view.box.centerY(), 1000, view.box.centerY());
        crop.findViewById(R.id.cropSave).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertEquals(file.getPath(), shadowOf(crop).getResultIntent().getStringExtra("image-path"));
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        // Narrower than half the image because of the resize; at a width of 120 the expected
        // height is 160, within 2.
        assertTrue(saved.getWidth() < 150);
        assertEquals(saved.getWidth() * 4 / 3.0, saved.getHeight(), 2);
        int pixel = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        // JPEG shifts colours, so the bounds only require a clearly blue, barely red pixel.
        assertTrue(Color.blue(pixel) > 200 && Color.red(pixel) < 60);
        assertTrue(crop.isFinishing());
    }

    @Test
    public void cancelLeavesTheFile() throws Exception {
        CropImage crop = open();
        // Read before cancelling, so the comparison shows the file was not rewritten.
        byte[] before = Files.readAllBytes(file.toPath());
        crop.findViewById(R.id.cropCancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        assertTrue(crop.isFinishing());
        assertArrayEquals(before, Files.readAllBytes(file.toPath()));
    }
}

/*
 * Drives both editors through one flow in editAndSave: pick a gallery photo from the chooser
 * dialog, check the crop request, return a cropped file, choose an overlay and two borders, then
 * save. a holds the editor under test and every helper reads it, so it must be assigned first.
 * Results go back through receiveResult with the intent the editor actually started, so the
 * request codes match.
 */
package com.ixritro.galaxyphotooverlayeffects;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixritro.cropimage.CropImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorsTest {
    Second2Activity a;

    Intent pick(int button) {
        // The latest dialog is the photo source chooser that photoBtn opens; the click's started
        // activity is returned.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    void click(int id) {
        tapOnScreen(a.findViewById(id));
    }

    // A user's tap: the button lies whole on the screen, with its word on one line inside it.
    static void tapOnScreen(TextView button) {
        int[] at = new int[2];
        button.getLocationInWindow(at);
        View window = button.getRootView();
        assertTrue(button.getHeight() > 0 && at[1] >= 0 && at[1] + button.getHeight() <= window.getHeight());
        Layout word = button.getLayout();
        assertEquals(1, word.getLineCount());
        assertTrue(word.getHeight() <= button.getHeight() - button.getTotalPaddingTop() - button.getTotalPaddingBottom());
        float x = at[0] + button.getWidth() / 2f, y = at[1] + button.getHeight() / 2f;
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // Lets work posted by the click handlers run before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    Bitmap bitmapOf(int id) {
        // Photo, frame and border are read as BitmapDrawable backgrounds; any other background
        // type fails the cast.
        return ((BitmapDrawable)a.findViewById(id).getBackground()).getBitmap();
    }

    void tap(int list, int tile) {
        ((RecyclerView)a.findViewById(list)).findViewHolderForAdapterPosition(tile).itemView.performClick();
    }

    boolean shows(int id, int drawable) {
        // Compares pixels with the resource decoded again, so it holds whether or not the view
        // kept the same bitmap object.
        return bitmapOf(id).sameAs(BitmapFactory.decodeResource(a.getResources(), drawable));
    }

    void editAndSave(Class<? extends Second2Activity> editor, int overlay) throws Exception {
        a = Robolectric.buildActivity(editor).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A 30x40 image already has the 3:4 shape the crop request asks for.
        Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri uri = Uri.parse("content://media/external/images/1");
        // Serves the JPEG bytes under a content URI so the editor reads the pick through its
        // ContentResolver, as it would from the gallery.
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(jpeg.toByteArray()));
        click(R.id.photoBtn);
        shadowOf(a).receiveResult(pick(R.id.gallerybtn), Activity.RESULT_OK, new Intent().setData(uri));

        Intent crop = shadowOf(a).getNextStartedActivity();
        File photo = new File(a.getCacheDir(), "photo.jpg");
        assertEquals(CropImage.class.getName(), crop.getComponent().getClassName());
        // The pick is copied to photo.jpg in the cache, and that file is what CropImage is asked
        // to crop; the length check shows the bytes arrive unchanged.
        assertEquals(photo.getAbsolutePath(), crop.getStringExtra("image-path"));
        assertEquals(3, crop.getIntExtra("aspectX", 0));
        assertEquals(4, crop.getIntExtra("aspectY", 0));
        assertEquals(jpeg.size(), photo.length());
        // CropImage writes its crop back to photo.jpg: a smaller image stands for it here.
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(15, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("image-path", photo.getAbsolutePath()));
        // Width 15 shows the photo view now holds the returned crop, not the 30 px wide pick.
        assertEquals(15, bitmapOf(R.id.photo).getWidth());

        click(R.id.bgBtn);
        // Tile 1 of the list feeds the frame view in both editors, so the drawable expected there
        // is passed in.
        tap(R.id.bgRecyclerview, 1);
        assertTrue(shows(R.id.frame, overlay));
        click(R.id.borderBtn);
        tap(R.id.borderRecyclerview, 0);
        // Border tile 0 sets a transparent image; tile 3 then sets border3.
        assertTrue(shows(R.id.border, R.drawable.transparent25x25));
        tap(R.id.borderRecyclerview, 3);
        assertTrue(shows(R.id.border, R.drawable.border3));

        click(R.id.saveBtn);
        // Save is expected to write save1.jpg in the cache at the size of layoutforsaving, then
        // open ThirdActivity.
        Bitmap saved = BitmapFactory.decodeFile(new File(a.getCacheDir(), "save1.jpg").getPath());
        View canvas = a.findViewById(R.id.layoutforsaving);
        assertEquals(canvas.getWidth(), saved.getWidth());
        assertEquals(canvas.getHeight(), saved.getHeight());
        assertEquals(ThirdActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void overlayEditorLaysOverlayAndBorderOverTheCroppedPhotoAndSaves() throws Exception {
        editAndSave(SecondActivity.class, R.drawable.b2);
    }

    @Test
    public void frameEditorLaysFrameAndBorderOverTheCroppedPhotoAndSaves() throws Exception {
        editAndSave(Second2Activity.class, R.drawable.g2);
    }

    @Test
    public void cameraResultGoesToCropAndCancelledResultsChangeNothing() {
        a = Robolectric.buildActivity(SecondActivity.class).setup().get();
        // Before any choice, the overlay editor's frame view shows b1.
        assertTrue(shows(R.id.frame, R.drawable.b1));
        // A camera result with no data still leads on to the crop screen.
        shadowOf(a).receiveResult(pick(R.id.camerabtn), Activity.RESULT_OK, null);
        Intent crop = shadowOf(a).getNextStartedActivity();
        assertEquals(CropImage.class.getName(), crop.getComponent().getClassName());

        Bitmap before = bitmapOf(R.id.photo);
        shadowOf(a).receiveResult(crop, Activity.RESULT_CANCELED, null);
        shadowOf(a).receiveResult(pick(R.id.gallerybtn), Activity.RESULT_CANCELED, null);
        // A cancelled crop and a cancelled gallery pick must leave the very same bitmap and start
        // nothing.
        assertSame(before, bitmapOf(R.id.photo));
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}

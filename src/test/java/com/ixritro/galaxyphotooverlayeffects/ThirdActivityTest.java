/*
 * Exercises ThirdActivity's StickerView: toggling the stickers panel, adding a sticker from its
 * grid, the corner handles that flip, scale and delete, clamping of drags, and Save writing
 * save2.jpg and opening DrawActivity. Save is tried with the ad loaded and not loaded, and again
 * after a PhotoActivity has opened and closed above the screen. setUp writes a green 30x40
 * save1.jpg into the cache directory for the screen to use as its picture. It then idles so the ad
 * load and layout finish, and keeps the controller so a test can pause and resume the screen.
 */
package com.ixritro.galaxyphotooverlayeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.overlay.sticker.Sticker;
import app.overlay.ui.AppSettings;

import com.google.android.gms.ads.InterstitialAd;
import com.ixritro.stickerview.StickerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThirdActivityTest {
    /**
     * Kept so the last test can pause and resume the same ThirdActivity around a PhotoActivity.
     */
    private ActivityController<ThirdActivity> controller;
    private ThirdActivity third;
    private StickerView view;

    @Before
    public void setUp() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        AppSettings.interstitialAd = new InterstitialAd(ctx);
        Bitmap photo = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        // The green fill lets the save test tell the picture (green) apart from the sticker.
        photo.eraseColor(Color.GREEN);
        FileOutputStream out = new FileOutputStream(new File(ctx.getCacheDir(), "save1.jpg"));
        photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        controller = Robolectric.buildActivity(ThirdActivity.class).setup();
        third = controller.get();
        // Idling runs the posted ad load, so the first Save in the save test finds the ad loaded.
        idle();
        view = third.findViewById(R.id.stickerview);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends down, move and up with event time 0 and no meta state; when start and end are the same
     * point, it acts as a tap.
     */
    private void drag(float x, float y, float toX, float toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void stickersButtonTogglesThePanelAndAPickedStickerLandsOnTheView() {
        View panel = third.findViewById(R.id.stickersLayout);
        View button = third.findViewById(R.id.stickersBtn);
        button.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        button.performClick();
        assertEquals(View.GONE, panel.getVisibility());
        button.performClick();
        idle();
        RecyclerView grid = third.findViewById(R.id.stickersRecyclerview);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(1, view.stickers.size());
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void handlesFlipScaleAndCloseAndDragsStayInside() {
        third.stickerListener.onStickerSelected(R.drawable.sticker3);
        Sticker sticker = view.current;
        // corners() gives x,y pairs. The pair at 2..3 is the flip handle, the one at 6..7 scales,
        // and the one at 0..1 deletes.
        float[] c = sticker.corners();
        drag(c[2], c[3], c[2], c[3]);
        assertTrue(sticker.flipped);
        drag(c[6], c[7], c[6] + 40, c[7] + 40);
        float[] scaled = sticker.corners();
        // The sticker widens along x after dragging the scale handle 40 px outward.
        assertTrue(scaled[6] - scaled[0] > c[6] - c[0]);
        float[] centre = sticker.centre();
        drag(centre[0], centre[1], centre[0] + 1000, centre[1]);
        // Dragging the centre 1000 px right stops it at the view's right edge, within 0.01.
        assertEquals(view.getWidth(), sticker.centre()[0], 0.01f);
        c = sticker.corners();
        drag(c[0], c[1], c[0], c[1]);
        // A tap on the delete handle removes the only sticker.
        assertTrue(view.stickers.isEmpty());
    }

    @Test
    public void saveLocksTheViewWritesSave2AndOpensDrawWithOrWithoutTheAd() throws Exception {
        third.stickerListener.onStickerSelected(R.drawable.sticker2);
        float[] c = view.current.corners();
        // loaded counts down from 1 to 0, so the first pass saves with the ad loaded and the
        // second with a fresh, never-loaded ad; DrawActivity must open both times.
        for (int loaded = 1; loaded >= 0; loaded--) {
            if (loaded == 0) {
                AppSettings.interstitialAd = new InterstitialAd(third);
            }
            assertEquals(loaded == 1, AppSettings.getInterstitial().isLoaded());
            third.findViewById(R.id.save).performClick();
            // Save locks the view before the image is written.
            assertTrue(view.locked);
            Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(new File(third.getCacheDir(), "save2.jpg")));
            assertEquals(320, saved.getWidth());
            // The 30x40 photo is saved at 320 wide, and 320 × 40 / 30 = 426.67 truncates to 426.
            assertEquals(426, saved.getHeight());
            // A pixel near the top-left corner shows the green photo.
            assertTrue(Color.green(saved.getPixel(5, 5)) > 200);
            // The middle of the image, 160 by 213, shows the sticker, which was placed at the
            // centre.
            assertTrue(Color.blue(saved.getPixel(160, 213)) > 200);
            // Three pixels outside the sticker's top-left corner, the photo still shows, so the
            // sticker covers only its own area.
            assertTrue(Color.green(saved.getPixel((int) c[0] - 3, (int) c[1] - 3)) > 200);
            assertEquals(DrawActivity.class.getName(), shadowOf(third).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void afterThePhotoScreenAboveItIsLeftSaveStillOpensDrawThroughTheAd() {
        // Pausing mimics ThirdActivity going under the PhotoActivity opened next.
        controller.pause();
        String path = new File(third.getCacheDir(), "save1.jpg").getAbsolutePath();
        ActivityController<PhotoActivity> photo = Robolectric.buildActivity(PhotoActivity.class,
                new Intent(third, PhotoActivity.class).putExtra("path", path)).setup();
        // Back is pressed before any idling, so Photo's ad request has not reported loaded and
        // Back leaves the screen at once.
        photo.get().onBackPressed();
        photo.pause().stop().destroy();
        controller.resume();
        idle();
        // Idling after the resume runs the pending load, so Save takes the path through the ad and
        // still opens DrawActivity.
        assertTrue(AppSettings.getInterstitial().isLoaded());
        third.findViewById(R.id.save).performClick();
        assertEquals(DrawActivity.class.getName(), shadowOf(third).getNextStartedActivity().getComponent().getClassName());
    }
}

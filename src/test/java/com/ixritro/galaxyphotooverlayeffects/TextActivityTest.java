/*
 * Follows text from ThirdActivity's Add Text button through TextActivity's field and its colour
 * and font lists, then back into ThirdActivity as the current TextSticker. A second test checks
 * the blank-text toast and the first colour and font used when no list item is picked.
 */
package com.ixritro.galaxyphotooverlayeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.overlay.sticker.TextSticker;
import app.overlay.ui.AppSettings;

import com.google.android.gms.ads.InterstitialAd;
import com.ixritro.stickerview.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {
    /**
     * Runs posted main-thread work, such as RecyclerView layout, before the test looks up view
     * holders.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void typedTextWithPickedColourAndFontBecomesATextSticker() {
        // A fresh ad keeps ThirdActivity's setup from seeing ad state left by another test.
        AppSettings.interstitialAd = new InterstitialAd(RuntimeEnvironment.getApplication());
        ThirdActivity third = Robolectric.buildActivity(ThirdActivity.class).setup().get();
        third.findViewById(R.id.addTextBtn).performClick();
        ShadowActivity.IntentForResult request = shadowOf(third).getNextStartedActivityForResult();
        // ThirdActivity routes results by request code, so the request must carry textRequestCode.
        assertEquals(third.textRequestCode, request.requestCode);
        // TextActivity gets the same intent ThirdActivity sent, as it would on a device.
        TextActivity text = Robolectric.buildActivity(TextActivity.class, request.intent).setup().get();
        ((EditText) text.findViewById(R.id.edittextForText)).setText("  Hello ");
        text.findViewById(R.id.colors).performClick();
        // Until the list has been laid out, findViewHolderForAdapterPosition returns null.
        idle();
        ((RecyclerView) text.findViewById(R.id.colorsRecyclerview)).findViewHolderForAdapterPosition(3).itemView.performClick();
        text.findViewById(R.id.fonts).performClick();
        idle();
        ((RecyclerView) text.findViewById(R.id.fontsRecyclerview)).findViewHolderForAdapterPosition(2).itemView.performClick();
        text.findViewById(R.id.done).performClick();
        assertTrue(text.isFinishing());
        Intent result = shadowOf(text).getResultIntent();
        assertEquals("LilitaOne-Regular.ttf", result.getStringExtra("TYPEFACE_NAME"));
        shadowOf(third).receiveResult(request.intent, Activity.RESULT_OK, result);
        // current is the sticker the view last added.
        TextSticker sticker = (TextSticker) ((StickerView) third.findViewById(R.id.stickerview)).current;
        assertEquals("Hello", sticker.text);
        assertEquals(TextActivity.toHsvColor(60, 1, 1), sticker.textPaint.getColor());
        assertNotNull(sticker.textPaint.getTypeface());
    }

    @Test
    public void blankTextShowsTheToastAndUntouchedChoicesGiveTheFirstColourAndFont() {
        TextActivity text = Robolectric.buildActivity(TextActivity.class).setup().get();
        EditText field = text.findViewById(R.id.edittextForText);
        // Text of only spaces counts as empty after trimming, so Done shows the toast and sets no
        // result.
        field.setText("   ");
        text.findViewById(R.id.done).performClick();
        assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());
        assertFalse(text.isFinishing());
        assertNull(shadowOf(text).getResultIntent());
        field.setText("Hi");
        text.findViewById(R.id.done).performClick();
        Intent result = shadowOf(text).getResultIntent();
        // With nothing picked, the first colour and the first font, Courgette, are returned.
        assertEquals(0xFFFADBDB, result.getIntExtra("COLOR_CODE", 0));
        assertEquals("Courgette-Regular.ttf", result.getStringExtra("TYPEFACE_NAME"));
    }
}

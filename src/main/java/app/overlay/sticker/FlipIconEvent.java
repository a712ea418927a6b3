/*
 * Releasing its handle toggles the picked sticker's mirror flag, which Sticker.draw applies about
 * the content's centre, then redraws.
 */
package app.overlay.sticker;

import android.view.MotionEvent;

import com.ixritro.stickerview.StickerView;

public class FlipIconEvent implements IconEvent {
    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.current.flipped = !view.current.flipped;
        view.invalidate();
    }
}

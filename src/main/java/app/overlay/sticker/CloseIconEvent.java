/*
 * When its handle is released, removes the picked sticker from the view's list, clears the pick
 * and redraws; dragging does nothing.
 */
package app.overlay.sticker;

import android.view.MotionEvent;

import com.ixritro.stickerview.StickerView;

public class CloseIconEvent implements IconEvent {
    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.stickers.remove(view.current);
        view.current = null;
        view.invalidate();
    }
}

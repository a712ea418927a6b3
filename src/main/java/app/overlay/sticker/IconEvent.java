package app.overlay.sticker;

import android.view.MotionEvent;

import com.ixritro.stickerview.StickerView;

/**
 * What a handle does with the picked sticker while it is dragged and when it is let go.
 */
public interface IconEvent {
    /**
     * Both calls get the view so a handle can change its current sticker and redraw.
     */
    void onActionMove(StickerView view, MotionEvent event);

    void onActionUp(StickerView view, MotionEvent event);
}

package app.overlay.sticker;

import android.view.MotionEvent;

import com.ixritro.stickerview.StickerView;

/**
 * Scales the sticker by the finger's distance from its centre and turns it by the finger's angle
 * around it, both against where the drag began.
 */
public class ScaleIconEvent implements IconEvent {
    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
        float dx = event.getX() - view.downCentre[0];
        float dy = event.getY() - view.downCentre[1];
        // Ratio to the distance at touch-down: a finger twice as far from the centre doubles the
        // size.
        float scale = (float) Math.hypot(dx, dy) / view.downDistance;
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx)) - view.downAngle;
        // Starts from the touch-down matrix on every move, so scale and angle are absolute rather
        // than compounding per event.
        view.current.matrix.set(view.downMatrix);
        view.current.matrix.postScale(scale, scale, view.downCentre[0], view.downCentre[1]);
        view.current.matrix.postRotate(angle, view.downCentre[0], view.downCentre[1]);
        view.invalidate();
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
    }
}

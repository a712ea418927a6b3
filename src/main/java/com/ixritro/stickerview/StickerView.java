/*
 * Shares the sticker list, the picked sticker and the handle under the finger between
 * onTouchEvent, iconAt and onDraw. A press first looks for a handle on the picked sticker, then
 * hit-tests the stickers from the top. The picked sticker's matrix and centre at the press are
 * saved, so each move rebuilds its position from that snapshot instead of adding up small steps.
 * Every touch ends in invalidate, and onDraw paints the stickers, then the picked one's outline
 * and handles.
 */
package com.ixritro.stickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.overlay.sticker.Sticker;
import app.overlay.sticker.StickerIcon;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the stickers over the picture and draws them, the last added on top. A tap picks a sticker,
 * a drag moves it, a drag on one of the picked sticker's handles runs that handle's event.
 */
public class StickerView extends View {
    /**
     * Locked: no handles and no touch editing, as when saving.
     */
    public boolean locked;
    /**
     * Constrained: a dragged sticker's centre stays inside the view.
     */
    public boolean constrained;
    /**
     * Drawing order: the last entry is drawn on top and is hit-tested first.
     */
    public final List<Sticker> stickers = new ArrayList<>();
    public List<StickerIcon> icons = new ArrayList<>();
    /**
     * The picked sticker, or null; onDraw and iconAt only show or hit handles while it is set.
     */
    public Sticker current;
    /**
     * Set on a press that lands on a handle and cleared on up; while set, moves go to that
     * handle's event instead of dragging the sticker.
     */
    public StickerIcon currentIcon;
    /**
     * Copy of current's matrix at the press; each move resets the matrix to it before adding the
     * whole offset.
     */
    public final Matrix downMatrix = new Matrix();
    public float[] downCentre;
    /**
     * downDistance and downAngle are measured from downCentre to the press point, in pixels and in
     * degrees.
     */
    public float downX, downY, downDistance, downAngle;
    public final float iconRadius;
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Handle radius of 14 dp in pixels: at density 2.0 that is 28 px, so each handle is drawn
        // 56 px square.
        iconRadius = 14 * context.getResources().getDisplayMetrics().density;
        borderPaint.setColor(0xFFFFFFFF);
        borderPaint.setStrokeWidth(2);
    }

    public void setIcons(List<StickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    /**
     * Adds the sticker and picks it; position 1, the one the app uses, centres it.
     */
    public void addStickerNow(Sticker sticker, int position) {
        // setTranslate replaces any earlier transform and offsets the sticker so it sits in the
        // middle of the view: a 100 px wide sticker in a 500 px view starts at x 200. Before
        // layout the view's size is 0, so the offsets come out negative.
        sticker.matrix.setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        stickers.add(sticker);
        current = sticker;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (locked || current == null) {
            return;
        }
        // drawLines reads four floats per segment, so the sixteen values make four segments
        // joining corner points 0–1, 1–3, 3–2 and 2–0 of corners().
        float[] c = current.corners();
        canvas.drawLines(new float[]{c[0], c[1], c[2], c[3], c[2], c[3], c[6], c[7], c[6], c[7], c[4], c[5], c[4], c[5], c[0], c[1]}, borderPaint);
        for (StickerIcon icon : icons) {
            // A handle's gravity picks its corner pair: gravity 3 reads c[6] and c[7].
            float x = c[icon.gravity * 2], y = c[icon.gravity * 2 + 1];
            icon.drawable.setBounds((int) (x - iconRadius), (int) (y - iconRadius), (int) (x + iconRadius), (int) (y + iconRadius));
            icon.drawable.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while locked leaves the gesture to the views beneath.
        if (locked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // A press on a handle keeps the current pick; any other press picks again, and a
                // press on empty space clears the pick and hides the handles.
                currentIcon = iconAt(downX, downY);
                if (currentIcon == null) {
                    current = null;
                    // Scans from the top down and stops at the first hit, so the topmost of
                    // several overlapping stickers wins.
                    for (int i = stickers.size() - 1; i >= 0 && current == null; i--) {
                        if (stickers.get(i).contains(downX, downY)) {
                            current = stickers.get(i);
                        }
                    }
                }
                if (current != null) {
                    downMatrix.set(current.matrix);
                    downCentre = current.centre();
                    downDistance = (float) Math.hypot(downX - downCentre[0], downY - downCentre[1]);
                    downAngle = (float) Math.toDegrees(Math.atan2(downY - downCentre[1], downX - downCentre[0]));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentIcon != null) {
                    currentIcon.iconEvent.onActionMove(this, event);
                } else if (current != null) {
                    // Resets the matrix, then moves it by the total offset from the press, so a
                    // finger that has moved 30 px right lands the sticker 30 px right, however
                    // many moves came in.
                    current.matrix.set(downMatrix);
                    current.matrix.postTranslate(event.getX() - downX, event.getY() - downY);
                    if (constrained) {
                        float[] centre = current.centre();
                        // Shifts the matrix by the amount the clamp moved the centre into 0 to
                        // width and 0 to height: a centre at x -12 moves 12 px right.
                        current.matrix.postTranslate(Math.min(Math.max(centre[0], 0), getWidth()) - centre[0], Math.min(Math.max(centre[1], 0), getHeight()) - centre[1]);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only a handle gesture has an up action; a sticker drag simply ends with the
                // matrix the last move set.
                if (currentIcon != null) {
                    currentIcon.iconEvent.onActionUp(this, event);
                    currentIcon = null;
                }
                break;
        }
        // Every action, handled or not, redraws the view and is consumed.
        invalidate();
        return true;
    }

    /**
     * The picked sticker's handle within reach of the point, if any.
     */
    public StickerIcon iconAt(float x, float y) {
        if (locked || current == null) {
            return null;
        }
        float[] c = current.corners();
        for (StickerIcon icon : icons) {
            // Handles are checked in list order and the first one within iconRadius of its corner
            // wins; this is a circle test, while the drawn bounds are square.
            if (Math.hypot(x - c[icon.gravity * 2], y - c[icon.gravity * 2 + 1]) <= iconRadius) {
                return icon;
            }
        }
        return null;
    }
}

/*
 * Fits a bitmap into the view, keeps a crop box in view coordinates over it, and maps that box
 * back to bitmap pixels on crop. setImage must run before the view is sized, since onSizeChanged
 * and onDraw read bitmap and the aspect values. A press sets mode; later moves either shift the
 * box or resize it from its fixed top-left corner.
 */
package com.ixritro.cropimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws the bitmap fitted to the view and the crop box over it. Dragging inside the box moves it;
 * dragging its bottom-right corner resizes it at aspectX:aspectY. The box stays on the image.
 */
public class CropView extends View {
    public Bitmap bitmap;
    public int aspectX;
    public int aspectY;
    public final RectF imageRect = new RectF();
    public final RectF box = new RectF();
    public final Paint paint = new Paint();
    /**
     * 24 dp, e.g. 48 px at density 2; it is the grab radius, the drawn circle's diameter and the
     * smallest box width.
     */
    public final float handle = 24 * getResources().getDisplayMetrics().density;
    // 0 none, 1 move, 2 resize
    public int mode;
    public float lastX;
    public float lastY;

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3);
    }

    public void setImage(Bitmap bitmap, int aspectX, int aspectY) {
        this.bitmap = bitmap;
        this.aspectX = aspectX;
        this.aspectY = aspectY;
    }

    /**
     * The image is fitted and centred; the box starts as the largest one of its aspect on it.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // E.g. a 1080x1440 view and a 2000x1000 bitmap: scale min(0.54, 1.44) = 0.54, so iw 1080,
        // ih 540 and imageRect (0, 450, 1080, 990).
        float scale = Math.min((float)w / bitmap.getWidth(), (float)h / bitmap.getHeight());
        float iw = bitmap.getWidth() * scale;
        float ih = bitmap.getHeight() * scale;
        imageRect.set((w - iw) / 2, (h - ih) / 2, (w + iw) / 2, (h + ih) / 2);
        // Float division since ih is a float; with 1:1 the example gives bw min(1080, 540) = 540
        // and bh 540, centred on the image.
        float bw = Math.min(iw, ih * aspectX / aspectY);
        float bh = bw * aspectY / aspectX;
        box.set(imageRect.centerX() - bw / 2, imageRect.centerY() - bh / 2, imageRect.centerX() + bw / 2, imageRect.centerY() + bh / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, null, imageRect, null);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(box, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(box.right, box.bottom, handle / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The handle is tested first, so a press near the corner resizes even when it is
            // inside the box.
            if (Math.hypot(x - box.right, y - box.bottom) < handle)
                mode = 2;
            else
                mode = box.contains(x, y) ? 1 : 0;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && mode == 1) {
            // Each step is clamped between the gap to the near image edge and the gap to the far
            // one; e.g. 30 px from the right edge, a 50 px drag right moves 30.
            box.offset(Math.max(imageRect.left - box.left, Math.min(x - lastX, imageRect.right - box.right)),
                    Math.max(imageRect.top - box.top, Math.min(y - lastY, imageRect.bottom - box.bottom)));
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && mode == 2) {
            // The widest box that still fits both the right and bottom image edges at this aspect.
            float max = Math.min(imageRect.right - box.left, (imageRect.bottom - box.top) * aspectX / aspectY);
            // Never narrower than handle, so the box cannot collapse.
            float bw = Math.max(handle, Math.min(x - box.left, max));
            box.right = box.left + bw;
            box.bottom = box.top + bw * aspectY / aspectX;
        }
        // Kept on every event, the press included, so the first move's step starts at the press
        // point.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    /**
     * The part of the bitmap under the box.
     */
    public Bitmap crop() {
        // The same scale onSizeChanged used, since imageRect's width is the bitmap's width times
        // it.
        float scale = imageRect.width() / bitmap.getWidth();
        // E.g. scale 0.54 and a box 270 px right of the image's left gives pixel column 500.
        int left = Math.round((box.left - imageRect.left) / scale);
        int top = Math.round((box.top - imageRect.top) / scale);
        // The mins keep rounding from carrying the region past the bitmap's right or bottom edge.
        return Bitmap.createBitmap(bitmap, left, top,
                Math.min(Math.round(box.width() / scale), bitmap.getWidth() - left),
                Math.min(Math.round(box.height() / scale), bitmap.getHeight() - top));
    }
}

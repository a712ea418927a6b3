package app.overlay.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Freehand strokes, one Path each, drawn on a layer of their own. In erase mode a stroke clears
 * what is under it on that layer, so the picture below stays.
 */
public final class DrawingView extends View {
    public final ArrayList<Path> paths = new ArrayList<>();
    public final ArrayList<Paint> paints = new ArrayList<>();
    public int color = Color.BLACK;
    public boolean erase;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Strokes go to an offscreen layer so CLEAR strokes erase only earlier strokes, not the
        // view's background or what lies beneath.
        int layer = canvas.saveLayer(null, null);
        for (int i = 0; i < this.paths.size(); i++) {
            // paths and paints are parallel lists; index i of each belongs to one stroke, so they
            // must always grow together.
            canvas.drawPath(this.paths.get(i), this.paints.get(i));
        }
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Each stroke keeps its own paint, so a new colour only affects later strokes.
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setColor(this.color);
            // The eraser is wider than the brush so it covers a stroke it follows.
            paint.setStrokeWidth(this.erase ? 40 : 12);
            if (this.erase) {
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            }
            Path path = new Path();
            path.moveTo(event.getX(), event.getY());
            this.paths.add(path);
            this.paints.add(paint);
        } else {
            // Every other action, up included, extends the newest stroke with a straight segment
            // to the touch point.
            this.paths.get(this.paths.size() - 1).lineTo(event.getX(), event.getY());
        }
        this.invalidate();
        // Returning true keeps the move and up events coming after the down.
        return true;
    }
}

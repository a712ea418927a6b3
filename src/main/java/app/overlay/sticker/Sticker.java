package app.overlay.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * A picture or a text on the StickerView: its content is drawn through its matrix, mirrored when
 * flipped.
 */
public abstract class Sticker {
    public final Matrix matrix = new Matrix();
    public boolean flipped;

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void drawContent(Canvas canvas);

    public void draw(Canvas canvas) {
        // save/restore keeps this sticker's matrix and flip from carrying over to the next
        // drawing.
        canvas.save();
        canvas.concat(matrix);
        if (flipped) {
            // Mirrors around the content's own centre, inside the matrix, so flipping leaves the
            // sticker in place.
            canvas.scale(-1f, 1f, getWidth() / 2f, getHeight() / 2f);
        }
        drawContent(canvas);
        canvas.restore();
    }

    /**
     * The corners on the view as x, y pairs: top-left, top-right, bottom-left, bottom-right, so a
     * handle's gravity is its corner's index.
     */
    public float[] corners() {
        // Flip is not applied here; mirroring about the centre maps the box onto itself, so the
        // outline is the same.
        float[] points = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    public float[] centre() {
        float[] point = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(point);
        return point;
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // Tests in the sticker's own coordinates, so rotated and scaled stickers work; the edges
        // count as inside.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}

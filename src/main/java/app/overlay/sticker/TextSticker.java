/*
 * A sticker drawn from a StaticLayout; resizeText must run after text and alignment are set and
 * before size or drawing are asked for, since those read layout.
 */
package app.overlay.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TextSticker extends Sticker {
    public String text;
    public TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    public Layout.Alignment alignment;
    public StaticLayout layout;

    public TextSticker(Context context) {
        // 32 density-independent units in pixels, e.g. 64 px at density 2.
        textPaint.setTextSize(32 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Lays the text out as wide as its longest line, one line per paragraph.
     */
    public void resizeText() {
        // Rounded up so the widest line fits without wrapping.
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, textPaint));
        // Spacing multiplier 1 with no extra and includepad false, so the height is just the
        // lines.
        layout = new StaticLayout(text, textPaint, width, alignment, 1f, 0f, false);
    }

    @Override
    public int getWidth() {
        return layout.getWidth();
    }

    @Override
    public int getHeight() {
        return layout.getHeight();
    }

    @Override
    public void drawContent(Canvas canvas) {
        layout.draw(canvas);
    }
}

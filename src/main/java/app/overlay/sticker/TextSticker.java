package app.overlay.sticker;

import android.content.Context;
import android.text.Layout;
import android.text.TextPaint;

// SKELETON: to be completed (issue 5)
public class TextSticker extends Sticker {
    public String text;
    public TextPaint textPaint = new TextPaint();
    public Layout.Alignment alignment;

    public TextSticker(Context context) {
    }

    public void resizeText() {
    }
}

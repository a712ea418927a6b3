package app.overlay.sticker;

import android.graphics.drawable.Drawable;

// SKELETON: to be completed (issue 5)
public class DrawableSticker extends Sticker {
    public DrawableSticker(Drawable drawable) {
    }
}

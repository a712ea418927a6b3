package app.overlay.sticker;

import android.graphics.drawable.Drawable;

// SKELETON: to be completed (issue 5)
public class StickerIcon {
    public IconEvent iconEvent;

    public StickerIcon(Drawable drawable, int gravity) {
    }
}

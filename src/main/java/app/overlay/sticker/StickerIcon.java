package app.overlay.sticker;

import android.graphics.drawable.Drawable;

/**
 * A handle drawn at a corner of the picked sticker: gravity 0 top-left, 1 top-right, 2 bottom-left,
 * 3 bottom-right.
 */
public class StickerIcon {
    public final Drawable drawable;
    public final int gravity;
    /**
     * Not final: the handle's behaviour is set after construction and is null until then.
     */
    public IconEvent iconEvent;

    public StickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }
}

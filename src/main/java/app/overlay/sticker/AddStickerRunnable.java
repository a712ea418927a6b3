package app.overlay.sticker;

import com.ixritro.stickerview.StickerView;

/**
 * Adds a sticker once the view is laid out, posted when it is not yet.
 */
public final class AddStickerRunnable implements Runnable {
    public final StickerView view;
    public final Sticker sticker;
    public final int position;

    public AddStickerRunnable(StickerView view, Sticker sticker, int position) {
        this.view = view;
        this.sticker = sticker;
        this.position = position;
    }

    /**
     * Runs later on the view's thread; the sticker and position are fixed when this runnable is
     * created.
     */
    @Override
    public void run() {
        view.addStickerNow(sticker, position);
    }
}

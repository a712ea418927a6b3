package app.overlay.sticker;

import com.ixritro.stickerview.StickerView;

// SKELETON: to be completed (issue 5)
public final class AddStickerRunnable implements Runnable {
    public AddStickerRunnable(StickerView view, Sticker sticker, int position) {
    }

    @Override
    public void run() {
    }
}

package com.ixritro.stickerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.overlay.sticker.Sticker;
import app.overlay.sticker.StickerIcon;

import java.util.List;

// SKELETON: to be completed (issue 5)
public class StickerView extends FrameLayout {
    public boolean locked;
    public boolean constrained;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIcons(List<StickerIcon> icons) {
    }

    public void addStickerNow(Sticker sticker, int position) {
    }
}

/*
 * Handles the three toolbar buttons of the sticker editing screen, choosing the work by an integer
 * action code and reaching every view through ThirdActivity.findCachedView. Action 0 toggles the
 * sticker panel. Action 1 hides the panel and opens TextActivity for a result. Action 2 hides the
 * panel, sets flags on the sticker view, renders the saving frame to a JPEG in the cache
 * directory, and then goes on to DrawActivity. It opens DrawActivity directly, or through the
 * shared interstitial's close callback that ThirdActivity installs. Any other action code matches
 * no case and does nothing.
 */
package com.ixritro.galaxyphotooverlayeffects;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixritro.stickerview.StickerView;

import app.overlay.ui.AppSettings;
import app.overlay.ui.ErrorReportTask;
import app.overlay.ui.ResourceIds;

import app.util.Checks;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Handles the stickers (0), add text (1) and save (2) buttons of {@link ThirdActivity}.
 */
public final class StickerButtonClickListener implements View.OnClickListener {
    /**
     * Selects the switch case; ThirdActivity.onCreate wires 0 to the stickers button, 1 to the add
     * text button and 2 to the save button.
     */
    public final int action;
    /**
     * Typed as Object but cast to ThirdActivity in every case, so a target of any other type only
     * fails, with a ClassCastException, when the button is clicked.
     */
    public final Object target;

    public StickerButtonClickListener(final int action, final Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(final View v) {
        int visibility;
        switch(this.action) {
            case 0:
                LinearLayout stickersLayout = (LinearLayout)((ThirdActivity)this.target).findCachedView(ResourceIds.stickersLayout);
                Checks.checkNotNull(stickersLayout, "stickersLayout");
                // Each click flips the panel.
                if(stickersLayout.getVisibility() == View.VISIBLE) {
                    stickersLayout = (LinearLayout)((ThirdActivity)this.target).findCachedView(ResourceIds.stickersLayout);
                    Checks.checkNotNull(stickersLayout, "stickersLayout");
                    visibility = View.GONE;
                } else {
                    stickersLayout = (LinearLayout)((ThirdActivity)this.target).findCachedView(ResourceIds.stickersLayout);
                    Checks.checkNotNull(stickersLayout, "stickersLayout");
                    visibility = View.VISIBLE;
                }

                stickersLayout.setVisibility(visibility);
                break;
            case 1:
                LinearLayout view = (LinearLayout)((ThirdActivity)this.target).findCachedView(ResourceIds.stickersLayout);
                Checks.checkNotNull(view, "stickersLayout");
                view.setVisibility(View.GONE);
                ThirdActivity act = (ThirdActivity)this.target;
                Intent mIntent = new Intent(act, TextActivity.class);
                // The request code is read from the activity, because
                // ThirdActivity.onActivityResult only builds a text sticker when the returning
                // code equals that same field.
                act.startActivityForResult(mIntent, act.textRequestCode);
                break;
            case 2:
                LinearLayout layout = (LinearLayout)((ThirdActivity)this.target).findCachedView(ResourceIds.stickersLayout);
                Checks.checkNotNull(layout, "stickersLayout");
                layout.setVisibility(View.GONE);
                ThirdActivity activity = (ThirdActivity)this.target;
                try {
                    StickerView stickerView = (StickerView)activity.findCachedView(ResourceIds.stickerview);
                    Checks.checkNotNull(stickerView, "stickerview");
                    // locked and constrained are set before the render below. invalidate and
                    // postInvalidate only schedule redraws, while the draw call further down
                    // paints the frame into the bitmap straight away.
                    stickerView.locked = true;
                    stickerView.invalidate();
                    stickerView = (StickerView)activity.findCachedView(ResourceIds.stickerview);
                    Checks.checkNotNull(stickerView, "stickerview");
                    stickerView.constrained = true;
                    stickerView.postInvalidate();
                    // Render the editing area into a bitmap and store it in the cache directory
                    Bitmap bitmap = Bitmap.createBitmap(((FrameLayout)activity.findCachedView(ResourceIds.layoutforsaving)).getWidth(),
                            ((FrameLayout)activity.findCachedView(ResourceIds.layoutforsaving)).getHeight(), Bitmap.Config.ARGB_8888);
                    ((FrameLayout)activity.findCachedView(ResourceIds.layoutforsaving)).draw(new Canvas(bitmap));
                    // The bitmap takes the frame's current laid-out width and height. A frame with
                    // zero width or height makes createBitmap throw, and the catch below reports
                    // it under the save tag.
                    File cacheDir = activity.getCacheDir();
                    Checks.checkNotNull(cacheDir, "cacheDir");
                    String path = cacheDir.getAbsolutePath() + "/save2.jpg";
                    File file = new File(path);
                    // FileOutputStream replaces any earlier save2.jpg. Try-with-resources closes
                    // the stream even when compress or flush throws, and JPEG drops the bitmap's
                    // alpha.
                    try (FileOutputStream stream = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, stream);
                        stream.flush();
                    }
                    // When the interstitial is shown, DrawActivity is opened once it closes
                    if (AppSettings.getInterstitial().isLoaded()) {
                        AppSettings.getInterstitial().show();
                    } else {
                        activity.startActivity(new Intent(activity, DrawActivity.class));
                    }
                } catch (Exception e) {
                    (new ErrorReportTask()).execute(new String[]{"ThirdActivity - save", e.getLocalizedMessage()});
                }
        }

    }
}

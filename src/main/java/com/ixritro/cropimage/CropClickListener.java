/*
 * Sends a crop-screen button tap to CropImage: action 0 saves, any other value finishes.
 */
package com.ixritro.cropimage;

import android.view.View;

/**
 * action picks 0 save, 1 cancel (the result stays RESULT_CANCELED).
 */
public final class CropClickListener implements View.OnClickListener {
    public final int action;
    public final CropImage activity;

    public CropClickListener(int action, CropImage activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Any action other than 0 finishes, not only 1.
        if (this.action == 0)
            this.activity.save();
        else
            this.activity.finish();
    }
}

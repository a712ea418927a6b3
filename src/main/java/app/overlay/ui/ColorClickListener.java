package app.overlay.ui;

import android.view.View;

import com.ixritro.galaxyphotooverlayeffects.TextActivity;

// SKELETON: to be completed (issue 5)
public final class ColorClickListener implements View.OnClickListener {
    public ColorClickListener(TextActivity.ColorAdapter adapter, int position) {
    }

    @Override
    public void onClick(View view) {
    }
}

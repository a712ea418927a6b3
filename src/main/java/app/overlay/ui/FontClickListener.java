package app.overlay.ui;

import android.graphics.Typeface;
import android.view.View;

import com.ixritro.galaxyphotooverlayeffects.TextActivity;

// SKELETON: to be completed (issue 5)
public final class FontClickListener implements View.OnClickListener {
    public FontClickListener(TextActivity.FontAdapter adapter, Typeface typeface, int position) {
    }

    @Override
    public void onClick(View view) {
    }
}

/*
 * Stores the tapped font's file name on TextActivity and sets the matching typeface on the text
 * field.
 */
package app.overlay.ui;

import android.graphics.Typeface;
import android.view.View;

import com.ixritro.galaxyphotooverlayeffects.TextActivity;

/**
 * Makes the tapped font TextActivity's typeface.
 */
public final class FontClickListener implements View.OnClickListener {
    public final TextActivity.FontAdapter adapter;
    public final Typeface typeface;
    public final int position;

    public FontClickListener(TextActivity.FontAdapter adapter, Typeface typeface, int position) {
        this.adapter = adapter;
        this.typeface = typeface;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The cast holds only when the adapter's context is the TextActivity itself.
        TextActivity activity = (TextActivity) adapter.context;
        // The file name is kept, not the Typeface, so fontFiles and the passed typeface must pair
        // at the same position.
        activity.typefaceName = adapter.fontFiles[position];
        activity.textEditText.setTypeface(typeface);
    }
}

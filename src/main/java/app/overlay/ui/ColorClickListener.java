/*
 * Stores the tapped colour on TextActivity and shows it on the text field at once.
 */
package app.overlay.ui;

import android.view.View;

import com.ixritro.galaxyphotooverlayeffects.TextActivity;

/**
 * Makes the tapped swatch TextActivity's text colour.
 */
public final class ColorClickListener implements View.OnClickListener {
    public final TextActivity.ColorAdapter adapter;
    public final int position;

    public ColorClickListener(TextActivity.ColorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The cast holds only when the adapter's context is the TextActivity itself.
        TextActivity activity = (TextActivity) adapter.context;
        // position indexes the adapter's colour list as it was at bind time.
        activity.colorCode = adapter.colors.get(position);
        activity.textEditText.setTextColor(activity.colorCode);
    }
}

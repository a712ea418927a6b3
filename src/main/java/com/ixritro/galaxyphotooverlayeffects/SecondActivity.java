package com.ixritro.galaxyphotooverlayeffects;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.overlay.ui.BgAdapter;
import app.overlay.ui.BorderAdapter;
import app.overlay.ui.ErrorReportTask;
import app.overlay.ui.ResourceIds;

import java.util.HashMap;

/**
 * Overlay editor: Second2Activity's photo, crop, toolbar and save, with an overlay from BgAdapter
 * laid over the photo in place of the frame, and BorderAdapter's borders.
 */
public class SecondActivity extends Second2Activity {
    /**
     * Callbacks from BgAdapter and BorderAdapter; r is a drawable resource id.
     */
    public interface OverlayListener {
        void setBorder(int r);
        void applyBackground(int r);
    }

    /**
     * This class's own lookup cache, created on first use.
     */
    public HashMap viewCache;
    /**
     * Passes each choice to Second2Activity's listener, which sets the border and the frame view.
     */
    public final SecondActivity.OverlayListener overlayListener = new SecondActivity.OverlayListener() {
        @Override
        public void setBorder(int r) {
            // Looked up on every call, so the choice goes to whatever listener Second2Activity
            // returns at that time.
            SecondActivity.this.getStyleListener().setBorder(r);
        }

        @Override
        public void applyBackground(int r) {
            SecondActivity.this.getStyleListener().applyBackground(r);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super must run first: it sets the layout and the frame that the first overlay below
        // replaces.
        super.onCreate(savedInstanceState);
        try {
            ((RecyclerView)findCachedView(ResourceIds.bgRecyclerview)).setAdapter(new BgAdapter(this, overlayListener));
            ((RecyclerView)findCachedView(ResourceIds.borderRecyclerview)).setAdapter(new BorderAdapter(this, overlayListener));
            // The first overlay replaces the frame that Second2Activity sets.
            overlayListener.applyBackground(R.drawable.b1);
        } catch (Exception e) {
            new ErrorReportTask().execute("SecondActivity - onCreate", e.getLocalizedMessage());
        }
    }

    public View findCachedView(int id) {
        if(viewCache == null)
            viewCache = new HashMap();
        View view = (View)viewCache.get(id);
        if(view == null) {
            view = this.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}

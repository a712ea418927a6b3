package com.ixritro.galaxyphotooverlayeffects;

// SKELETON: to be completed (issue 4)
public class SecondActivity extends androidx.appcompat.app.AppCompatActivity {
    public interface OverlayListener {
        void setBorder(int r);
        void setOverlay(int r);
    }
}

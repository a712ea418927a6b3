package com.ixritro.galaxyphotooverlayeffects;

import androidx.appcompat.app.AppCompatActivity;

// SKELETON: to be completed (issue 6)
public final class DrawActivity extends AppCompatActivity {
}

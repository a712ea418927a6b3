package com.ixritro.galaxyphotooverlayeffects;

import androidx.appcompat.app.AppCompatActivity;

// SKELETON: to be completed (issue 2)
public final class MainActivity extends AppCompatActivity {
}

package com.ixritro.cropimage;

import android.app.Activity;

// SKELETON: to be completed (issue 4)
public class CropImage extends Activity {
}

package com.ixritro.cropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.ixritro.galaxyphotooverlayeffects.R;

import app.overlay.ui.ErrorReportTask;

import java.io.FileOutputStream;

/**
 * Crop screen: shows the image at "image-path" under a box of aspectX:aspectY that the user moves
 * and resizes; save writes the boxed part back to that path and returns it as "image-path".
 * Cancel or back returns RESULT_CANCELED and leaves the file.
 */
public class CropImage extends Activity {
    public String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.cropimage);
            // The same path is read here and later overwritten by save.
            path = getIntent().getStringExtra("image-path");
            ((CropView)findViewById(R.id.cropView)).setImage(BitmapFactory.decodeFile(path),
                    getIntent().getIntExtra("aspectX", 1), getIntent().getIntExtra("aspectY", 1));
            findViewById(R.id.cropSave).setOnClickListener(new CropClickListener(0, this));
            findViewById(R.id.cropCancel).setOnClickListener(new CropClickListener(1, this));
        } catch (Exception e) {
            // A failure here is reported and the screen stays open.
            new ErrorReportTask().execute("CropImage - onCreate", e.getLocalizedMessage());
        }
    }

    public void save() {
        try {
            Bitmap cropped = ((CropView)findViewById(R.id.cropView)).crop();
            // try-with-resources closes the file even when compress throws.
            try (FileOutputStream fout = new FileOutputStream(path)) {
                // Always JPEG at quality 90, whatever the source format; the original file is
                // replaced.
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, fout);
            }
            // RESULT_OK is set only after the file is written and closed; on failure the screen
            // stays open.
            setResult(RESULT_OK, new Intent().putExtra("image-path", path));
            finish();
        } catch (Exception e) {
            new ErrorReportTask().execute("CropImage - save", e.getLocalizedMessage());
        }
    }
}

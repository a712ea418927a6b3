/*
 * Builds the drawing screen: a saved photo behind a fixed-height frame, a DrawingView over it, and
 * a colour list whose taps set the brush colour. The brush and erase buttons only set
 * DrawingView.erase, which the next stroke picks up. Saving renders the whole frame into a bitmap,
 * writes a JPEG into the app's external Pictures folder and opens PhotoActivity on it. Failures in
 * setup and saving are caught and sent to ErrorReportTask.
 */
package com.ixritro.galaxyphotooverlayeffects;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.overlay.ui.AppSettings;
import app.overlay.ui.DrawingView;
import app.overlay.ui.ErrorReportTask;
import app.overlay.ui.ItemAdapter;
import app.overlay.ui.ResourceIds;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

/**
 * Drawing screen. It shows save2.jpg under a drawing view, draws and erases strokes in the colour
 * picked from the styles list, and saves the result into the app's Pictures folder.
 */
public final class DrawActivity extends AppCompatActivity {
    /**
     * Swatch order; ItemAdapter shows this array and onItemClick indexes it by the same position.
     */
    public final int[] brushColors = {Color.BLACK, Color.WHITE, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
    /**
     * Raw map from view id to view, filled on demand by findCachedView.
     */
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_draw);
            ((AdView)this.findCachedView(ResourceIds.adView)).loadAd(new AdRequest.Builder().build());
            FrameLayout savingLayout = (FrameLayout)this.findCachedView(ResourceIds.layoutforsaving);
            // The canvas is 3:4 like the editors' canvases.
            savingLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            // E.g. a screen 1080 px wide gives 1440 px; integer division rounds down.
            savingLayout.getLayoutParams().height = AppSettings.screenWidth * 4 / 3;
            // ThirdActivity's save wrote save2.jpg before opening this screen.
            ((ImageView)this.findCachedView(ResourceIds.display)).setBackground(new BitmapDrawable(this.getResources(), this.getCacheDir().getAbsolutePath() + "/save2.jpg"));
            // final so the listeners below can capture it.
            final DrawingView drawingView = (DrawingView)this.findCachedView(ResourceIds.drwingView);
            RecyclerView stylesRecyclerView = (RecyclerView)this.findCachedView(ResourceIds.stylesRecyclerview);
            stylesRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            stylesRecyclerView.setAdapter(new ItemAdapter(this, this.brushColors, new ItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Only later strokes take this colour, as DrawingView copies it into each new
                    // stroke's paint.
                    drawingView.color = DrawActivity.this.brushColors[position];
                }
            }));
            this.findCachedView(ResourceIds.brushbtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picked up at the next touch-down, when the stroke's paint is made.
                    drawingView.erase = false;
                }
            });
            this.findCachedView(ResourceIds.erasebtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The eraser clears only the stroke layer, so the photo behind stays.
                    drawingView.erase = true;
                }
            });
            this.findCachedView(ResourceIds.save).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DrawActivity.this.save();
                }
            });
        } catch (Exception e) {
            (new ErrorReportTask()).execute(new String[]{"DrawActivity - onCreate", e.getLocalizedMessage()});
        }
    }

    /**
     * Draws the photo with its strokes into a JPEG named by the time, so that later saves sort
     * first in the album, and shows it in PhotoActivity.
     */
    public final void save() {
        try {
            FrameLayout savingLayout = (FrameLayout)this.findCachedView(ResourceIds.layoutforsaving);
            // Sized to the frame as laid out now, so the saved picture matches what is on screen.
            Bitmap bitmap = Bitmap.createBitmap(savingLayout.getWidth(), savingLayout.getHeight(), Bitmap.Config.ARGB_8888);
            // Draws the frame with its children, the photo and the strokes, into the bitmap.
            savingLayout.draw(new Canvas(bitmap));
            // The time in milliseconds gives each save a new, increasing name.
            File file = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
            try (FileOutputStream stream = new FileOutputStream(file)) {
                // Quality 75; JPEG keeps no alpha channel.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 75, stream);
                stream.flush();
            }
            Intent intent = new Intent(this, PhotoActivity.class);
            // PhotoActivity reads the absolute path under the key "path".
            intent.putExtra("path", file.getAbsolutePath());
            this.startActivity(intent);
        } catch (Exception e) {
            (new ErrorReportTask()).execute(new String[]{"DrawActivity - save", e.getLocalizedMessage()});
        }
    }

    // Looks views up by id once and caches them
    public View findCachedView(int id) {
        // Created on first use.
        if(viewCache == null)
            viewCache = new HashMap();
        // The int id is boxed to an Integer key.
        View view = (View)viewCache.get(id);
        if(view == null) {
            // A missing id stores null, so it is looked up again next time.
            view = this.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}

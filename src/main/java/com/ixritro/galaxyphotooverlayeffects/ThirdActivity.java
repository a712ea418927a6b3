/*
 * Hosts the sticker editing screen: a photo from the cache directory as background, a StickerView
 * over it, a sticker grid panel and a row of three buttons, all reached through findCachedView.
 * onCreate loads the ads, sizes the saving frame and buttons from AppSettings.screenWidth, and
 * wires the buttons to StickerButtonClickListener and the grid to stickerListener. It then
 * installs the interstitial listener and the sticker icons. A tapped grid sticker becomes a
 * drawable sticker, and text returned from TextActivity arrives in onActivityResult as a text
 * sticker; both take the same add-now-or-post path. Saving renders the frame to a file and moves
 * on to DrawActivity, either directly or after the interstitial closes through adListener.
 */
package com.ixritro.galaxyphotooverlayeffects;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.ixritro.stickerview.StickerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.overlay.ui.ResourceIds;
import app.util.Checks;
import app.overlay.ui.AppSettings;
import app.overlay.ui.ErrorReportTask;
import app.overlay.ui.StickerAdapter;
import com.google.android.gms.ads.AdRequest;
import app.overlay.sticker.DrawableSticker;
import app.overlay.sticker.AddStickerRunnable;
import app.overlay.sticker.ScaleIconEvent;
import app.overlay.sticker.StickerIcon;
import app.overlay.sticker.CloseIconEvent;
import app.overlay.sticker.FlipIconEvent;
import app.overlay.sticker.TextSticker;

import app.text.StringsKt;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

public final class ThirdActivity extends AppCompatActivity {
    /**
     * Request code sent by the add text button; onActivityResult builds a text sticker only when
     * the returning code equals this value.
     */
    public int textRequestCode = 11;
    /**
     * Raw map from boxed view id to View, created on the first findCachedView call.
     */
    public HashMap viewCache;
    /**
     * This screen's callbacks on the app-wide interstitial, set again each time the screen comes
     * back to the front and dropped when it is destroyed.
     */
    public AdListener adListener;
    /**
     * Given to the sticker grid's adapter; it receives a drawable resource id and wraps that
     * drawable in a DrawableSticker. Any exception ends the call with nothing reported, and
     * because the panel is hidden last, a failure leaves the panel open.
     */
    public final ThirdActivity.StickerSelectListener stickerListener = new ThirdActivity.StickerSelectListener() {
        @Override
        public void onStickerSelected(int resId) {
            try {
                StickerView stickerView = (StickerView)ThirdActivity.this.findCachedView(ResourceIds.stickerview);
                DrawableSticker sticker = new DrawableSticker(ContextCompat.getDrawable(ThirdActivity.this, resId));
                // Add right away once the view is laid out, otherwise after layout
                if (ViewCompat.isLaidOut(stickerView)) {
                    stickerView.addStickerNow(sticker, 1);
                } else {
                    stickerView.post(new AddStickerRunnable(stickerView, sticker, 1));
                }
                LinearLayout stickersLayout = (LinearLayout)ThirdActivity.this.findCachedView(ResourceIds.stickersLayout);
                Checks.checkNotNull(stickersLayout, "stickersLayout");
                stickersLayout.setVisibility(View.GONE);
            } catch (Exception e) {
            }

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled TextActivity leaves the canvas unchanged.
        if (resultCode == RESULT_OK) {
            try {
                if (requestCode == this.textRequestCode) {
                    try {
                        // Missing data, missing extras or a missing TEXT each go to
                        // Checks.throwNullPointer followed by throw null, which raises a
                        // NullPointerException in any case. The inner catch reports it under the
                        // REQUEST_CODE_FOR_TEXT tag, so the outer catch only sees exceptions
                        // raised outside that block.
                        if (data != null) {
                            Bundle b = data.getExtras();
                            if (b != null) {
                                String text = b.getString("TEXT");
                                if (text != null) {
                                    // The sticker shows the output of trimSpaces, and the length
                                    // check below skips it when that output is empty.
                                    String trimmedText = StringsKt.trimSpaces(text).toString();
                                    String typefaceName = b.getString("TYPEFACE_NAME");
                                    // getInt returns 0 when COLOR_CODE is absent, but TextActivity
                                    // always puts it next to TEXT.
                                    int colorCode = b.getInt("COLOR_CODE");
                                    // typefaceName must name a file under fonts/; TextActivity
                                    // sends one entry of its fontFileNames list.
                                    Typeface font = Typeface.createFromAsset(this.getAssets(), "fonts/" + typefaceName);
                                    if (trimmedText.length() >= 1) {
                                        TextSticker sticker = new TextSticker(this);
                                        sticker.text = trimmedText;
                                        sticker.textPaint.setColor(colorCode);
                                        sticker.alignment = Layout.Alignment.ALIGN_CENTER;
                                        sticker.textPaint.setTypeface(font);
                                        sticker.resizeText();
                                        StickerView stickerView = (StickerView)this.findCachedView(ResourceIds.stickerview);
                                        // Same path as stickerListener: the sticker is added at
                                        // once when the view has been laid out, and otherwise
                                        // posted to run later on the view's queue.
                                        if (ViewCompat.isLaidOut(stickerView)) {
                                            stickerView.addStickerNow(sticker, 1);
                                        } else {
                                            stickerView.post(new AddStickerRunnable(stickerView, sticker, 1));
                                        }
                                    }

                                } else {
                                    Checks.throwNullPointer();
                                    throw null;
                                }
                            } else {
                                Checks.throwNullPointer();
                                throw null;
                            }
                        } else {
                            Checks.throwNullPointer();
                            throw null;
                        }
                    } catch (Exception e) {
                        (new ErrorReportTask()).execute(new String[]{"ThirdActivity-onactivityresut-REQUEST_CODE_FOR_TEXT", e.getLocalizedMessage()});
                    }
                }
            } catch (Exception e) {
                (new ErrorReportTask()).execute(new String[]{"ThirdActivity - onActivityResult", e.getLocalizedMessage()});
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Every findCachedView lookup below depends on this content view being set first.
            setContentView( R.layout.activity_third);
            ((AdView)this.findCachedView(ResourceIds.adView)).loadAd(new AdRequest.Builder().build());
            // The interstitial is shared app-wide, so a new ad is requested only when none is
            // already loaded.
            if (!AppSettings.getInterstitial().isLoaded()) {
                AppSettings.getInterstitial().loadAd(new AdRequest.Builder().build());
            }

            FrameLayout savingLayout = (FrameLayout)this.findCachedView(ResourceIds.layoutforsaving);
            Checks.checkNotNull(savingLayout, "layoutforsaving");
            // The saving area uses the full width with a 3:4 height. For example, a screen width
            // of 1080 gives a height of 1440.
            savingLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            FrameLayout savingLayoutForHeight = (FrameLayout)this.findCachedView(ResourceIds.layoutforsaving);
            Checks.checkNotNull(savingLayoutForHeight, "layoutforsaving");
            ViewGroup.LayoutParams savingLayoutParams = savingLayoutForHeight.getLayoutParams();
            // Integer math multiplies before it divides; for example, a width of 1081 gives 4324 /
            // 3 = 1441.
            savingLayoutParams.height = AppSettings.screenWidth * 4 / 3;
            LinearLayout stickersLayout = (LinearLayout)this.findCachedView(ResourceIds.stickersLayout);
            Checks.checkNotNull(stickersLayout, "stickersLayout");
            stickersLayout.setVisibility(View.GONE);
            ImageView background = (ImageView)this.findCachedView(ResourceIds.bg);
            Checks.checkNotNull(background, "bg");
            Resources resources = this.getResources();
            StringBuilder pathBuilder = new StringBuilder();
            File cacheDir = this.getCacheDir();
            Checks.checkNotNull(cacheDir, "cacheDir");
            // The background is decoded from save1.jpg in the cache directory. The save button
            // writes save2.jpg instead, so saving never replaces this source image.
            background.setBackground(new BitmapDrawable(resources, pathBuilder.append(cacheDir.getAbsolutePath()).append("/save1.jpg").toString()));
            LinearLayout buttonsLayout = (LinearLayout)this.findCachedView(ResourceIds.buttonslayout);
            Checks.checkNotNull(buttonsLayout, "buttonslayout");
            ViewGroup.LayoutParams buttonsLayoutParams = buttonsLayout.getLayoutParams();
            // The button row is a fifth of the screen width, for example 216 px on a 1080 px
            // screen. Each button is the width divided by 7.5 and truncated, for example 144 px,
            // and is square because its width and height get the same value.
            buttonsLayoutParams.height = AppSettings.screenWidth / 5;
            double buttonSizeExact = ((double)AppSettings.screenWidth / 7.5D);
            int buttonSize = (int)buttonSizeExact;
            // Layout params are changed in place before the first layout pass, so the new sizes
            // take effect when the screen is first measured.
            ImageView button = (ImageView)this.findCachedView(ResourceIds.addTextBtn);
            Checks.checkNotNull(button, "addTextBtn");
            button.getLayoutParams().width = buttonSize;
            button = (ImageView)this.findCachedView(ResourceIds.addTextBtn);
            Checks.checkNotNull(button, "addTextBtn");
            button.getLayoutParams().height = buttonSize;
            button = (ImageView)this.findCachedView(ResourceIds.stickersBtn);
            Checks.checkNotNull(button, "stickersBtn");
            button.getLayoutParams().width = buttonSize;
            button = (ImageView)this.findCachedView(ResourceIds.stickersBtn);
            Checks.checkNotNull(button, "stickersBtn");
            button.getLayoutParams().height = buttonSize;
            button = (ImageView)this.findCachedView(ResourceIds.save);
            Checks.checkNotNull(button, "save");
            button.getLayoutParams().width = buttonSize;
            button = (ImageView)this.findCachedView(ResourceIds.save);
            Checks.checkNotNull(button, "save");
            button.getLayoutParams().height = buttonSize;

            // Action codes 0, 1 and 2 select the stickers, add text and save cases of
            // StickerButtonClickListener.
            this.findCachedView(ResourceIds.stickersBtn).setOnClickListener(new StickerButtonClickListener(0, this));
            this.findCachedView(ResourceIds.addTextBtn).setOnClickListener(new StickerButtonClickListener(1, this));
            this.findCachedView(ResourceIds.save).setOnClickListener(new StickerButtonClickListener(2, this));
            ((RecyclerView)this.findCachedView(ResourceIds.stickersRecyclerview)).setLayoutManager(new GridLayoutManager(this, 2));
            RecyclerView stickersRecyclerView = (RecyclerView)this.findCachedView(ResourceIds.stickersRecyclerview);
            stickersRecyclerView.setAdapter(new StickerAdapter(this, this.stickerListener));
            this.adListener = new AdListener() {
                @Override
                public void onAdClosed() {
                    // Runs when the ad shown by the save button is dismissed. It opens
                    // DrawActivity and then requests a fresh ad so a later save can show one.
                    ThirdActivity.this.startActivity(new Intent(ThirdActivity.this,DrawActivity.class));
                    AppSettings.getInterstitial().loadAd(new AdRequest.Builder().build());

                }
            };
            // Installed on the shared interstitial here, and installed again in onResume each time
            // the screen returns to the front.
            AppSettings.getInterstitial().setAdListener(this.adListener);
            this.setStickerIcons();
        } catch (Exception e) {
            (new ErrorReportTask()).execute(new String[]{"ThirdActivity-onCreate", e.getLocalizedMessage()});
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // PhotoActivity, opened above this screen, sets its own listener on the shared interstitial.
        if (this.adListener != null) {
            AppSettings.getInterstitial().setAdListener(this.adListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppSettings.dropAdListener(this.adListener);
    }

    // Looks views up by id once and caches them
    public View findCachedView(int id) {
        if(viewCache == null)
            viewCache = new HashMap();
        View view = (View)viewCache.get(id);
        // A null result is stored but still counts as a miss on the next call, so a view that is
        // absent now is looked up again later. Views that are found stay cached for the life of
        // the activity.
        if(view == null) {
            view = this.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Gives the sticker view close, scale and flip icons, each with its event, then clears locked
     * and sets constrained. The save action sets locked again before it renders the frame.
     */
    public final void setStickerIcons() {
        try {
            StickerIcon close = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp), 0);
            close.iconEvent = new CloseIconEvent();
            StickerIcon scale = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp),  3);
            scale.iconEvent = new ScaleIconEvent();
            StickerIcon flip = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp), 1);
            flip.iconEvent = new FlipIconEvent();
            StickerView stickerView = (StickerView)this.findCachedView(ResourceIds.stickerview);
            Checks.checkNotNull(stickerView, "stickerview");
            stickerView.setIcons(Arrays.asList(new StickerIcon[]{close, scale, flip}));
            stickerView = (StickerView)this.findCachedView(ResourceIds.stickerview);
            Checks.checkNotNull(stickerView, "stickerview");
            stickerView.locked = false;
            stickerView.invalidate();
            stickerView = (StickerView)this.findCachedView(ResourceIds.stickerview);
            Checks.checkNotNull(stickerView, "stickerview");
            stickerView.constrained = true;
            stickerView.postInvalidate();
        } catch (Exception e) {
            (new ErrorReportTask()).execute(new String[]{"ThirdActivity - settingStickerIcons", e.getLocalizedMessage()});
        }

    }

    /**
     * Callback from the sticker grid carrying the drawable resource id of the chosen sticker.
     */
    public interface StickerSelectListener {
        void onStickerSelected(int resId);
    }
}

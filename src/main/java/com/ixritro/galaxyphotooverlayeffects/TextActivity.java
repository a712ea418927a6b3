/*
 * Collects a line of text plus a chosen color and font, and returns them to the calling activity
 * as the TEXT, COLOR_CODE and TYPEFACE_NAME extras with RESULT_OK. onCreate binds the views, fills
 * one grid with a generated HSV palette and another with the bundled font files, and wires the
 * header controls. The colors and fonts buttons keep at most one grid on screen. The choice lives
 * in the colorCode and typefaceName fields, which the done handler reads when it builds the
 * result; the item click listeners receive each adapter and position. Blank text keeps the screen
 * open with a toast, and the back button finishes without setting any result.
 */
package com.ixritro.galaxyphotooverlayeffects;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.overlay.ui.ColorClickListener;
import app.overlay.ui.FontClickListener;

import java.util.ArrayList;

public class TextActivity extends AppCompatActivity {

    public RecyclerView colorsRecyclerView, fontsRecyclerView;
    public LinearLayout doneLayout, colorsLayout, fontsLayout;
    public EditText textEditText;
    public ImageButton backButton;
    
    /**
     * Sixty-three color resource ids: seven families of nine shades each. In the shown code only
     * the first entry is read, as the starting value of colorCode.
     */
    public int[] colorValues = {
            R.color.red10,
            R.color.red20,
            R.color.red30,
            R.color.red40,
            R.color.red50,
            R.color.red60,
            R.color.red70,
            R.color.red80,
            R.color.red90,

            R.color.pink10,
            R.color.pink20,
            R.color.pink30,
            R.color.pink40,
            R.color.pink50,
            R.color.pink60,
            R.color.pink70,
            R.color.pink80,
            R.color.pink90,

            R.color.purple10,
            R.color.purple20,
            R.color.purple30,
            R.color.purple40,
            R.color.purple50,
            R.color.purple60,
            R.color.purple70,
            R.color.purple80,
            R.color.purple90,

            R.color.deepPurple10,
            R.color.deepPurple20,
            R.color.deepPurple30,
            R.color.deepPurple40,
            R.color.deepPurple50,
            R.color.deepPurple60,
            R.color.deepPurple70,
            R.color.deepPurple80,
            R.color.deepPurple90,

            R.color.teal10,
            R.color.teal20,
            R.color.teal30,
            R.color.teal40,
            R.color.teal50,
            R.color.teal60,
            R.color.teal70,
            R.color.teal80,
            R.color.teal90,

            R.color.green10,
            R.color.green20,
            R.color.green30,
            R.color.green40,
            R.color.green50,
            R.color.green60,
            R.color.green70,
            R.color.green80,
            R.color.green90,

            R.color.orange10,
            R.color.orange20,
            R.color.orange30,
            R.color.orange40,
            R.color.orange50,
            R.color.orange60,
            R.color.orange70,
            R.color.orange80,
            R.color.orange90,


    };

    /**
     * Asset file names under the fonts folder of the assets. The chosen name travels back to
     * ThirdActivity, which loads "fonts/" plus the name, so each entry must match a bundled file
     * exactly.
     */
    public String[] fontFileNames = {
            "Courgette-Regular.ttf",
            "GreatVibes-Regular.ttf",
            "LilitaOne-Regular.ttf",
            "Margarine-Regular.ttf",
            "Monoton-Regular.ttf",
            "MontserratAlternates-Black.ttf",
            "Orbitron-Black.ttf",
            "Pacifico-Regular.ttf",
            "PermanentMarker-Regular.ttf",
            "Poppins-Black.ttf",
            "PressStart2P-Regular.ttf",
            "ShadowsIntoLight.ttf",
            "Srisakdi-Regular.ttf"
    };

    /**
     * Starts as a resource id, not a color. Field initializers run in declaration order, so
     * colorValues is already filled here, and onCreate converts the id to an ARGB int before
     * anything uses it as a color.
     */
    public int colorCode = colorValues[0];
    /**
     * Default font when the user picks none; it is returned unchanged as TYPEFACE_NAME.
     */
    public String typefaceName = fontFileNames[0];
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getSupportActionBar() != null)
            getSupportActionBar().hide();
        //Remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_text);

        textEditText = (EditText) findViewById(R.id.edittextForText);
        colorsRecyclerView = (RecyclerView) findViewById(R.id.colorsRecyclerview);
        fontsRecyclerView = (RecyclerView) findViewById(R.id.fontsRecyclerview);
        doneLayout = (LinearLayout) findViewById(R.id.done);
        colorsLayout = (LinearLayout) findViewById(R.id.colors);
        fontsLayout = (LinearLayout) findViewById(R.id.fonts);
        backButton = (ImageButton) findViewById(R.id.backButton);


        // From here on colorCode holds a resolved ARGB color, which is the value the done handler
        // sends back as COLOR_CODE.
        colorCode = ContextCompat.getColor(this, colorCode);
        textEditText.setTextColor(colorCode);


        final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        colorsRecyclerView.setLayoutManager(new GridLayoutManager(this,9));
        // The palette is filled in a fixed order. First come 19 fully saturated hues, from 0 to
        // 360 in steps of 20 with both ends included. Then come three tints per hue, then two
        // darker shades per hue, then a gray ramp. The nine-column grid lays this list out row by
        // row in that order.
        final ArrayList<Integer> colors = new ArrayList<>();
        // gradient
        for (int i = 0; i <= 360; i += 20)
            colors.add(toHsvColor(i, 1, 1));
        // Lower saturation at full value gives tints; for example, hue 0 at saturation .25 comes
        // out as the pale red 0xFFFFBFBF.
        for (int i = 0; i <= 360; i += 20) {
            colors.add(toHsvColor(i, .25f, 1));
            colors.add(toHsvColor(i, .50f, 1));
            colors.add(toHsvColor(i, .75f, 1));
        }
        // Full saturation at value .5 and .75 gives darker versions of each hue; for example, hue
        // 0 at value .5 is 0xFF800000.
        for (int i = 0; i <= 360; i += 20) {
            colors.add(toHsvColor(i, 1, .5f));
            colors.add(toHsvColor(i, 1, .75f));
        }
        // grays
        for (float i = 0; i <= 1; i += .1f)
            colors.add(toHsvColor(0, 0, i));
        // The adapter keeps this list, and a cell's position indexes it; that position and the
        // adapter are what ColorClickListener receives.
        colorsRecyclerView.setAdapter(new ColorAdapter(this, colors));

        fontsRecyclerView.setLayoutManager(new GridLayoutManager(this,2));
        fontsRecyclerView.setAdapter(new FontAdapter(this, fontFileNames));
        
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
        doneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this check trims. The untrimmed text is returned, and ThirdActivity passes
                // it through trimSpaces and skips a result that comes out empty.
                if(!textEditText.getText().toString().trim().isEmpty()) {
                    Intent i = new Intent();
                    i.putExtra("TYPEFACE_NAME", typefaceName);                                       
                    i.putExtra("COLOR_CODE", colorCode);                                             
                    i.putExtra("TEXT", textEditText.getText().toString());                           
                    // RESULT_OK is the only result code ThirdActivity acts on; finishing any other
                    // way leaves its canvas unchanged.
                    setResult(Activity.RESULT_OK, i);                                                
                    finish();
                }else{                                                                               
                    Toast.makeText(TextActivity.this, "Please enter text", Toast.LENGTH_SHORT).show();
                }
            }
        });

        colorsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the color grid first hides the font grid, so the two grids never show
                // together. A second tap on the colors button hides the color grid again.
                if(fontsRecyclerView.getVisibility()==View.VISIBLE)
                    fontsRecyclerView.setVisibility(View.GONE);
                colorsRecyclerView.setVisibility(colorsRecyclerView.getVisibility()==View.GONE?View.VISIBLE:View.GONE);
            }
        });

        fontsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(colorsRecyclerView.getVisibility()==View.VISIBLE)
                    colorsRecyclerView.setVisibility(View.GONE);
                // The same toggle for fonts, but keyed on VISIBLE, so any state other than VISIBLE
                // opens the font grid.
                fontsRecyclerView.setVisibility(fontsRecyclerView.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
            }
        });
        
    }

    /**
     * Method for creating a color from Hue, Saturation, Value for our
     * color picker.
     */
    public static int toHsvColor(float hue, float saturation, float value) {
        // HSVToColor takes hue in 0..360 and saturation and value in 0..1, and returns an opaque
        // color; for example, (120, 1, 1) gives pure green, 0xFF00FF00.
        return Color.HSVToColor(new float[]{hue, saturation, value});
    }

    /**
     * Shows one swatch per palette entry by painting the item's ImageView background with the
     * color at that position.
     */
    public class ColorAdapter extends RecyclerView.Adapter {

        public final Context context;
        public final ArrayList<Integer> colors;

        public ColorAdapter(Context context, ArrayList<Integer> colors) {
            this.context = context;
            this.colors = colors;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View rowView = LayoutInflater.from(context).inflate(R.layout.textcolor_adapter_item, parent, false);
            return new ColorViewHolder(rowView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            ColorViewHolder holder = (ColorViewHolder) viewHolder;
            holder.colorSwatchView.setBackgroundColor(colors.get(position));

            System.out.println("CCCCCCCCCCCCCCCC   "+colors.get(position));

            // A new listener is made on every bind and carries the current position, so a recycled
            // row always reports the entry it now shows.
            holder.itemView.setOnClickListener(new ColorClickListener(this,position));
        }

        @Override
        public int getItemCount() {
            return colors.size();
        }

        public class ColorViewHolder extends RecyclerView.ViewHolder {
            public ImageView colorSwatchView;

            public ColorViewHolder(View view) {
                super(view);
                colorSwatchView = (ImageView) view.findViewById(R.id.color_item_imgv);
            }
        }
    }

    /**
     * Lists one cell per font file, each drawn in its own typeface so the list previews the font.
     */
    public class FontAdapter extends RecyclerView.Adapter {

        public final Context context;
        public final String[] fontFiles;

        public FontAdapter(Context context, String[] fontFiles) {
            this.context = context;
            this.fontFiles = fontFiles;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View rowView = LayoutInflater.from(context).inflate(R.layout.fonts_adapter_item, parent, false);
            return new FontViewHolder(rowView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            FontViewHolder holder = (FontViewHolder) viewHolder;
            // The typeface is loaded from assets on every bind, so scrolling loads fonts again. A
            // name with no matching asset fails at this call.
            Typeface font = Typeface.createFromAsset(getAssets(), "fonts/" + fontFiles[position]);
            holder.fontNameView.setTypeface(font);
            holder.fontNameView.setText(fontFiles[position]);
            
            // The loaded Typeface and the position are handed to FontClickListener together with
            // the adapter.
            holder.itemView.setOnClickListener(new FontClickListener(this,font,position));
        }

        @Override
        public int getItemCount() {
            return fontFiles.length;
        }

        public class FontViewHolder extends RecyclerView.ViewHolder {
            public TextView fontNameView;

            public FontViewHolder(View view) {
                super(view);
                fontNameView = (TextView) view.findViewById(R.id.fontsItemTextv);

            }
        }
    }
}

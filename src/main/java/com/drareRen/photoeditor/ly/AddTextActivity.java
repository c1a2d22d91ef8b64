/*
 * Lets the user type text, style it in a live TextView preview, then save a snapshot of that
 * preview as a PNG on external storage. onCreate wires every control, and each control writes
 * straight to the preview. The shadow settings are kept in fields because every shadow change has
 * to re-apply radius, offset and color together. Saving goes from captureView on the UI thread to
 * SaveTextImageTask, which calls saveBitmap and scanMedia in the background and then finishes the
 * activity. A native banner ad is also requested and placed in its container once it loads.
 */
package com.drareRen.photoeditor.ly;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Holds the preview's style state in its fields, and the save task writes its result into
 * savedImagePath.
 */
public class AddTextActivity extends Activity {

    ImageView saveButton;
    EditText addTextEdit;
    TextView textPreview;

    ImageView shadowColorIcon;
    ImageView textIcon;

    ImageView colorPickerIcon;
    ImageView shadowIcon;
    LinearLayout fontView;
    LinearLayout colorView;
    LinearLayout shadowView;
    ImageView colorSelectorIcon;

    HorizontalListView fontList;
    SeekBar sizeSeekBar;
    SeekBar alphaSeekBar;
    /**
     * The preview is sized by the size seek bar only after it first moves.
     */
    private int textSize = 30;
    /**
     * The next two fields, together with shadowColor, are passed as one set to setShadowLayer
     * whenever any one of them changes, so each must always hold its current value. The offset is
     * used for both dx and dy.
     */
    private int shadowOffset = 0;
    private int shadowRadius = 0;
    /**
     * Starts as opaque white, which matches the shadow dialog's initial color.
     */
    private int shadowColor = Color.parseColor("#ffffff");
    SeekBar shadowRadiusSeekBar;
    SeekBar shadowOffsetSeekBar;

    private Typeface fontTypeface;
    FontListAdapter fontAdapter;
    /**
     * Filled from the FonttypefaceFamily string array in onCreate and handed to the font list
     * adapter.
     */
    ArrayList<String> fontNames = new ArrayList<String>();
    ProgressDialog progressDialog;
    /**
     * Written by SaveTextImageTask on its background thread; it is "" when saveBitmap failed.
     */
    public String savedImagePath;
    /**
     * The scanner callbacks read this field, so it must be assigned before connect() is called.
     * Each call to scanMedia replaces it.
     */
    MediaScannerConnection mediaScanner;









    /**
     * Renders a view into a new ARGB_8888 bitmap at the view's current width and height. The view
     * must already be laid out, because Bitmap.createBitmap throws when a dimension is 0.
     */
    public static Bitmap captureView(View v) {
        Bitmap screenshot;
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(screenshot);
        Drawable bgDrawable = v.getBackground();
        // The background is painted first so that the text lands on it rather than on transparent
        // pixels. With no background, the image is filled with white.
        if (bgDrawable != null)
            bgDrawable.draw(c);
        else
            c.drawColor(Color.WHITE);
        // The canvas origin is the view's top-left corner, so the text and its shadow are drawn at
        // the positions they have on screen.
        v.draw(c);
        return screenshot;
    }




    /**
     * Writes the bitmap as a PNG to a fixed file name, so each save overwrites the last one, and
     * returns the absolute path. Any exception gives "" instead. PNG is lossless, so the quality
     * value 100 has no effect.
     */
    public String saveBitmap(Bitmap bitmap) {
        // File(parent, child) joins the name onto the external storage root.
        File imagePath = new File(Environment.getExternalStorageDirectory(), "/textIMGTEMP.png");
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(imagePath);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
                // The scan starts only after flush and close, so the scanner sees the whole file.
                scanMedia(imagePath.toString());


            } catch (Exception e) {
                e.printStackTrace();
                // When compressing or writing fails, the stream is still closed; an error from
                // that close is swallowed and "" is returned.
                try {
                    fos.close();
                } catch (Exception closeError) {
                }
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return imagePath.toString();
    }

    /**
     * Scanning is asynchronous: connect() returns at once, onMediaScannerConnected later asks for
     * the file with a null MIME type so the type is taken from the extension, and the connection
     * is closed once onScanCompleted reports.
     */
    public void scanMedia(final String path) {
        mediaScanner = new MediaScannerConnection(this, new MediaScannerConnection.MediaScannerConnectionClient() {

            @Override
            public void onMediaScannerConnected() {
                mediaScanner.scanFile(path, null);
            }

            @Override
            public void onScanCompleted(String path, Uri uri) {

                mediaScanner.disconnect();


            }
        });
        mediaScanner.connect();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.text_edit_activity);

        // The placement id comes from a string resource. Only onAdLoaded does any work: it renders
        // a 50dp-high banner and adds it to the fbADbanner layout.
        final NativeBannerAd bannerAd = new NativeBannerAd(AddTextActivity.this, getResources().getString(R.string.FBNativeBanner));
        bannerAd.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Skip ads that are no longer valid
                if (ad.isAdInvalidated()) {
                    return;
                }

                // Create native UI using the ad metadata.
                View bannerView = NativeBannerAdView.render(AddTextActivity.this, bannerAd, NativeBannerAdView.Type.HEIGHT_50);
                LinearLayout native_ad_container = (LinearLayout) findViewById(R.id.fbADbanner);
                native_ad_container.addView(bannerView);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });

// Request an ad
        bannerAd.loadAd();

        saveButton = (ImageView) findViewById(R.id.savetext);
        addTextEdit = (EditText) findViewById(R.id.addtextedit);
        textPreview = (TextView) findViewById(R.id.textviewshowaddtext);
        // The first font is applied before any list tap; createFromAsset throws if the asset is
        // missing.
        final Typeface typefaceAddText = Typeface.createFromAsset(getAssets(), "fonttypefacefile/font_a1.ttf");
        textPreview.setTypeface(typefaceAddText);
        shadowColorIcon = (ImageView) findViewById(R.id.shadowcolor);
        addTextEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every change replaces the preview with the whole field plus one trailing space,
                // so an empty field shows a single space, and the saved image includes the width
                // of that space.
                textPreview.setText(addTextEdit.getText() + " ");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        textIcon = (ImageView) findViewById(R.id.text_ic);
        colorPickerIcon = (ImageView) findViewById(R.id.colorpicker);
        shadowIcon = (ImageView) findViewById(R.id.shadow);
        fontView = (LinearLayout) findViewById(R.id.fontview);
        colorView = (LinearLayout) findViewById(R.id.colorview);
        shadowView = (LinearLayout) findViewById(R.id.shadowview);
        colorSelectorIcon = (ImageView) findViewById(R.id.colorselector);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The snapshot is taken on the UI thread at tap time, so it reflects exactly what
                // the preview shows. The false argument is not read by the constructor.
                SaveTextImageTask ssit = new AddTextActivity.SaveTextImageTask(captureView(textPreview), false);
                ssit.execute();
                
                // The flag is written at tap time, before the background write finishes, so it is
                // true even when saveBitmap returns "".
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(AddTextActivity.this).edit();
                editor.putBoolean("texttempimage", true);
                editor.apply();
            }
        });

        textIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three tool icons work as tabs: each one shows its own panel and hides the
                // other two, so exactly one panel is visible after any tap.
                colorView.setVisibility(View.GONE);
                fontView.setVisibility(View.VISIBLE);
                shadowView.setVisibility(View.GONE);

            }
        });


        colorPickerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorView.setVisibility(View.VISIBLE);
                fontView.setVisibility(View.GONE);
                shadowView.setVisibility(View.GONE);
            }
        });
        shadowIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorView.setVisibility(View.GONE);
                fontView.setVisibility(View.GONE);
                shadowView.setVisibility(View.VISIBLE);
            }
        });


        colorSelectorIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog always opens on white, whatever the current text color is. Only Done
                // applies a color; the live selection listener and cancel do nothing.
                ColorPickerDialogBuilder cpb = ColorPickerDialogBuilder.with(AddTextActivity.this);
                cpb.setTitle("Select Text Color");
                cpb.initialColor(Color.WHITE);
                cpb.wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE);
                cpb.density(12);
                cpb.setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int i) {

                    }
                });
                cpb.setPositiveButton("Done", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int picked, Integer[] integers) {

                        textPreview.setTextColor(picked);
                    }
                });
                cpb.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                cpb.build().show();
            }
        });

        shadowColorIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColorPickerDialogBuilder cpb = ColorPickerDialogBuilder.with(AddTextActivity.this);
                cpb.setTitle("Select Shadow Color");
                cpb.initialColor(Color.WHITE);
                cpb.wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE);
                cpb.density(12);
                cpb.setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int i) {

                    }
                });
                cpb.setPositiveButton("Done", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int picked, Integer[] integers) {

                        // Formats the picked ARGB int as eight hex digits and parses it back,
                        // which yields the same value: 0x80FF0000 becomes "#80ff0000" and then
                        // 0x80FF0000 again. Java prints negative ints here as unsigned hex, so the
                        // alpha byte is kept.
                        shadowColor = Color.parseColor(String.format("#%08x", picked));
                        // With a radius of 0 the paint draws no shadow, so a new color shows only
                        // once the radius bar reaches 5.
                        textPreview.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, shadowColor);
                    }
                });
                cpb.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                cpb.build().show();
            }
        });


        // Clearing first keeps the list from doubling if onCreate runs again on the same instance.
        fontNames.clear();
        Collections.addAll(fontNames, getResources().getStringArray(R.array.FonttypefaceFamily));
        fontAdapter = new FontListAdapter(this);
        fontAdapter.setItems(fontNames);
        fontList = (HorizontalListView) findViewById(R.id.textlist);
        fontList.setAdapter(fontAdapter);
        fontList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter's item for the tapped position is used as an asset path, and a new
                // Typeface is created on every tap.
                fontTypeface = Typeface.createFromAsset(getAssets(), fontAdapter.getItem(i));
                textPreview.setTypeface(fontTypeface);
            }
        });

        sizeSeekBar = (SeekBar) findViewById(R.id.size);
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                textSize = progress;
                // setTextSize(float) takes sp units, so progress 0 gives size 0 and progress 40
                // gives 40sp.
                textPreview.setTextSize(textSize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        alphaSeekBar = (SeekBar) findViewById(R.id.coloralpha);
        alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    // The float cast comes before the division so it is not integer division:
                    // progress 50 gives 0.5, while integer division would give 0.
                    textPreview.setAlpha((float) progress / 100);
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        shadowOffsetSeekBar = (SeekBar) findViewById(R.id.shadowXY);
        shadowOffsetSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps the progress to an offset that can be negative or positive
                shadowOffset = progress / 5 - 10;
                // Integer division gives these values: progress 0 maps to -10, 7 to -9, 50 to 0
                // and 100 to 10. Since the same value is used for dx and dy, the shadow moves
                // along the diagonal.
                textPreview.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, shadowColor);
                textPreview.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        shadowRadiusSeekBar = (SeekBar) findViewById(R.id.shadowfather);
        shadowRadiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 to 4 maps to radius 0, which removes the shadow; progress 5 maps to 1
                // and 100 maps to 20.
                shadowRadius = progress / 5;
                // Re-applies all four shadow values so the current offset and color are kept.
                textPreview.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, shadowColor);
                textPreview.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    /**
     * Inner class that shares the activity's progressDialog and savedImagePath. It must be built
     * on the UI thread, because its constructor shows the dialog at once.
     */
    public class SaveTextImageTask extends AsyncTask<Void, Void, Void> {
        Bitmap bitmap;

        public SaveTextImageTask(Bitmap bitmap, boolean saveTemp) {
            this.bitmap = bitmap;
            progressDialog = new ProgressDialog(AddTextActivity.this);
            progressDialog.setMessage("Wait Few Sec..");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Runs off the UI thread; saveBitmap also starts the media scan, which completes later
            // on its own.
            savedImagePath = saveBitmap(bitmap);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the UI thread once the write returns; it closes the dialog and the activity
            // whether the save succeeded or not.
            progressDialog.dismiss();
            finish();
        }
    }

}

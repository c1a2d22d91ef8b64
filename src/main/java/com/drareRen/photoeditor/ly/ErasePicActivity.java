/*
 * Lets the user erase parts of a photo by touch and passes the result on to the next editing
 * screen. onCreate builds every control in code, scales AppConfig.selectedBitmap onto BrushView's
 * off-screen bitmap through the shared canvas field, and records a first snapshot. Touches on
 * BrushView clear blurred circles a set distance above the finger. Each finger lift posts a
 * capture into history, which undo and redo redraw onto the same canvas. Next captures the view
 * and SaveMaskTask writes it as a PNG before opening EditErasePicActivity, while the gallery
 * control runs a pick, then a 4:5 crop, then a restart of this activity.
 */
package com.drareRen.photoeditor.ly;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.MediaScannerConnectionClient;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class ErasePicActivity extends Activity{

    BrushView brushView;
    /**
     * Drawing target created by BrushView's constructor over its maskBitmap. Erasing, undo and
     * redo all draw through it, so it is null until brushView has been built.
     */
    Canvas canvas;
    MediaScannerConnection mediaScanner;
    public String savedPath;
    FrameLayout rootLayout;
    public Button undoButton;
    public Button redoButton;
    public Button nextButton;
    public Button galleryButton;
    /**
     * Snapshots of the erased image captured from brushView. Index 0 is the state right after
     * loading, and onTouch caps the list at six entries.
     */
    private ArrayList<Bitmap> history = new ArrayList<>();
    /**
     * Position in history of the snapshot currently on screen. Undo and redo move it, and a new
     * stroke drops every entry after it.
     */
    private int historyIndex = 0;

    /**
     * Renders a view into a new ARGB bitmap of the view's current size. Bitmap creation is outside
     * the try, so a zero-size view throws to the caller, while drawing failures are swallowed and
     * return whatever was drawn. BrushView's background is a transparent color, so erased pixels
     * stay transparent in the capture; the white fill applies only to a view with no background.
     */
    public static Bitmap captureView(View view) {

        Bitmap screenshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(screenshot);
            Drawable bgDrawable = view.getBackground();
            if (bgDrawable != null)
                bgDrawable.draw(canvas);
            else
                canvas.drawColor(Color.WHITE);
            view.draw(canvas);
        } catch (Exception e) {

        }

        return screenshot;
    }

    /**
     * Writes the bitmap as PNG to one fixed file at the root of external storage, overwriting any
     * earlier save, and asks the media scanner to index it. Returns the file path on success and
     * an empty string on any failure, which SaveMaskTask checks.
     */
    public String saveBitmap(Bitmap bitmap) {
        File imagePath = new File(Environment.getExternalStorageDirectory(), "/TEMPERASERPicture.png");
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(imagePath);
            try {
                // PNG is lossless, so the quality argument of 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
                // The scan runs asynchronously, so the path is returned before it finishes.
                scanFile(imagePath.toString());
                return imagePath.toString();
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    fos.close();
                } catch (Exception closeError) {
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Eraser radius in pixels, set from brushSizeSeekBar in the range 0 to 175.
     */
    private int brushSize = 40;
    /**
     * Vertical distance in pixels between the finger and the erased spot, set from offsetSeekBar
     * in the range 0 to 750, so the finger does not cover the area being erased.
     */
    private int offset = 250;

    private SeekBar offsetSeekBar;

    private SeekBar brushSizeSeekBar;
    private SeekBar hardnessSeekBar;

    private TextView offsetLabel;
    private TextView brushSizeLabel;
    private TextView hardnessLabel;

    /**
     * Resolves a content Uri to a file path through the MediaStore DATA column of the first row.
     * When the resolver returns no cursor, the Uri's own path component is used instead.
     */
    public String getPathFromUri(Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            String result = cursor.getString(column_index);
            cursor.close();
            return result;
        }
    }

    private String imagePath;

    private FrameLayout drawingFrame;
    /**
     * Size of the selected bitmap before onCreate scales it, used only for its aspect ratio.
     */
    private int imageWidth;
    private int imageHeight;

    /**
     * Screen size in pixels, set at the start of onCreate. BrushView reads these for its bitmap
     * size and starting cursor, so they must be set before it is built.
     */
    static int screenWidth, screenHeight;
    ProgressDialog progressDialog;
    private com.google.android.gms.ads.AdView adView;

    /**
     * Connects to the media scanner and requests the scan only once the connection is up, then
     * disconnects when the scan completes.
     */
    public void scanFile(String path) {

        mediaScanner = new MediaScannerConnection(ErasePicActivity.this,
                new MediaScannerConnectionClient() {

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

    /**
     * Saves a captured bitmap off the UI thread. The constructor shows the shared progressDialog
     * where the task is created, here on the UI thread from a posted runnable, and onPostExecute
     * dismisses it back on the UI thread.
     */
    public class SaveMaskTask extends AsyncTask<Void, Void, Void> {
        Bitmap bitmap;
        public SaveMaskTask(Bitmap bitmap) {
            this.bitmap = bitmap;
            progressDialog = new ProgressDialog(ErasePicActivity.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
        }
        @Override
        protected Void doInBackground(Void... voids) {
            // doInBackground runs off the UI thread. savedPath is read in onPostExecute, which
            // opens the next screen only when the save worked.
            savedPath = saveBitmap(bitmap);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
            // saveBitmap signals failure with an empty string, so emptiness decides between the
            // error toast and the next screen.
            if (savedPath.isEmpty()) {
                Toast.makeText(ErasePicActivity.this, "Could not save the picture", Toast.LENGTH_SHORT).show();
            } else {
                startActivity(new Intent(ErasePicActivity.this, EditErasePicActivity.class));
            }
        }
    }

    /**
     * Handles the two steps started by the gallery control: a pick with request code 1 opens a
     * crop at 4:5, and the crop's result replaces the selected bitmap.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        // On a successful crop, the activity is restarted with CLEAR_TOP so onCreate reloads the
        // new selectedBitmap.
        if(requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // r is read before resultCode is checked and is used only inside the branches below.
            CropImageView.CropResult r = CropImage.getActivityResult(result);
            if (resultCode == RESULT_OK) {
                Uri resultUri = r.getUri();
                imagePath = getPathFromUri(resultUri);

                // The decoded full-size bitmap is scaled to the view width by the new instance's
                // onCreate.
                AppConfig.selectedBitmap = BitmapFactory.decodeFile(imagePath);
                Intent intent = new Intent(this, ErasePicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, "Crop failed: " + r.getError().getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        if(resultCode == RESULT_OK && requestCode == 1) {
            Uri uri = result.getData();
            CropImage.ActivityBuilder cropBuilder = CropImage.activity(uri);
            // 4:5 matches the width-to-height ratio of brushView and drawingFrame, so a cropped
            // image fills the frame after scaling.
            cropBuilder.setAspectRatio(4, 5);
            cropBuilder.setGuidelines(CropImageView.Guidelines.ON);
            cropBuilder.start(this);
        }

        super.onActivityResult(requestCode, resultCode, result);
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The display width and height in pixels size every control below.
        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        setContentView(R.layout.photo_erase_activity);

        rootLayout = (FrameLayout) findViewById(R.id.wholescreenframelayout);
        // BrushView's constructor creates the canvas field, so it has to be built before the
        // drawing on canvas further down.
        brushView = new BrushView(this);
        // Width is 90% of the screen and height is 5/4 of that. On a 1080-pixel screen this gives
        // 972 by 1215.
        brushView.setLayoutParams(new LinearLayout.LayoutParams((int) (screenWidth * 0.9) , (int) (screenWidth * 0.9 * 5 / 4)));
        brushView.updateCursor(offset, brushSize);

        drawingFrame = new FrameLayout(this);
        drawingFrame.setBackground(getResources().getDrawable(R.drawable.eraser));
        drawingFrame.setLayoutParams(new LinearLayout.LayoutParams((int) (screenWidth * 0.9) , (int) (screenWidth * 0.9 * 5 / 4)));
        // Centers the frame horizontally: (1080 - 972) / 2 = 54 pixels from the left.
        drawingFrame.setX((int) ((screenWidth - (screenWidth * 0.9)) / 2));

        undoButton = new Button(this);
        // Integer arithmetic: on a 1080-pixel screen each button is 180 wide and 180 * 7 / 9 = 140
        // tall.
        undoButton.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 6, screenWidth / 6 * 7 / 9));
        undoButton.setBackgroundResource(R.drawable.ic_undo_icon);
        undoButton.setX((float) (screenWidth / 5.5));
        // Buttons sit screenWidth / 4 * 4 / 5 above the bottom edge, which is 216 pixels on a
        // 1080-pixel screen.
        undoButton.setY(screenHeight - screenWidth / 4 * 4 / 5);
        undoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at index 0, the snapshot of the freshly loaded image.
                if (historyIndex >= 1) {
                    historyIndex--;
                }
                if (historyIndex >= 0) {
                    // CLEAR wipes the mask bitmap first, so transparent pixels in the snapshot
                    // stay transparent instead of showing the current state beneath them.
                    canvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR);
                    canvas.drawBitmap(history.get(historyIndex), 0, 0, null);
                    brushView.invalidate();
                }
            }
        });

        redoButton = new Button(this);
        redoButton.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 6, screenWidth / 6 * 7 / 9));
        redoButton.setBackgroundResource(R.drawable.ic_redo_icon);
        redoButton.setX((float)(screenWidth / 2.5));
        redoButton.setY(screenHeight - screenWidth / 4 * 4 / 5);
        redoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the newest snapshot.
                if (historyIndex < history.size() - 1) {
                    historyIndex++;
                }
                if (historyIndex < history.size()) {
                    canvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR);
                    canvas.drawBitmap(history.get(historyIndex), 0, 0, null);
                    brushView.invalidate();
                }
            }
        });

        nextButton = new Button(this);
        nextButton.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 6, screenWidth / 6 * 7 / 9));
        nextButton.setBackgroundResource(R.drawable.ic_next_icon);
        nextButton.setX((float)(screenWidth * 3 / 4.9));
        nextButton.setY(screenHeight - screenWidth / 4 * 4 / 5);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                brushView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The preview circles are cleared so the capture holds only the erased
                        // image. They reappear on the next touch or slider change.
                        brushView.offsetPath.reset();
                        brushView.cursorPath.reset();
                        // The view is captured on the UI thread and saved by the task in the
                        // background.
                        new SaveMaskTask(captureView(brushView)).execute();
                    }
                });
            }
        });
        // The gallery control picks another photo, as the start screen's Gallery does; the pick
        // and its crop come back to onActivityResult.
        galleryButton = new Button(this);
        galleryButton.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 6, screenWidth / 6 * 7 / 9));
        galleryButton.setBackgroundResource(R.drawable.ic_gallery_icon);
        galleryButton.setX((float)(screenWidth * 0.8));
        galleryButton.setY(screenHeight - screenWidth / 4 * 4 / 5);
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(Intent.createChooser(photoPickerIntent, "Choose Photo"), 1);
            }
        });
        offsetSeekBar = new SeekBar(this);
        offsetSeekBar.setMax(750);
        // The listener is attached after this call, so offset keeps its field value of 250 until
        // the bar is moved.
        offsetSeekBar.setProgress(150);
        offsetSeekBar.setY((int)(screenHeight * 0.83));
        offsetSeekBar.setX((int)(screenWidth * 0.5));
        offsetSeekBar.setLayoutParams(new LinearLayout.LayoutParams(screenWidth * 48 /100, screenHeight / 20));
        offsetSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                offset = i;
                brushView.updateCursor(offset, brushSize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        brushSizeSeekBar = new SeekBar(this);
        brushSizeSeekBar.setMax(175);
        // As with the offset bar, brushSize keeps its field value of 40 until this bar is moved.
        brushSizeSeekBar.setProgress(25);
        brushSizeSeekBar.setY((int)(screenHeight * 0.83));
        brushSizeSeekBar.setLayoutParams(new LinearLayout.LayoutParams(screenWidth * 48 /100, screenHeight / 20));
        brushSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                brushSize = i;
                brushView.updateCursor(offset, brushSize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        hardnessSeekBar = new SeekBar(this);
        // Range 0 to 150. The blur radius is 150 minus the value, so higher settings give a
        // sharper eraser edge.
        hardnessSeekBar.setMax(150);
        hardnessSeekBar.setProgress(35);
        hardnessSeekBar.setY((int)(screenHeight * 0.77));
        hardnessSeekBar.setX(screenWidth / 8);
        hardnessSeekBar.setLayoutParams(new LinearLayout.LayoutParams( (int)(screenWidth * 8.5 / 10) , screenHeight / 20));
        hardnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                hardnessLabel.setText("" + i + "% Hardness");
                // At 150 the radius would be zero, so the previous filter is kept. For example, a
                // value of 100 gives a radius of 50.
                if (i != 150) {
                    // erasePaint is final only as a reference; its mask filter is replaced here
                    // and applies to later stamps.
                    brushView.erasePaint.setMaskFilter(new BlurMaskFilter(150 - i, BlurMaskFilter.Blur.NORMAL));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        offsetLabel = new TextView(this);
        offsetLabel.setText("Offset distance");
        offsetLabel.setY((int)(screenHeight * 0.8));
        offsetLabel.setX((int)(screenWidth * 0.65));
        offsetLabel.setTextColor(Color.DKGRAY);
        offsetLabel.setGravity(Gravity.CENTER);
        offsetLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        offsetLabel.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 5, screenHeight / 20));

        brushSizeLabel = new TextView(this);
        brushSizeLabel.setText("Brush Size");
        brushSizeLabel.setY((int)(screenHeight * 0.8));
        brushSizeLabel.setX((int)(screenWidth * 0.15));
        brushSizeLabel.setTextColor(Color.DKGRAY);
        brushSizeLabel.setGravity(Gravity.CENTER);
        brushSizeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        brushSizeLabel.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 7, screenHeight / 20));

        hardnessLabel = new TextView(this);
        // This text stays until the bar is moved, while the constructor's first blur radius is 25.
        hardnessLabel.setText("65% Hardness");
        hardnessLabel.setY((int)(screenHeight * 0.77));
        hardnessLabel.setX(0);
        hardnessLabel.setTextColor(Color.DKGRAY);
        hardnessLabel.setGravity(Gravity.CENTER);
        hardnessLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        hardnessLabel.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 7, screenHeight / 20));

        // brushView sits inside drawingFrame, so touch coordinates are relative to the frame and
        // the frame's background shows through erased pixels.
        drawingFrame.addView(brushView);
        rootLayout.addView(drawingFrame);
        rootLayout.addView(undoButton);
        rootLayout.addView(redoButton);
        rootLayout.addView(nextButton);
        rootLayout.addView(galleryButton);
        rootLayout.addView(offsetSeekBar);
        rootLayout.addView(brushSizeSeekBar);
        rootLayout.addView(hardnessSeekBar);

        rootLayout.addView(offsetLabel);
        rootLayout.addView(brushSizeLabel);
        rootLayout.addView(hardnessLabel);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP|Gravity.CENTER_HORIZONTAL;

        // Places the ad below a band one screen-width tall that starts a twelfth of the screen
        // height down.
        params.topMargin = screenHeight / 12 + screenWidth;

        adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdSize(com.google.android.gms.ads.AdSize.g);
        adView.setAdUnitId(getString(R.string.id_baner_admob));

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                .build();

        adView.setLayoutParams(params);

        rootLayout.addView(adView);

        adView.loadAd(adRequest);

        // AppConfig.selectedBitmap must be set before this activity starts. Its original size is
        // kept only for the ratio: the bitmap is replaced by one 90% of the screen wide with the
        // same aspect. For example, 1000 by 1250 on a 1080-pixel screen becomes 972 by 1215 and
        // fills the view exactly.
        imageWidth = AppConfig.selectedBitmap.getWidth();
        imageHeight = AppConfig.selectedBitmap.getHeight();
        AppConfig.selectedBitmap = Bitmap.createScaledBitmap(AppConfig.selectedBitmap, (int)(screenWidth * 0.9), (int) (screenWidth * 0.9 * imageHeight / imageWidth), false);

        // Clears the mask bitmap, then draws the image at its top-left corner, which lines up with
        // the view's origin.
        canvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR);
        canvas.drawBitmap(AppConfig.selectedBitmap, 0, 0, null);

        // The first snapshot becomes history index 0, matching historyIndex's starting value. Both
        // circles are cleared first so they are not part of the snapshot.
        brushView.post(new Runnable() {
            @Override
            public void run() {
                brushView.offsetPath.reset();
                brushView.cursorPath.reset();
                history.add(captureView(brushView));
            }
        });
        // This runs before the posted capture, which then clears both circles, so none show until
        // the first touch or slider move.
        brushView.updateCursor(offset, brushSize);
    }

    @Override
    protected void onDestroy() {
        // Releases the ad view along with the activity.
        if (adView != null){
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shows the off-screen maskBitmap with two preview circles, red where erasing happens and
     * green at the finger. It erases into maskBitmap through the activity's canvas on each touch
     * event.
     */
    public class BrushView extends View implements View.OnTouchListener{
        Path offsetPath, cursorPath;
        Paint circlePaint, cursorPaint;

        Bitmap maskBitmap;
        /**
         * Starting cursor position before any touch, for example (900, 900) on a 1080-pixel
         * screen.
         */
        private int touchX = screenWidth * 5 / 6;
        private int touchY = screenWidth * 5 / 6;
        private final Paint erasePaint = new Paint();
        private final Paint bitmapPaint = new Paint();

        public BrushView(Context c) {
            super(c);
            setFocusable(true);
            setFocusableInTouchMode(true);
            this.setOnTouchListener(this);
            this.setBackgroundColor(Color.TRANSPARENT);

            // The bitmap is screen-sized and larger than the view, so the view shows only its
            // top-left part.
            maskBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
            canvas = new Canvas();
            canvas.setBitmap(maskBitmap);
            canvas.drawColor(Color.TRANSPARENT);

            offsetPath = new Path();
            circlePaint = new Paint();
            circlePaint.setAntiAlias(true);
            circlePaint.setColor(Color.RED);
            circlePaint.setStyle(Paint.Style.FILL);
            circlePaint.setStrokeJoin(Paint.Join.MITER);

            // With CLEAR the paint's color does not matter: every pixel the circle covers becomes
            // transparent, and the blur filter softens the edge.
            erasePaint.setAlpha(0);
            erasePaint.setStrokeJoin(Paint.Join.ROUND);
            erasePaint.setStrokeCap(Paint.Cap.ROUND);
            erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            erasePaint.setAntiAlias(true);
            // First edge blur of 25 pixels, which the hardness slider replaces.
            erasePaint.setMaskFilter(new BlurMaskFilter(25, BlurMaskFilter.Blur.NORMAL));

            cursorPath = new Path();
            cursorPaint = new Paint();
            cursorPaint.setAntiAlias(true);
            cursorPaint.setColor(Color.GREEN);
            cursorPaint.setStyle(Paint.Style.FILL);
            cursorPaint.setStrokeJoin(Paint.Join.MITER);
            cursorPaint.setStrokeWidth(4f);

        }

        /**
         * Rebuilds both preview circles at the last touch point. With touch (900, 900), offset 250
         * and size 40, the red circle has radius 40 at (900, 650) and the green circle has its
         * fixed radius of 30 at (900, 900).
         */
        public void updateCursor(int offset, int brushSize) {
            offsetPath.reset();
            offsetPath.addCircle(touchX, touchY - offset, brushSize, Path.Direction.CW);
            cursorPath.reset();
            cursorPath.addCircle(touchX, touchY, 30, Path.Direction.CW);
            invalidate();
        }

        @Override
        public void onDraw(Canvas c) {
            // The mask is drawn first so the circles appear on top. The circles are never drawn
            // into maskBitmap.
            c.drawBitmap(maskBitmap, 0, 0, bitmapPaint);
            c.drawPath(offsetPath, circlePaint);
            c.drawPath(cursorPath, cursorPaint);
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Every event, whether down, move or up, stamps one circle at its own position, with
            // nothing drawn between events.
            touchX = (int)motionEvent.getX();
            touchY = (int)motionEvent.getY();
            canvas.drawCircle(touchX, touchY - offset, brushSize, erasePaint);
            offsetPath.reset();
            offsetPath.addCircle(touchX, touchY - offset, brushSize, Path.Direction.CW);
            cursorPath.reset();
            cursorPath.addCircle(touchX, touchY, 30, Path.Direction.CW);

            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                // The capture is posted, so it is added after the trimming below. It clears both
                // circles first so they stay out of the snapshot.
                brushView.post(new Runnable() {
                    @Override
                    public void run() {
                        offsetPath.reset();
                        cursorPath.reset();
                        history.add(captureView(brushView));
                    }
                });

                offsetPath.addCircle(touchX, touchY - offset, brushSize, Path.Direction.CW);
                cursorPath.addCircle(touchX, touchY, 30, Path.Direction.CW);

                // Snapshots that were undone are dropped, so the new one follows the one shown.
                while (history.size() > historyIndex + 1) {
                    history.remove(history.size() - 1);
                }
                // The posted snapshot is added after this, at index history.size(), so that is
                // where the index points.
                historyIndex = history.size();

                // Drop the oldest undo snapshot once the history is full
                if (history.size() >= 6) {
                    // Worked example: with six entries and historyIndex 5, a lift removes the
                    // oldest entry and sets the index to 5, and the posted capture brings the
                    // count back to six. So at most six snapshots are held.
                    history.remove(0);
                    historyIndex = history.size();
                }
            }
            invalidate();
            // Returning true consumes the down event, which keeps move and up events coming to
            // this view.
            return true;
        }
    }

}

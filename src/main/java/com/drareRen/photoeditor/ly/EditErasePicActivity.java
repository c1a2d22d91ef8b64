/*
 * Loads the erased picture from external storage into one image view, opens the text screen on
 * request, and on each resume lays the text picture over it when AddTextActivity has flagged one.
 * The two screens share data only through fixed file names in the storage root and the
 * texttempimage preference. Saving captures the frame holding both image views into a timestamped
 * PNG in the My Pic folder, registers it with the media scanner and opens MyPicActivity.
 */
package com.drareRen.photoeditor.ly;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shows the picture that ErasePicActivity saved, puts the text made in AddTextActivity over it,
 * and saves the two together into the My Pic folder.
 */
public class EditErasePicActivity extends Activity
{
    /**
     * Parent of both image views; it is what gets captured on save, so anything drawn inside it
     * ends up in the saved file.
     */
    FrameLayout editFrame;
    ImageView erasedPhoto;
    ImageView textOverlay;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_erase_pic_activity);

        editFrame = (FrameLayout) findViewById(R.id.editframe);
        erasedPhoto = (ImageView) findViewById(R.id.erasedphoto);
        textOverlay = (ImageView) findViewById(R.id.textoverlay);
        // Decoded once in onCreate; coming back from the text screen does not reread the erased
        // picture.
        erasedPhoto.setImageBitmap(BitmapFactory.decodeFile(
                new File(Environment.getExternalStorageDirectory(), "TEMPERASERPicture.png").getPath()));

        findViewById(R.id.addtextbutton).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Started without asking for a result; the text picture comes back only through
                // the preference flag read in onResume.
                startActivity(new Intent(EditErasePicActivity.this, AddTextActivity.class));
            }
        });
        findViewById(R.id.savepicbutton).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                savePicture();
            }
        });
    }

    /**
     * AddTextActivity sets texttempimage when it saves its text picture; the picture is shown
     * once and the flag cleared.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // onResume also runs on first start, so with the flag false the overlay keeps its layout
        // visibility.
        if (preferences.getBoolean("texttempimage", false))
        {
            textOverlay.setImageBitmap(BitmapFactory.decodeFile(
                    new File(Environment.getExternalStorageDirectory(), "textIMGTEMP.png").getPath()));
            textOverlay.setVisibility(View.VISIBLE);
            // Until the flag is reset, every later resume would decode textIMGTEMP.png again; the
            // overlay itself stays visible afterwards.
            preferences.edit().putBoolean("texttempimage", false).apply();
        }
    }

    private void savePicture()
    {
        // Passing the frame rather than one image view puts the erased picture and the text
        // overlay into one bitmap.
        Bitmap picture = ErasePicActivity.captureView(editFrame);
        File folder = new File(Environment.getExternalStorageDirectory(), AppConfig.myPicFolderName);
        // The name carries the current time in milliseconds, e.g. photo_123456.png for a time of
        // 123456 ms, which MyPicActivity's reverse sort relies on.
        File file = new File(folder, "photo_" + System.currentTimeMillis() + ".png");
        try
        {
            // The result of mkdirs is ignored; a folder that cannot be made surfaces as the stream
            // failing and lands in the catch.
            folder.mkdirs();
            FileOutputStream fos = new FileOutputStream(file);
            picture.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (Exception e)
        {
            Toast.makeText(this, "Could not save the picture", Toast.LENGTH_LONG).show();
            // Returning here skips the media scan and the My Pic screen, so a failed save leaves
            // the user on this screen.
            return;
        }
        // Registers the new PNG with the media store; no MIME types or completion callback are
        // given.
        MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, null, null);
        // MyPicActivity reads the folder in onCreate, so the file just written is in its list.
        startActivity(new Intent(this, MyPicActivity.class));
    }
}

/*
 * Lists the files of the My Pic folder in external storage, one image view per file, stacked in a
 * layout in reverse path order. A missing or empty folder shows the no-pictures text instead and
 * adds nothing.
 */
package com.drareRen.photoeditor.ly;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

/**
 * Shows the pictures saved in the My Pic folder, newest first; with none, it says so.
 */
public class MyPicActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_pic_activity);

        LinearLayout pictureList = (LinearLayout) findViewById(R.id.mypiclist);
        File[] pictures = new File(Environment.getExternalStorageDirectory(), AppConfig.myPicFolderName).listFiles();
        // listFiles gives null when the folder does not exist or is not a directory, so both null
        // and empty mean no pictures.
        if (pictures == null || pictures.length == 0)
        {
            findViewById(R.id.nopictext).setVisibility(View.VISIBLE);
            return;
        }
        // Files compare by path, so reversing puts larger names first: photo_200.png comes before
        // photo_150.png, newest first as long as the time stamps have the same number of digits.
        Arrays.sort(pictures, Collections.reverseOrder());
        for (File picture : pictures)
        {
            ImageView image = new ImageView(this);
            image.setAdjustViewBounds(true);
            // Every file is decoded at full size in onCreate, all before the screen shows.
            image.setImageBitmap(BitmapFactory.decodeFile(picture.getPath()));
            pictureList.addView(image);
        }
    }
}

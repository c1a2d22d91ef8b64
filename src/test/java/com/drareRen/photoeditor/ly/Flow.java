package com.drareRen.photoeditor.ly;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * Drives the app as a user would, for the tests.
 */
final class Flow
{
    static File picture(String name, int width, int height, int color) throws IOException
    {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // Written at the root of external storage; for a name with a folder in it, that folder
        // must already exist.
        File file = new File(Environment.getExternalStorageDirectory(), name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /**
     * Answers the photo chooser that the screen opened with the picture, runs the crop it asks
     * for and hands the crop's result back; gives what the screen starts then, or null.
     */
    static Intent pickAndCrop(Activity screen, File picture)
    {
        // The screen must already have opened the chooser before this is called.
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The real cropper activity runs, and its result code and intent are passed back to the
        // screen.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        // Cleared so that the call below returns only what the screen starts after the crop
        // result, or null.
        shadowOf(screen).clearNextStartedActivities();
        shadowOf(screen).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Start screen, Gallery, the picture picked and cropped: the erase screen that opens. */
    static ErasePicActivity openEraseScreen(File picture)
    {
        StartSplashActivity start = Robolectric.setupActivity(StartSplashActivity.class);
        start.findViewById(R.id.nextpage).performClick();
        return Robolectric.buildActivity(ErasePicActivity.class, pickAndCrop(start, picture)).setup().get();
    }

    /** A finger put down at (x, y) and lifted there. */
    static void stroke(ErasePicActivity activity, int x, int y)
    {
        activity.brushView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.brushView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // Idling finishes whatever the touch handling posted to the main looper.
        idle();
    }

    /** Runs AsyncTasks on the calling thread, so that idling the main looper finishes them. */
    static void runTasksAtOnce()
    {
        // execute runs each task on the calling thread. What it posts back to the main looper runs
        // only once that looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(new Executor()
        {
            @Override
            public void execute(Runnable task)
            {
                task.run();
            }
        });
    }

    static void idle()
    {
        // Runs everything queued on the main looper so far.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

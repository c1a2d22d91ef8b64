/*
 * Robolectric tests for picking, cropping and erasing: each opens the erase screen through Flow,
 * drives touches, bars and buttons, and reads the brush view's mask bitmap. A stroke is checked by
 * its pixel alpha, 0 where erased and 255 where kept. The helpers at the end fix a small, sharp
 * brush and lay strokes 40 px apart so each can be checked on its own.
 */
package com.drareRen.photoeditor.ly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Environment;
import android.view.MotionEvent;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Native graphics mode so mask pixels hold real colours and alpha.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ErasePicActivityTest
{
    @Test
    public void pickedPhotoIsCroppedFourByFiveAndOpensTheEraseScreen() throws Exception
    {
        StartSplashActivity start = Robolectric.setupActivity(StartSplashActivity.class);
        start.findViewById(R.id.nextpage).performClick();
        Intent erase = Flow.pickAndCrop(start, Flow.picture("wide.png", 400, 300, Color.BLUE));
        // The 400 by 300 photo is cropped to 4:5 at full height: 300 high, 300 * 4 / 5 = 240 wide.
        assertEquals(240, AppConfig.selectedBitmap.getWidth());
        assertEquals(300, AppConfig.selectedBitmap.getHeight());

        ErasePicActivity activity = Robolectric.buildActivity(ErasePicActivity.class, erase).setup().get();
        // Opening the erase screen replaces the shared bitmap with one 90% of the screen width,
        // e.g. 288 for a width of 320.
        assertEquals((int) (ErasePicActivity.screenWidth * 0.9), AppConfig.selectedBitmap.getWidth());
        // The mask starts out holding the photo's own pixels.
        assertEquals(Color.BLUE, activity.brushView.maskBitmap.getPixel(10, 10));
    }

    @Test
    public void cancelledPickOrAFileThatIsNoPictureLeavesTheStartScreenAsItWas() throws Exception
    {
        // Reset because the field is static and shared, so a bitmap left by an earlier test cannot
        // hide a wrong result.
        AppConfig.selectedBitmap = null;
        StartSplashActivity start = Robolectric.setupActivity(StartSplashActivity.class);
        start.findViewById(R.id.nextpage).performClick();
        Intent chooser = shadowOf(start).getNextStartedActivityForResult().intent;
        // Cleared so the next check sees only what the cancelled result starts.
        shadowOf(start).clearNextStartedActivities();
        shadowOf(start).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        // A cancelled pick starts nothing.
        assertNull(shadowOf(start).getNextStartedActivity());

        File notAPicture = new File(Environment.getExternalStorageDirectory(), "notes.txt");
        Files.write(notAPicture.toPath(), "not a picture".getBytes());
        start.findViewById(R.id.nextpage).performClick();
        // A text file gives no crop, so nothing is started and pickAndCrop gives null.
        assertNull(Flow.pickAndCrop(start, notAPicture));
        assertNull(AppConfig.selectedBitmap);
        assertFalse(start.isFinishing());
    }

    @Test
    public void strokeClearsThePictureUnderTheRedCircleAboveTheFinger() throws Exception
    {
        ErasePicActivity activity = Flow.openEraseScreen(Flow.picture("photo.png", 400, 500, Color.BLUE));
        // Only a finger down at (100, 300), with no lift.
        activity.brushView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
        RectF circle = new RectF();
        activity.brushView.offsetPath.computeBounds(circle, true);
        assertEquals(100, circle.centerX(), 0.5);
        // With the default offset the circle sits 250 px above the finger: 300 - 250 = 50.
        assertEquals(50, circle.centerY(), 0.5);
        // Below 8 rather than 0, to allow for the default brush's softer edge.
        assertTrue(Color.alpha(activity.brushView.maskBitmap.getPixel(100, 50)) < 8);
        // The point under the finger itself is kept.
        assertEquals(255, Color.alpha(activity.brushView.maskBitmap.getPixel(100, 300)));
    }

    @Test
    public void brushSizeOffsetAndHardnessBarsChangeTheBrush() throws Exception
    {
        ErasePicActivity activity = Flow.openEraseScreen(Flow.picture("photo.png", 400, 500, Color.BLUE));
        sharpSmallBrush(activity);
        Flow.stroke(activity, 100, 300);
        Bitmap mask = activity.brushView.maskBitmap;
        // With offset 100, the stroke at (100, 300) clears (100, 200); 14 px to the side stays
        // opaque, so the size-10 brush reaches less than 14 px, and the default spot (100, 50) is
        // no longer touched.
        assertEquals(0, Color.alpha(mask.getPixel(100, 200)));
        assertEquals(255, Color.alpha(mask.getPixel(114, 200)));
        assertEquals(255, Color.alpha(mask.getPixel(100, 50)));
    }

    @Test
    public void undoAndRedoStepOneStrokeAtATimeOverTheLastSixSnapshots() throws Exception
    {
        // Seven strokes at x = 20, 60, ..., 260, each checked at y = 200.
        ErasePicActivity activity = screenWithStrokes(7);
        activity.undoButton.performClick();
        // Undo leaves the view marked for redraw.
        assertTrue(activity.brushView.isDirty());
        // One undo brings back stroke 6 at x = 260 and keeps stroke 5 erased.
        assertFalse(erased(activity, 6));
        assertTrue(erased(activity, 5));
        // Lets posted work from the undo finish before redo.
        Flow.idle();
        activity.redoButton.performClick();
        assertTrue(activity.brushView.isDirty());
        assertTrue(erased(activity, 6));
        // Ten undos are more than the history holds; they stop at the oldest kept snapshot, where
        // strokes 0 and 1 are still erased.
        for (int i = 0; i < 10; i++)
        {
            activity.undoButton.performClick();
        }
        assertTrue(erased(activity, 1));
        assertFalse(erased(activity, 2));
    }

    @Test
    public void aStrokeAfterUndoReplacesTheUndoneStrokes() throws Exception
    {
        // Strokes 0 to 2 at x = 20, 60, 100; two undos leave only stroke 0, then a new stroke goes
        // at x = 140, checked as index 3.
        ErasePicActivity activity = screenWithStrokes(3);
        activity.undoButton.performClick();
        activity.undoButton.performClick();
        Flow.stroke(activity, 20 + 40 * 3, 300);
        activity.undoButton.performClick();
        // Undo removes the new stroke and returns to stroke 0 alone.
        assertTrue(erased(activity, 0));
        assertFalse(erased(activity, 1));
        assertFalse(erased(activity, 3));
        // Redo brings back stroke 3, not stroke 1, so the strokes undone earlier were dropped.
        activity.redoButton.performClick();
        assertTrue(erased(activity, 3));
        assertFalse(erased(activity, 1));
    }

    @Test
    public void nextSavesTheErasedPictureAndOpensTheEditScreen() throws Exception
    {
        Flow.runTasksAtOnce();
        ErasePicActivity activity = Flow.openEraseScreen(Flow.picture("photo.png", 400, 500, Color.BLUE));
        Flow.stroke(activity, 100, 300);
        activity.nextButton.performClick();
        Flow.idle();
        Bitmap saved = BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(), "TEMPERASERPicture.png").getPath());
        // The saved picture is as wide as the brush view.
        assertEquals(activity.brushView.getWidth(), saved.getWidth());
        // The erased spot is transparent and the untouched spot still blue.
        assertEquals(0, Color.alpha(saved.getPixel(100, 50)));
        assertEquals(Color.BLUE, saved.getPixel(10, 300));
        // Next opens EditErasePicActivity.
        assertEquals(EditErasePicActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void galleryControlPicksAndCropsANewPhotoIntoTheEraseScreen() throws Exception
    {
        ErasePicActivity first = Flow.openEraseScreen(Flow.picture("photo.png", 400, 500, Color.BLUE));
        // The gallery control opens the photo chooser again from the erase screen.
        first.galleryButton.performClick();
        Intent reopen = Flow.pickAndCrop(first, Flow.picture("red.png", 200, 250, Color.RED));
        // The new crop starts a fresh ErasePicActivity.
        assertEquals(ErasePicActivity.class.getName(), reopen.getComponent().getClassName());
        ErasePicActivity second = Robolectric.buildActivity(ErasePicActivity.class, reopen).setup().get();
        // The new screen's mask holds the new red photo.
        assertEquals(Color.RED, second.brushView.maskBitmap.getPixel(10, 10));
    }

    /** Offset 100, brush size 10 and hardness 149 through the screen's bars. */
    private static void sharpSmallBrush(ErasePicActivity activity)
    {
        // Collects the SeekBars that are direct children of rootLayout, in layout order.
        List<SeekBar> bars = new ArrayList<SeekBar>();
        for (int i = 0; i < activity.rootLayout.getChildCount(); i++)
        {
            if (activity.rootLayout.getChildAt(i) instanceof SeekBar)
            {
                bars.add((SeekBar) activity.rootLayout.getChildAt(i));
            }
        }
        // Depends on offset, size and hardness being the first three bars in that order.
        bars.get(0).setProgress(100);
        bars.get(1).setProgress(10);
        bars.get(2).setProgress(149);
    }

    /** The erase screen with the sharp small brush and that many strokes, 40 px apart. */
    private static ErasePicActivity screenWithStrokes(int count) throws Exception
    {
        ErasePicActivity activity = Flow.openEraseScreen(Flow.picture("photo.png", 400, 500, Color.BLUE));
        sharpSmallBrush(activity);
        for (int i = 0; i < count; i++)
        {
            // The strokes are 40 px apart, so a size-10 brush leaves untouched gaps between them.
            Flow.stroke(activity, 20 + 40 * i, 300);
        }
        return activity;
    }

    private static boolean erased(ErasePicActivity activity, int stroke)
    {
        // Checked at y = 200 because offset 100 moves each circle 100 px above the stroke's y of
        // 300.
        return Color.alpha(activity.brushView.maskBitmap.getPixel(20 + 40 * stroke, 200)) == 0;
    }
}

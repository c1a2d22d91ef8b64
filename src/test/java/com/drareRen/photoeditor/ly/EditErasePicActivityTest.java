/*
 * Robolectric tests that follow a blue photo from the start screen through picking, cropping, one
 * erase stroke and Next into EditErasePicActivity, then check the text overlay, saving and the My
 * Pic list. openEditScreen builds that chain with Flow's helpers, and the My Pic test reaches
 * MyPicActivity from the start screen. The folder and the text preference are shared through
 * external storage and default preferences.
 */
package com.drareRen.photoeditor.ly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Native graphics mode makes bitmaps hold real pixels, so getPixel returns the drawn colours.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditErasePicActivityTest
{
    @Test
    public void nextOnTheEraseScreenShowsTheErasedPhoto() throws Exception
    {
        EditErasePicActivity edit = openEditScreen().get();
        Bitmap shown = ((BitmapDrawable) edit.erasedPhoto.getDrawable()).getBitmap();
        // The stroke at (100, 300) clears around (100, 50) above the finger, while (10, 300) is
        // untouched and stays blue.
        assertEquals(Color.BLUE, shown.getPixel(10, 300));
        assertEquals(0, Color.alpha(shown.getPixel(100, 50)));
        // Nothing has been added yet, so the overlay keeps its GONE state.
        assertEquals(View.GONE, edit.textOverlay.getVisibility());
    }

    @Test
    public void textAddedAndSavedShowsOverThePhoto() throws Exception
    {
        ActivityController<EditErasePicActivity> edit = openEditScreen();
        edit.get().findViewById(R.id.addtextbutton).performClick();
        // The intent the add-text click started is used to build the real AddTextActivity.
        AddTextActivity addText = Robolectric.buildActivity(AddTextActivity.class, shadowOf(edit.get()).getNextStartedActivity()).setup().get();
        // Pausing and stopping puts the edit screen behind, so the later restart and resume run
        // onResume again and read the flag.
        edit.pause().stop();
        ((EditText) addText.findViewById(R.id.addtextedit)).setText("Hello");
        Flow.idle();
        addText.saveButton.performClick();
        Flow.idle();
        assertTrue(addText.isFinishing());

        edit.restart().start().resume();
        assertEquals(View.VISIBLE, edit.get().textOverlay.getVisibility());
        assertTrue(edit.get().textOverlay.getDrawable() instanceof BitmapDrawable);
        // The default passed is true, so this passes only if the key is stored as false, not
        // merely absent.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(addText).getBoolean("texttempimage", true));
    }

    @Test
    public void saveAddsAPictureThatMyPicShows() throws Exception
    {
        EditErasePicActivity edit = openEditScreen().get();
        edit.findViewById(R.id.savepicbutton).performClick();
        // One save leaves one file in the My Pic folder.
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), AppConfig.myPicFolderName).listFiles().length);
        MyPicActivity myPic = Robolectric.buildActivity(MyPicActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, myPic.findViewById(R.id.nopictext).getVisibility());
        // Two children for one file: the list layout holds one child of its own besides each
        // picture.
        assertEquals(2, ((LinearLayout) myPic.findViewById(R.id.mypiclist)).getChildCount());
    }

    @Test
    public void myPicFromTheStartScreenSaysWhenEmptyAndShowsEachSavedPicture() throws Exception
    {
        StartSplashActivity start = Robolectric.setupActivity(StartSplashActivity.class);
        // nextsecondpage starts MyPicActivity from the start screen.
        start.findViewById(R.id.nextsecondpage).performClick();
        MyPicActivity empty = Robolectric.buildActivity(MyPicActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        // The folder does not exist yet, so listFiles gives null and the no-pictures text shows.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.nopictext).getVisibility());

        // Flow.picture writes into this folder, so it must exist first.
        new File(Environment.getExternalStorageDirectory(), AppConfig.myPicFolderName).mkdirs();
        Flow.picture(AppConfig.myPicFolderName + "/one.png", 40, 50, Color.RED);
        Flow.picture(AppConfig.myPicFolderName + "/two.png", 40, 50, Color.GREEN);
        start.findViewById(R.id.nextsecondpage).performClick();
        MyPicActivity full = Robolectric.buildActivity(MyPicActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, full.findViewById(R.id.nopictext).getVisibility());
        // Two files plus the list's own child make three.
        assertEquals(3, ((LinearLayout) full.findViewById(R.id.mypiclist)).getChildCount());
    }

    /** Start screen, Gallery, a blue photo picked and cropped, one stroke, Next. */
    private static ActivityController<EditErasePicActivity> openEditScreen() throws Exception
    {
        // Installed before any activity so the erase screen's save runs inline when Next is
        // pressed.
        Flow.runTasksAtOnce();
        ErasePicActivity erase = Flow.openEraseScreen(Flow.picture("photo.png", 400, 500, Color.BLUE));
        Flow.stroke(erase, 100, 300);
        erase.nextButton.performClick();
        // Idling finishes the save and the start of the edit screen before the intent is read.
        Flow.idle();
        Intent next = shadowOf(erase).getNextStartedActivity();
        return Robolectric.buildActivity(EditErasePicActivity.class, next).setup();
    }
}

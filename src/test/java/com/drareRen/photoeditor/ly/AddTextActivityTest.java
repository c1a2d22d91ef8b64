/*
 * Robolectric tests for the add-text screen: each builds AddTextActivity, works its controls as a
 * user would and checks the preview TextView or what saving leaves behind. Flow supplies
 * main-looper idling and an executor that runs AsyncTasks on the calling thread, which the save
 * test installs before the activity is built.
 */
package com.drareRen.photoeditor.ly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AddTextActivityTest
{
    @Test
    public void typingShowsInThePreviewAndEachTabShowsItsPanel()
    {
        AddTextActivity activity = Robolectric.setupActivity(AddTextActivity.class);
        ((EditText) activity.findViewById(R.id.addtextedit)).setText("Hello");
        // The preview shows the typed text with one space appended, hence Hello followed by a
        // space.
        assertEquals("Hello ", activity.textPreview.getText().toString());

        // Each pair is a tab control and the one panel it should reveal.
        int[][] tabsAndPanels = {{R.id.colorpicker, R.id.colorview}, {R.id.shadow, R.id.shadowview}, {R.id.text_ic, R.id.fontview}};
        for (int[] tabAndPanel : tabsAndPanels)
        {
            activity.findViewById(tabAndPanel[0]).performClick();
            for (int panel : new int[]{R.id.fontview, R.id.colorview, R.id.shadowview})
            {
                // After each tab click exactly one panel is visible: clicking R.id.shadow leaves
                // shadowview VISIBLE and fontview and colorview GONE.
                assertEquals(panel == tabAndPanel[1] ? View.VISIBLE : View.GONE, activity.findViewById(panel).getVisibility());
            }
        }
    }

    @Test
    public void fontListAndBarsStyleThePreview()
    {
        AddTextActivity activity = Robolectric.setupActivity(AddTextActivity.class);
        ((ViewGroup) activity.fontList.getChildAt(0)).getChildAt(1).performClick();
        // The second child of the first row group is clicked, and the typeface Robolectric records
        // must name the asset file font_a2.ttf.
        assertTrue(((ShadowLegacyTypeface) shadowOf(activity.textPreview.getTypeface())).getFontDescription()
                .getFamilyName().endsWith("fonttypefacefile/font_a2.ttf"));

        ((SeekBar) activity.findViewById(R.id.size)).setProgress(40);
        // Size bar progress 40 ends as a text size of 40.
        assertEquals(40f, activity.textPreview.getTextSize(), 0.01);
        ((SeekBar) activity.findViewById(R.id.coloralpha)).setProgress(50);
        // Alpha bar progress 50 gives alpha 0.5, so that bar runs from 0 to 100.
        assertEquals(0.5f, activity.textPreview.getAlpha(), 0.01);
        ((SeekBar) activity.findViewById(R.id.shadowXY)).setProgress(75);
        ((SeekBar) activity.findViewById(R.id.shadowfather)).setProgress(42);
        // Offset progress 75 sets both shadow offsets to 5, and progress 42 on the other shadow
        // bar sets the radius to 8.
        assertEquals(5f, activity.textPreview.getShadowDx(), 0.01);
        assertEquals(5f, activity.textPreview.getShadowDy(), 0.01);
        assertEquals(8f, activity.textPreview.getShadowRadius(), 0.01);
    }

    @Test
    public void colourPickersSetTheTextAndShadowColours()
    {
        AddTextActivity activity = Robolectric.setupActivity(AddTextActivity.class);
        // Swatch 4 of the text colour picker is green and swatch 8 of the shadow picker is blue.
        pickColour(activity, R.id.colorselector, 4);
        assertEquals(Color.GREEN, activity.textPreview.getCurrentTextColor());
        pickColour(activity, R.id.shadowcolor, 8);
        assertEquals(Color.BLUE, activity.textPreview.getShadowColor());
    }

    @Test
    public void saveWritesThePreviewSetsTheFlagAndCloses()
    {
        // Installed before the activity exists so any AsyncTask it starts runs inline.
        Flow.runTasksAtOnce();
        AddTextActivity activity = Robolectric.setupActivity(AddTextActivity.class);
        ((EditText) activity.findViewById(R.id.addtextedit)).setText("Hello");
        // Lets work posted by typing finish before saving.
        Flow.idle();
        activity.saveButton.performClick();
        // Runs what the save posted, including the file write and finish.
        Flow.idle();
        // length is 0 for a missing file, so this checks the file exists and is non-empty.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "textIMGTEMP.png").length() > 0);
        // This is the flag EditErasePicActivity reads in onResume.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("texttempimage", false));
        assertTrue(activity.isFinishing());
    }

    /** Opens the picker behind the control, taps the swatch-th of its twelve colours and presses Done. */
    private static void pickColour(AddTextActivity activity, int control, int swatch)
    {
        activity.findViewById(control).performClick();
        // The control opens an AlertDialog, which is picked up as the most recent dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((ViewGroup) shadowOf(dialog).getView()).getChildAt(swatch).performClick();
        // The positive button commits the chosen colour; idling runs whatever that posts.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Flow.idle();
    }
}

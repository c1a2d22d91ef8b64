/*
 * Robolectric tests that run StartSplashActivity through its full start-up, then act on it by
 * clicking views, pressing back or calling its WebViewClient directly. Each test reads the outcome
 * from shadows: requested permissions, typefaces, started intents, toasts and dialogs. Starting an
 * activity is recorded, not performed, so each started intent is taken from the activity's shadow
 * in the order it was started.
 */
package com.drareRen.photoeditor.ly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartSplashActivityTest
{
    @Test
    public void startScreenAsksPermissionsShowsItsControlsAndLoadsMoreApps() throws Exception
    {
        // Glide is a singleton: a load that an earlier test left unfinished would hold this one.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        // tearDown is not public, so it is made accessible; invoking it with a null target works
        // only because it is static.
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        // setup() drives the activity through create, start, postCreate, resume and visible, so
        // everything below sees a fully shown screen.
        ActivityController<StartSplashActivity> controller = Robolectric.buildActivity(StartSplashActivity.class).setup();
        StartSplashActivity activity = controller.get();
        // List equality depends on order, so the request must name read before write.
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        for (int id : new int[]{R.id.textgallery, R.id.textmypic, R.id.textrateapp})
        {
            Typeface typeface = ((TextView) activity.findViewById(id)).getTypeface();
            // The legacy typeface shadow keeps the source path as the family name, so the suffix
            // shows that each of the three labels uses the font loaded from that file.
            assertTrue(((ShadowLegacyTypeface) shadowOf(typeface)).getFontDescription().getFamilyName().endsWith("font_a24.ttf"));
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.native_ad_container).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.topsplash).getVisibility());

        ImageView loading = (ImageView) activity.findViewById(R.id.gifload);
        // Glide decodes off the main thread and hands the result to the main looper, so each round
        // idles that looper; 300 rounds of 10 ms allow about three seconds, and the loop stops as
        // soon as any drawable is set.
        for (int i = 0; i < 300 && loading.getDrawable() == null; i++)
        {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(loading.getDrawable() instanceof GlideDrawable);

        WebView webView = (WebView) activity.findViewById(R.id.webView);
        assertEquals(AppConfig.moreAppsUrl, shadowOf(webView).getLastLoadedUrl());
        // Returning true means the client handles the market link itself, so the next assertion
        // finds the WebView still on the more-apps page.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "market://details?id=com.example.app"));
        assertEquals(AppConfig.moreAppsUrl, shadowOf(webView).getLastLoadedUrl());
        // The link is sent out as an ACTION_VIEW intent carrying the same URI.
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.example.app", market.getDataString());
    }

    @Test
    public void withoutNetworkATappedLinkShowsTheToast()
    {
        StartSplashActivity activity = Robolectric.setupActivity(StartSplashActivity.class);
        WebView webView = (WebView) activity.findViewById(R.id.webView);
        // The network goes down only after setup, so start-up still sees a connection and only the
        // tapped link sees none.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "market://details?id=com.example.app");
        assertEquals("Please Check Internet Connection..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void galleryMyPicAndRateAppOpenTheirScreens()
    {
        StartSplashActivity activity = Robolectric.setupActivity(StartSplashActivity.class);
        activity.findViewById(R.id.nextpage).performClick();
        // The gallery button starts a chooser for result with request code 1; the chooser carries
        // the real pick intent in EXTRA_INTENT, so the action is read from there.
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, chooser.requestCode);
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        activity.findViewById(R.id.nextsecondpage).performClick();
        assertEquals(MyPicActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.textrateapp).performClick();
        // The store link names the app's own package.
        assertEquals("market://details?id=com.drareRen.photoeditor.ly", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backOpensTheExitDialogWhoseButtonsCancelRateAndExit()
    {
        StartSplashActivity activity = Robolectric.setupActivity(StartSplashActivity.class);
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cancleexit).performClick();
        // Cancel must dismiss the dialog and start nothing.
        assertFalse(dialog.isShowing());

        activity.onBackPressed();
        // The buttons are clicked on the dialog found after the first back press.
        dialog.findViewById(R.id.ratethisapp).performClick();
        assertEquals("market://details?id=com.drareRen.photoeditor.ly", shadowOf(activity).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.exitthisapp).performClick();
        // Exit opens the home screen and also finishes the activity.
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(activity.isFinishing());
    }
}

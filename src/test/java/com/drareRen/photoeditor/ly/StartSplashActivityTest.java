package com.drareRen.photoeditor.ly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartSplashActivityTest
{
    @Test
    public void startScreenAsksPermissionsShowsItsControlsAndLoadsMoreApps() throws Exception
    {
        ActivityController<StartSplashActivity> controller = Robolectric.buildActivity(StartSplashActivity.class).setup();
        StartSplashActivity activity = controller.get();
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        for (int id : new int[]{R.id.textgallery, R.id.textmypic, R.id.textrateapp})
        {
            Typeface typeface = ((TextView) activity.findViewById(id)).getTypeface();
            assertTrue(((ShadowLegacyTypeface) shadowOf(typeface)).getFontDescription().getFamilyName().endsWith("font_a24.ttf"));
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.native_ad_container).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.topsplash).getVisibility());

        ImageView loading = (ImageView) activity.findViewById(R.id.gifload);
        for (int i = 0; i < 300 && loading.getDrawable() == null; i++)
        {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(loading.getDrawable() instanceof GlideDrawable);

        WebView webView = (WebView) activity.findViewById(R.id.webView);
        assertEquals(AppConfig.moreAppsUrl, shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "market://details?id=com.example.app");
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.example.app", market.getDataString());
    }
}

/*
 * A frame layout that takes its background from a NativeTemplateStyle and holds on to the native
 * ad it is given.
 */
package com.drareRen.photoeditor.ly;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Holds the AdMob native ad shown in the exit dialog, styled by a NativeTemplateStyle.
 */
public class TemplateView extends FrameLayout
{
    private UnifiedNativeAd nativeAd;

    public TemplateView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setStyles(NativeTemplateStyle styles)
    {
        // The style object must not be null; only a non-null colour replaces the background,
        // otherwise it stays as it was.
        if (styles.getMainBackgroundColor() != null)
        {
            setBackground(styles.getMainBackgroundColor());
        }
    }

    public void setNativeAd(UnifiedNativeAd nativeAd)
    {
        this.nativeAd = nativeAd;
    }
}

// Stand-in for the Audience Network SDK: renders a native banner; with no ad it is an empty view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeBannerAdView
{
    public enum Type
    {
        HEIGHT_50
    }

    public static View render(Context context, NativeBannerAd ad, Type type)
    {
        return new View(context);
    }
}

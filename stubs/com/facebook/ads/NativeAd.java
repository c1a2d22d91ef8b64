// Stand-in for the Audience Network SDK: a native ad that never loads, so it has no content.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NoFillAd
{
    public NativeAd(Context context, String placementId)
    {
    }

    public String getAdvertiserName()
    {
        return null;
    }

    public String getAdBodyText()
    {
        return null;
    }

    public String getAdSocialContext()
    {
        return null;
    }

    public boolean hasCallToAction()
    {
        return false;
    }

    public String getAdCallToAction()
    {
        return null;
    }

    public String getSponsoredTranslation()
    {
        return null;
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView, List<View> clickableViews)
    {
    }
}

// Stand-in for the Audience Network SDK: a native banner that never loads.
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd extends NoFillAd
{
    public NativeBannerAd(Context context, String placementId)
    {
    }
}

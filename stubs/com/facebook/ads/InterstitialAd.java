// Stand-in for the Audience Network SDK: a full-screen ad that never loads, so it never shows.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends NoFillAd
{
    public InterstitialAd(Context context, String placementId)
    {
    }

    public boolean show()
    {
        return false;
    }
}

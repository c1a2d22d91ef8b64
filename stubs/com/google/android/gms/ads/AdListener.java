// Stand-in for Google Mobile Ads: what an ad tells its owner.
package com.google.android.gms.ads;

public abstract class AdListener
{
    public void onAdClosed()
    {
    }
}

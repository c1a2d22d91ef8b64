// Stand-in for Google Mobile Ads: what an ad tells its owner; a() is "the ad was closed".
package com.google.android.gms.ads;

public abstract class AdListener
{
    public void a()
    {
    }
}

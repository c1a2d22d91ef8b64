// Stand-in for Google Mobile Ads: an ad's size; g is the banner.
package com.google.android.gms.ads;

public class AdSize
{
    public static final AdSize g = new AdSize();
}

// Stand-in for Google Mobile Ads: loads native ads. The network has no ad to give, so no
// native ad is ever delivered to the listener.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader
{
    public void loadAd(AdRequest request)
    {
    }

    public static class Builder
    {
        public Builder(Context context, String adUnitId)
        {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener)
        {
            return this;
        }

        public AdLoader build()
        {
            return new AdLoader();
        }
    }
}

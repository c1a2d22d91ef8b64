// Stand-in for Google Mobile Ads: a native ad.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd
{
    public abstract void destroy();

    public interface OnUnifiedNativeAdLoadedListener
    {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd);
    }
}

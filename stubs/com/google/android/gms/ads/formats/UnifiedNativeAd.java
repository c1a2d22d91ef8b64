// Stand-in for Google Mobile Ads: a native ad; a() releases it.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd
{
    public abstract void a();

    public interface OnUnifiedNativeAdLoadedListener
    {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd);
    }
}

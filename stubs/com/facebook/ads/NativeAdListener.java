// Stand-in for the Audience Network SDK: what a native ad tells its owner.
package com.facebook.ads;

public interface NativeAdListener extends AdListener
{
    void onMediaDownloaded(Ad ad);
}

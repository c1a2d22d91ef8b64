// Stand-in for the Audience Network SDK: the part its ads share. A load asks a network that has
// no ad to give, so each load reports "No fill" to the listener's onError on the main thread.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class NoFillAd implements Ad
{
    private AdListener listener;

    public void setAdListener(AdListener listener)
    {
        this.listener = listener;
    }

    public boolean isAdInvalidated()
    {
        return true;
    }

    public boolean isAdLoaded()
    {
        return false;
    }

    public void loadAd()
    {
        final AdListener target = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                if (target != null)
                {
                    target.onError(NoFillAd.this, new AdError("No fill"));
                }
            }
        });
    }
}

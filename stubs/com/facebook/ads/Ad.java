// Stand-in for the Audience Network SDK (ads are not rebuilt here): an ad as its listeners see it.
package com.facebook.ads;

public interface Ad
{
    boolean isAdInvalidated();
}

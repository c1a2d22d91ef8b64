// Stand-in for the Audience Network SDK: the error a load reports when the network has no ad.
package com.facebook.ads;

public class AdError
{
    private final String errorMessage;

    public AdError(String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }
}

// Stand-in for the Audience Network SDK: an empty view where the AdChoices mark would go.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View
{
    public AdChoicesView(Context context, NativeAd ad, boolean expandable)
    {
        super(context);
    }
}

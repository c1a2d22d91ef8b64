// Stand-in for the Audience Network SDK: an empty view where a loaded ad would draw.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View
{
    public MediaView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}

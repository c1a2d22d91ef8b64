// Stand-in for the colour picker library: the colour wheel. It offers density colours spaced
// evenly round the hue wheel, one swatch each; a tap selects a swatch, which then shows at full
// strength while the others stay dimmed.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

public class ColorPickerView extends LinearLayout
{
    public enum WHEEL_TYPE
    {
        CIRCLE
    }

    private int selectedColor;

    public ColorPickerView(Context context, int density, int initialColor, final OnColorSelectedListener listener)
    {
        super(context);
        selectedColor = initialColor;
        for (int i = 0; i < density; i++)
        {
            final int color = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setAlpha(color == initialColor ? 1f : 0.4f);
            swatch.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    selectedColor = color;
                    for (int j = 0; j < getChildCount(); j++)
                    {
                        getChildAt(j).setAlpha(0.4f);
                    }
                    view.setAlpha(1f);
                    if (listener != null)
                    {
                        listener.onColorSelected(color);
                    }
                }
            });
            addView(swatch, new LayoutParams(0, 96, 1f));
        }
    }

    public int getSelectedColor()
    {
        return selectedColor;
    }
}

// Stand-in for the colour picker library: told of the chosen colour when the positive button is
// pressed; the array holds the colours chosen, here that one colour.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener
{
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}

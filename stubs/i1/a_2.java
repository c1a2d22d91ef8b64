// Stand-in for the colour picker library: told of the chosen colour when the positive button is
// pressed; the array holds the colours chosen, here that one colour.
package i1;

import android.content.DialogInterface;

public interface a_2
{
    void a(DialogInterface dialog, int selectedColor, Integer[] allColors);
}

// Stand-in for the colour picker library: builds the colour picker dialog around an h1.c_2
// wheel. The positive button hands on the colour chosen on the wheel, or the initial colour when
// none was tapped.
package i1;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import h1.c_2;
import h1.e_2;

public class b_2
{
    private final Context context;
    private final AlertDialog.Builder builder;
    private int initialColor;
    private int density;
    private e_2 selectedListener;
    private String positiveText;
    private a_2 positiveListener;

    private b_2(Context context)
    {
        this.context = context;
        builder = new AlertDialog.Builder(context);
    }

    public static b_2 a(Context context)
    {
        return new b_2(context);
    }

    /** Sets the title. */
    public b_2 a(String title)
    {
        builder.setTitle(title);
        return this;
    }

    /** Sets the initial colour. */
    public b_2 b(int initialColor)
    {
        this.initialColor = initialColor;
        return this;
    }

    /** Sets the wheel type; CIRCLE is the only one. */
    public b_2 a(c_2.c_3 wheelType)
    {
        return this;
    }

    /** Sets how many colours the wheel offers. */
    public b_2 a(int density)
    {
        this.density = density;
        return this;
    }

    /** Sets the listener told of each colour tapped. */
    public b_2 a(e_2 listener)
    {
        selectedListener = listener;
        return this;
    }

    /** Sets the positive button. */
    public b_2 a(String text, a_2 listener)
    {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    /** Sets the negative button. */
    public b_2 a(String text, DialogInterface.OnClickListener listener)
    {
        builder.setNegativeButton(text, listener);
        return this;
    }

    /** Builds the dialog. */
    public AlertDialog a()
    {
        final c_2 wheel = new c_2(context, density, initialColor, selectedListener);
        builder.setView(wheel);
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                int color = wheel.getSelectedColor();
                positiveListener.a(dialog, color, new Integer[]{color});
            }
        });
        return builder.create();
    }
}

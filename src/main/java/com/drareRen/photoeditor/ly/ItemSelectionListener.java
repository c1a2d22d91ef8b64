/*
 * Defines a callback that reports a selected view and its position.
 */
package com.drareRen.photoeditor.ly;

import android.view.View;

public interface ItemSelectionListener
{

    void onItemSelected(View v, int position);

}

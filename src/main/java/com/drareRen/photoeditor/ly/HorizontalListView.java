package com.drareRen.photoeditor.ly;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A horizontally scrolling row of an adapter's views. A tap on an item calls the item click
 * listener with the item's view, position and id; there is no AdapterView behind it, so that
 * argument is null.
 */
public class HorizontalListView extends HorizontalScrollView
{
    private final LinearLayout itemRow;
    private AdapterView.OnItemClickListener onItemClickListener;

    public HorizontalListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        itemRow = new LinearLayout(context);
        // A HorizontalScrollView takes a single child, so every item goes into this one row.
        addView(itemRow);
    }

    public void setAdapter(ListAdapter adapter)
    {
        // Each call rebuilds the row from scratch. No data observer is registered, so later
        // changes in the adapter only show after setAdapter is called again.
        itemRow.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++)
        {
            // Position and id are captured now, while the row is built.
            final int position = i;
            final long id = adapter.getItemId(i);
            // The convertView is null, so every item is a fresh view and nothing is recycled.
            View item = adapter.getView(i, null, itemRow);
            item.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (onItemClickListener != null)
                    {
                        // The parent argument is always null here, so listeners must not use it.
                        onItemClickListener.onItemClick(null, view, position, id);
                    }
                }
            });
            itemRow.addView(item);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener)
    {
        onItemClickListener = listener;
    }
}

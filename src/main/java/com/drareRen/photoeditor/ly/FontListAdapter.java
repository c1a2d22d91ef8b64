/*
 * Supplies font asset paths to a list view, drawing each row as a TextView that shows a fixed
 * sample in the font loaded from that row's path. setItems replaces the whole list and notifies
 * observers so the list redraws.
 */
package com.drareRen.photoeditor.ly;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists font asset paths; each item shows a sample text in its own font.
 */
public class FontListAdapter extends BaseAdapter
{
    private final Context context;
    /**
     * Empty until setItems is called, so getCount is 0 before then.
     */
    private ArrayList<String> items = new ArrayList<String>();

    public FontListAdapter(Context context)
    {
        this.context = context;
    }

    public void setItems(ArrayList<String> items)
    {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public String getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A recycled TextView is restyled in place; any other kind of view is ignored and a new
        // TextView is made.
        TextView sample = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        sample.setText("Abc");
        sample.setTextSize(24);
        sample.setPadding(24, 12, 24, 12);
        // The item is a path inside the app's assets, and the font is loaded afresh on every
        // getView call.
        sample.setTypeface(Typeface.createFromAsset(context.getAssets(), getItem(position)));
        return sample;
    }
}

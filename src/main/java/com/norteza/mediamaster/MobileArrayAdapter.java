package com.norteza.mediamaster;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Main's list adapter: one list_items row per string, with the string in its label.
 */
public class MobileArrayAdapter extends ArrayAdapter<String>
{
	public MobileArrayAdapter(Context context, String[] values) 
	{
		// Each row inflates list_items; R.id.label in it must be a TextView, or ArrayAdapter
		// throws.
		super(context, R.layout.list_items, R.id.label, values);
	}
}

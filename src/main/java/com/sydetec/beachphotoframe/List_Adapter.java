package com.sydetec.beachphotoframe;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Rows of the text dialog: one per asset font file, each showing a sample in that font.
 */
public class List_Adapter extends ArrayAdapter<String> {

	public List_Adapter(Context context, String[] font) {
		super(context, android.R.layout.simple_list_item_1, font);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) super.getView(position, convertView, parent);
		row.setText("Sample Text");
		row.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
				getItem(position)));
		return row;
	}
}

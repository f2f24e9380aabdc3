/*
 * Draws a Spinner's drop-down rows from a CharSequence array, inflating a custom row per item and
 * giving the row at the spinner's current selection a different icon; the closed spinner keeps
 * ArrayAdapter's default view built from the given resource.
 */
package com.gardevex.dakaelectron.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.dakaelectron.R;

public class AdapterSpinner extends ArrayAdapter<CharSequence> {
	Activity act;
	Spinner sp;

	public AdapterSpinner(Context context, int resource,
			CharSequence[] objects, Spinner sp, Activity act) {
		super(context, resource, objects);
		this.act = act;
		this.sp = sp;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is never reused, so an icon set
		// for an earlier selection cannot linger on another row.
		LayoutInflater inflater = act.getLayoutInflater();
		View view = inflater.inflate(R.layout.spinner_item, parent, false);
		view.setBackgroundResource(R.drawable.spinner_list);
		TextView label = (TextView) view.findViewById(R.id.spinner_text);
		ImageView spinner_icon = (ImageView) view
				.findViewById(R.id.spinner_icon);
		label.setText(this.getItem(position));
		if (sp.getSelectedItemPosition() == position) {
			spinner_icon.setImageResource(R.drawable.spinner_lithis_down);
		}
		return view;
	}
}

/*
 * Binds Electron items, each a drawable id and a label, to rows whose container is sized to a
 * share of the screen width. Each container gets a top, middle or bottom background by its
 * position, so the rows look like one grouped block. Rows are recycled through a ViewHolder stored
 * in the view tag.
 */
package com.gardevex.dakaelectron.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardevex.dakaelectron.bean.Electron;
import com.example.dakaelectron.R;

import java.util.List;

public class ListViewAdapter extends BaseAdapter {
	private Context context;
	private List<Electron> list;
	/**
	 * Screen metrics; only widthPixels is read, to size each row.
	 */
	private DisplayMetrics dm;
	private int top;

	public ListViewAdapter(Context context, List<Electron> list,
			DisplayMetrics dm, int top) {
		this.context = context;
		this.list = list;
		this.dm = dm;
		this.top = top;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_item, null);
			holder = new ViewHolder();
			holder.relativeLayout1 = (RelativeLayout) convertView
					.findViewById(R.id.relativeLayout1);
			holder.main_list_ige = (ImageView) convertView
					.findViewById(R.id.main_list_ige);
			holder.main_list_txt = (TextView) convertView
					.findViewById(R.id.main_list_txt);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Electron info = list.get(position);
		LinearLayout.LayoutParams imagebtn_params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Integer math truncates: on a 1080-pixel-wide screen, 1080 * 96 / 100 = 1036. This
		// explicit width overrides the FILL_PARENT passed to the constructor.
		imagebtn_params.width = dm.widthPixels * 96 / 100;
		holder.relativeLayout1.setLayoutParams(imagebtn_params);
		// The position == 0 check runs first, so a list with a single item gets the top
		// background, not the bottom one.
		if (position == 0) {
			holder.relativeLayout1
					.setBackgroundResource(R.drawable.listview_selector_top);
		} else if (position == list.size() - 1) {
			holder.relativeLayout1
					.setBackgroundResource(R.drawable.listview_selector_under);
		} else {
			holder.relativeLayout1
					.setBackgroundResource(R.drawable.listview_selector_middle);
		}
		// getImage is used as a drawable resource id; Data's builders fill it from R.drawable
		// arrays.
		holder.main_list_ige.setImageResource(info.getImage());
		holder.main_list_txt.setText(info.getText());
		return convertView;
	}

	public static class ViewHolder {
		public RelativeLayout relativeLayout1;
		public ImageView main_list_ige;
		public TextView main_list_txt;
	}
}

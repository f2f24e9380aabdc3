/*
 * Binds a list of recommended apps to rows that show an icon, a name and a download address.
 * getView recycles rows through a ViewHolder kept in the view tag. When an app has an image URL,
 * it asks the adapter's own AsyncBitmapLoader for the icon; otherwise it falls back to bundled
 * logos by position. The loader's callback sets the image and calls notifyDataSetChanged, which
 * makes the list bind its rows again.
 */
package com.gardevex.dakaelectron.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardevex.dakaelectron.bean.RecomdApp;
import com.gardevex.dakaelectron.newedition.AsyncBitmapLoader;
import com.example.dakaelectron.R;

import java.util.List;

public class AppListAdapter extends BaseAdapter {
	public Context context;
	public List<RecomdApp> appList;
	/**
	 * One loader per adapter, created in the constructor and shared by every row.
	 */
	public AsyncBitmapLoader asyncBitmapLoader;

	public AppListAdapter(Context context, List<RecomdApp> appList) {
		this.context = context;
		this.appList = appList;
		this.asyncBitmapLoader = new AsyncBitmapLoader();
	}

	@Override
	public int getCount() {
		return appList.size();
	}

	@Override
	public Object getItem(int position) {
		return appList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row index doubles as the id, so ids change if appList is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.tools_ilistview_tems, null);
			holder = new ViewHolder();
			holder.toos_list_ige = (ImageView) convertView
					.findViewById(R.id.toos_list_ige);
			holder.tool_list_txt = (TextView) convertView
					.findViewById(R.id.tool_list_txt);
			holder.tooi_downurl = (TextView) convertView
					.findViewById(R.id.tooi_downurl);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (appList.size() > 0) {
			RecomdApp info = appList.get(position);
			Bitmap bitmap = null;
			// Both null and the empty string skip the loader, which leaves bitmap null so the
			// fallback below applies.
			if (info.getImgUrl() != null && !info.getImgUrl().equals("")) {
				// A non-null return is drawn at once, without a refresh; when the callback delivers
				// an image, it sets it on the view and refreshes the list once.
				bitmap = asyncBitmapLoader.loadBitmap(info.getId(),holder.toos_list_ige,
						info.getImgUrl(), new AsyncBitmapLoader.ImageCallBack() {

							@Override
							public void imageLoad(ImageView imageView,
									Bitmap bitmap) {
								imageView.setImageBitmap(bitmap);
								notifyDataSetChanged();
							}
						});
			}
			if (bitmap == null) {
				// The fallbacks follow the order of Data.getapplist (index 0, then 1). Rows past
				// index 1 with no bitmap are cleared, so a recycled view shows no other app's icon.
				if (position == 0) {
					holder.toos_list_ige
							.setImageResource(R.drawable.dianyuan_logo);
				} else if (position ==1 ) {
					holder.toos_list_ige
							.setImageResource(R.drawable.dzyjsearch_logo);
				} else {
					holder.toos_list_ige.setImageDrawable(null);
				}
			} else {
				holder.toos_list_ige.setImageBitmap(bitmap);
			}
			// Text is set on every bind, not only on inflation, because a recycled view still
			// holds the previous row's name and address.
			holder.tool_list_txt.setText(info.getName());
			holder.tooi_downurl.setText(info.getDownUrl());
		}
		return convertView;
	}

	/**
	 * Caches the three child views so findViewById runs only when a row is first inflated.
	 */
	public static class ViewHolder {
		public ImageView toos_list_ige;
		public TextView tool_list_txt;
		public TextView tooi_downurl;
	}
}

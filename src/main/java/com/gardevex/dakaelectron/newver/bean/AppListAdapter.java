/*
 * Feeds a list of recommended apps to a list view, one row per RecomdApp showing an icon, the name
 * and the download URL. getView reuses recycled rows through a ViewHolder kept in the row's tag.
 * It then asks one shared AsyncBitmapLoader for the icon, keyed by app id. A bitmap that comes
 * back at once is set directly; otherwise a fallback is chosen by position, and the loader's
 * callback fills the icon later. Count, item and id all come straight from appList.
 */
package com.gardevex.dakaelectron.newver.bean;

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
	 * One loader serves every row, so its callbacks may arrive for rows that have since been
	 * recycled.
	 */
	public AsyncBitmapLoader asyncBitmapLoader;//图片异步加载loader

	public AppListAdapter(Context context,List<RecomdApp> appList) {
		super();
		this.context = context;
		this.appList = appList;
		asyncBitmapLoader = new AsyncBitmapLoader();
	}

	public int getCount() {
		return appList.size();
	}

	public Object getItem(int position) {
		return appList.get(position);
	}

	public long getItemId(int position) {
		// The id is just the position, so it does not follow an app if appList is reordered.
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		 ViewHolder viewHolder;  
		 // Stays null unless the loader hands back a bitmap at once, which picks the fallback
		 // branch below.
		 Bitmap bitmaps =null;
		if (convertView == null) {
			
			// Inflated with no parent, so the root's layout attributes from XML are not applied.
			// The holder is built once per new row.
			convertView=LayoutInflater.from(context).inflate(
					R.layout.tools_ilistview_tems, null);
			viewHolder = new ViewHolder();
			 viewHolder.toos_list_ige=(ImageView) convertView.findViewById(R.id.toos_list_ige);
			 viewHolder.tool_list_txt =(TextView) convertView.findViewById(R.id.tool_list_txt);
			 viewHolder.tooi_downurl =(TextView) convertView.findViewById(R.id.tooi_downurl);
			//赋值给convertView
			convertView.setTag(viewHolder);		
		}else{
            // A recycled row already carries the holder stored when it was first inflated.
            viewHolder=(ViewHolder) convertView.getTag();//重新获取viewHolder  
        } 
		//加载图片
		if(appList.size()>0){
			RecomdApp recApp=appList.get(position);
			// A null or empty URL skips the loader, so bitmaps stays null and the row gets its
			// position's fallback icon.
			if(recApp.getImgUrl()!=null&&!recApp.getImgUrl().equals("")){
				 // A bitmap returned here is shown at once below, without a redraw. The callback
				 // sets its bitmap on the row's ImageView and asks the list to redraw once.
				 bitmaps=asyncBitmapLoader.loadBitmap(recApp.getId(), viewHolder.toos_list_ige, recApp.getImgUrl(),
						new AsyncBitmapLoader.ImageCallBack() {						
							@Override
							public void imageLoad(ImageView imageView, Bitmap bitmap) {
								imageView.setImageBitmap(bitmap);
								notifyDataSetChanged();
							}
					
				});
			}
		// Only positions 0 and 1 get a default icon. Other rows without a bitmap are cleared, so
		// a recycled view shows no other app's icon.
		if(bitmaps == null){
           //如果bitmap为空显示默认图片
			if(position==0){
				viewHolder.toos_list_ige.setImageResource(R.drawable.dianyuan_logo);
			}else if(position==1){
				viewHolder.toos_list_ige.setImageResource(R.drawable.dianzi_logo);
			}else{
				viewHolder.toos_list_ige.setImageDrawable(null);
			}
        }else{
        	if(bitmaps!=null){
        		viewHolder.toos_list_ige.setImageBitmap(bitmaps);
        	}
    		
        }
		// Name and URL are set on every call, including recycled rows, so they never show an older
		// app's text.
		viewHolder.tool_list_txt.setText(recApp.getName());
		//处理下载地址
		viewHolder.tooi_downurl.setText(recApp.getDownUrl());
		}

		return convertView;
	}


	/**
	 * Caches the three child views so findViewById runs only once per inflated row.
	 */
	public static class ViewHolder{
		public ImageView toos_list_ige;
		public TextView tool_list_txt;
		public TextView tooi_downurl;
	}
}

/*
 * Backs a ListView of strings. Each row shows its text, plus an icon chosen from the row's title
 * and the pay status given at construction. Each row is also sized to 96% of the screen width and
 * given a background that depends on its position. Rows are recycled through a ViewHolder kept in
 * the view's tag.
 */
package com.gardevex.dakaelectron.newver.powdesign;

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

import com.example.dakaelectron.R;

import java.util.List;

public class ListViewAdapter extends BaseAdapter {
	/**
	 * Static title array readable from other classes, while the adapter itself displays the list
	 * passed to its constructor.
	 */
	public static String capacity_list [] = {"正激电源","半桥电源","驱动变压器","反激变压器","输出电感","电感气隙计算","空心线圈电感量","输入电容","输出电容","电源型环路控制","MC34063A 计算","铜带计算",
		"漆包线过电流","铜线电阻","铜带电阻","TL431计算","吸收回路计算","差模扼流圈","共模扼流圈"};
	private Context context;
	private List<String> list;//要显示在ListView上的内容  
	DisplayMetrics dm;
	public static int flag = 0;
	/**
	 * 是否付费状态
	 */
	private int ispaystatus;
	public ListViewAdapter(Context context, List<String> list,DisplayMetrics dm,int ispaystatus) {
		this.context = context;
		this.list = list;
		this.dm = dm;
		this.ispaystatus = ispaystatus;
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
		return position;	//返回itemid
	}
	public static class ViewHolder {
		public RelativeLayout relativeLayout1;
		public TextView li_item_tv;
		public ImageView imageView1;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		notifyDataSetChanged();
		ViewHolder holder;
		// A row is inflated only when no recycled view is offered, and its child views are looked
		// up once and cached in the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.pow_listview_item, null);
			holder = new ViewHolder();
			holder.relativeLayout1 = (RelativeLayout) convertView.findViewById(R.id.relativeLayout1);
			holder.li_item_tv = (TextView) convertView.findViewById(R.id.li_item_tv);
			holder.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		String str = list.get(position).toString();
		// When ispaystatus is 0, six titles get the suotou icon. The icon is set on every call,
		// the else branch included, so a recycled row never keeps the icon of the title it showed
		// before.
		if(str.equals("PFC电感") && ispaystatus == 0){
			holder.imageView1.setImageResource(R.drawable.suotou);
		}else if(str.equals("反激电源") && ispaystatus == 0){
			holder.imageView1.setImageResource(R.drawable.suotou);
		}else if(str.equals("全桥电源") && ispaystatus == 0){
			holder.imageView1.setImageResource(R.drawable.suotou);
		}else if(str.equals("电感圈数计算") && ispaystatus == 0){
			holder.imageView1.setImageResource(R.drawable.suotou);
		}else if(str.equals("铜线计算") && ispaystatus == 0){
			holder.imageView1.setImageResource(R.drawable.suotou);
		}else if(str.equals("集肤效应计算") && ispaystatus == 0){
			holder.imageView1.setImageResource(R.drawable.suotou);
		}else{
			holder.imageView1.setImageResource(R.drawable.corner);
		}
		LinearLayout.LayoutParams imagebtn_params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT); 
      // Integer arithmetic, so on a 1080-pixel-wide screen the width is 1080*96/100 = 1036.
      imagebtn_params.width = dm.widthPixels*96/100;
		holder.relativeLayout1.setLayoutParams(imagebtn_params);
		// Position 0 is tested first, so a one-row list gets the top background rather than the
		// bottom one.
		if(position == 0){
			holder.relativeLayout1.setBackgroundResource(R.drawable.listview_selector_top);
        }
        else if(position == list.size()-1){
            holder.relativeLayout1.setBackgroundResource(R.drawable.listview_selector_under);
        }
        else{
        	holder.relativeLayout1.setBackgroundResource(R.drawable.listview_selector_middle);
        }
		holder.li_item_tv.setText(str);
		return convertView;
    }
}

/*
 * Binds each row map to a two-text list item that shows an area name and a postcode. The caller's
 * key array picks which map entries are read. A ViewHolder stored in each row's tag caches both
 * TextViews, so recycled rows skip findViewById.
 */
package com.lorvitia.malaysiapostcodelist;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

public class postcode_result_adapter extends BaseAdapter {
	private String[] mIndex;
	private LayoutInflater mInflater;
	private ArrayList<Map<String,Object>> mList;
	
	public postcode_result_adapter(Context context, String[] index , ArrayList<Map<String,Object>> list)
	{
		mInflater = LayoutInflater.from(context);
		// Keeps the caller's list reference; the count and rows are read from that list.
		mList     = list;
		mIndex    = index;
	}
	
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		try{
			// Inflates and caches the views only for a new row; a recycled view already carries
			// its holder in the tag.
			if(convertView==null){
				convertView= mInflater.inflate(R.layout.list_postcode_item,null);
				holder= new ViewHolder();
				
				holder.t_postcode_area_name= (TextView)convertView.findViewById(R.id.txt_area_name);
				holder.t_postcode = (TextView)convertView.findViewById(R.id.txt_postcode);
				convertView.setTag(holder);
			}else{
				holder= (ViewHolder)convertView.getTag();
			}
			
			// Both values must be Strings; any other type throws ClassCastException, which the
			// catch below logs before returning null.
			String postcode_area_name = (String)mList.get(position).get(mIndex[0]);
			String postcode = (String)mList.get(position).get(mIndex[1]);

			holder.t_postcode_area_name.setText(postcode_area_name);
			holder.t_postcode.setText(postcode);
			
			return convertView;
		}catch(Exception e){
			Log.e("Error",e.toString());
			return null;
		}
	}
	private class ViewHolder{
		TextView t_postcode_area_name;
		TextView t_postcode;
		
	}
}

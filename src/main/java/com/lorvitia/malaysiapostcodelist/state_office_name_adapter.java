/*
 * Binds row maps to a list item that shows one text entry, chosen by the first key in the caller's
 * index array. It reuses list_state_item, fills only its txt_state_name TextView, and keeps that
 * view in a ViewHolder tag for recycled rows.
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

public class state_office_name_adapter extends BaseAdapter {
	private String[] mIndex;
	private LayoutInflater mInflater;
	private ArrayList<Map<String,Object>> mList;
	
	public state_office_name_adapter(Context context, String[] index , ArrayList<Map<String,Object>> list)
	{
		mInflater = LayoutInflater.from(context);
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
			if(convertView==null){
				// Inflates and caches only for a new row; recycled rows take the holder from their
				// tag.
				convertView= mInflater.inflate(R.layout.list_state_item,null);
				holder= new ViewHolder();
				
				holder.t_state_name= (TextView)convertView.findViewById(R.id.txt_state_name);
				convertView.setTag(holder);
			}else{
				holder= (ViewHolder)convertView.getTag();
			}
			
			// The value must be a String; another type throws, and the catch below logs it and
			// returns null.
			String state_name = (String)mList.get(position).get(mIndex[0]);
			holder.t_state_name.setText(state_name);
			
			return convertView;
		}catch(Exception e){
			Log.e("Error",e.toString());
			return null;
		}
	}
	private class ViewHolder{
		TextView t_state_name;
		
	}
}

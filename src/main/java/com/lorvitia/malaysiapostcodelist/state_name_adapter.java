/*
 * Binds row maps to a list item that shows a state name and a flag image. Keys come from the
 * caller's index array: index 0 names the text entry, and index 1 names the flag entry, which
 * holds a number stored as a String. getView reuses recycled views through a ViewHolder tag and
 * maps the number to one of sixteen flag drawables.
 */
package com.lorvitia.malaysiapostcodelist;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

public class state_name_adapter extends BaseAdapter {
	private String[] mIndex;
	private LayoutInflater mInflater;
	private ArrayList<Map<String,Object>> mList;
	
	public state_name_adapter(Context context, String[] index , ArrayList<Map<String,Object>> list)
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
			// Inflates and looks up both child views only for a new row; a recycled row reuses the
			// holder from its tag.
			if(convertView==null){
				convertView= mInflater.inflate(R.layout.list_state_item,null);
				holder= new ViewHolder();
				
				holder.t_state_name= (TextView)convertView.findViewById(R.id.txt_state_name);
				holder.t_state_flag= (ImageView)convertView.findViewById(R.id.img_flag);
				convertView.setTag(holder);
			}else{
				holder= (ViewHolder)convertView.getTag();
			}
			
			String state_name = (String)mList.get(position).get(mIndex[0]);
			// The flag value must be a String holding an integer, such as "7"; a non-numeric
			// string makes parseInt throw, and the row falls to the catch below.
			String flag = (String)mList.get(position).get(mIndex[1]);
						
		
			 holder.t_state_name.setText(state_name);
	        // Numbers 1 to 16 select mflag_1 to mflag_16; any other number leaves the ImageView
	        // unchanged.
	        if(Integer.parseInt(flag) == 1){
	    	    holder.t_state_flag.setImageResource(R.drawable.mflag_1);
	         }
	        
	        else if(Integer.parseInt(flag) == 2){
	        	holder.t_state_flag.setImageResource(R.drawable.mflag_2);
	         }
	        
	        else if(Integer.parseInt(flag) == 3){
	        	holder.t_state_flag.setImageResource(R.drawable.mflag_3);
	         }
	        
	        else if(Integer.parseInt(flag) == 4){
	        	holder.t_state_flag.setImageResource(R.drawable.mflag_4);
	         }
	        
	        else if(Integer.parseInt(flag) == 5){
	        	holder.t_state_flag.setImageResource(R.drawable.mflag_5);
	         }
	        else if(Integer.parseInt(flag) == 6){
	        	holder.t_state_flag.setImageResource(R.drawable.mflag_6);
	         }
	        else if(Integer.parseInt(flag) == 7){
	        	holder.t_state_flag.setImageResource(R.drawable.mflag_7);
	         }
	        else if(Integer.parseInt(flag) == 8){
	        	holder.t_state_flag.setImageResource(R.drawable.mflag_8);
	         }
	        else if(Integer.parseInt(flag) == 9){
	        	holder.t_state_flag.setImageResource(R.drawable.mflag_9);
	         }
	        else if(Integer.parseInt(flag) == 10){
	        	holder.t_state_flag.setImageResource(R.drawable.mflag_10);
	         }
	        else if(Integer.parseInt(flag) == 11){
	        	holder.t_state_flag.setImageResource(R.drawable.mflag_11);
	         }
	        else if(Integer.parseInt(flag) == 12){
	        	holder.t_state_flag.setImageResource(R.drawable.mflag_12);
	         }
	        else if(Integer.parseInt(flag) == 13){
	        	holder.t_state_flag.setImageResource(R.drawable.mflag_13);
	         }
	        else if(Integer.parseInt(flag) == 14){
	        	holder.t_state_flag.setImageResource(R.drawable.mflag_14);
	         }
	        else if(Integer.parseInt(flag) == 15){
	        	holder.t_state_flag.setImageResource(R.drawable.mflag_15);
	         }
	        else if(Integer.parseInt(flag) == 16){
	        	holder.t_state_flag.setImageResource(R.drawable.mflag_16);
	         }
			return convertView;
		}catch(Exception e){
			// Any exception raised while binding, including a bad flag, is logged here and the
			// method returns null.
			Log.e("Error",e.toString());
			return null;
		}
	}
	/**
	 * Stored in the view's tag so both child views are found once per inflated row.
	 */
	private class ViewHolder{
		TextView t_state_name;
		ImageView t_state_flag;
		
	}
}

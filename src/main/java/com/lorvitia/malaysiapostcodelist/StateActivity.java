/*
 * Shows the post office names for one chosen entry and opens the postcode result screen when a row
 * is tapped. onCreate first attaches and loads an adaptive banner. It then reads an intent extra
 * of the form "name~#~flag", using the name as the title and as the database query argument, and
 * the flag number to pick the action-bar icon. The rows read from SQLiteAdapter fill data, which
 * both the list adapter and the click listener use, so a tapped position maps straight to its row.
 * The options menu offers the search screen, and up navigation closes the activity.
 */
package com.lorvitia.malaysiapostcodelist;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class StateActivity extends Activity {
	
	private com.google.android.gms.ads.AdView adView;
	private RelativeLayout relativeLayout;
	private com.lorvitia.malaysiapostcodelist.SQLiteAdapter mySQLiteAdapter;
	/**
	 * Rows from the area query, each keyed by the function field names; the click listener reads
	 * this same list by position, so it must stay the list the adapter was built with.
	 */
	ArrayList<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
	private function func = new function();
	private Bundle extras;
	private String getvalue;
	/**
	 * Flag number from the incoming extra, appended to the next screen's extra so that screen can
	 * show the same icon.
	 */
	public String flag_count;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// The adView id names a RelativeLayout container; the AdView itself is created in code
		// below and added to it.
		relativeLayout= (RelativeLayout)findViewById(R.id.adView);
		
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});
		
		
		adView= new com.google.android.gms.ads.AdView(this);
		adView.setAdUnitId(getString(R.string.admob_ad_unit_main));

		relativeLayout.addView(adView);
		
		// loadBanner reads the adView field, so adView must be assigned before this call.
		loadBanner();

		extras= getIntent().getExtras();
		// The launching intent must carry a string under the shared ITEM_INFORMATION key.
		getvalue= extras.getString(func.ITEM_INFORMATION);
		
		// split takes a regular expression, but "~#~" has no special characters, so it splits
		// literally: "X~#~3" gives ["X", "3"]. The string needs at least one separator or
		// information[1] is out of range.
		String [] information = getvalue.split("~#~");

		setTitle(information[0]);
		flag_count = information[1];
		
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

	   
	       // The flag part must parse as an integer, or parseInt throws. Values 1 to 16 choose
	       // mflag_1 to mflag_16, and any other number leaves the default icon.
	       if(Integer.parseInt(information[1]) == 1){
	    	    actionBar.setIcon(R.drawable.mflag_1);
	         }
	        
	        else if(Integer.parseInt(information[1]) == 2){
	        	actionBar.setIcon(R.drawable.mflag_2);
	         }
	        
	        else if(Integer.parseInt(information[1]) == 3){
	        	actionBar.setIcon(R.drawable.mflag_3);
	         }
	        
	        else if(Integer.parseInt(information[1]) == 4){
	        	actionBar.setIcon(R.drawable.mflag_4);
	         }
	        
	        else if(Integer.parseInt(information[1]) == 5){
	        	actionBar.setIcon(R.drawable.mflag_5);
	         }
	        else if(Integer.parseInt(information[1]) == 6){
	        	actionBar.setIcon(R.drawable.mflag_6);
	         }
	        else if(Integer.parseInt(information[1]) == 7){
	        	actionBar.setIcon(R.drawable.mflag_7);
	         }
	        else if(Integer.parseInt(information[1]) == 8){
	        	actionBar.setIcon(R.drawable.mflag_8);
	         }
	        else if(Integer.parseInt(information[1]) == 9){
	        	actionBar.setIcon(R.drawable.mflag_9);
	         }
	        else if(Integer.parseInt(information[1]) == 10){
	        	actionBar.setIcon(R.drawable.mflag_10);
	         }
	        else if(Integer.parseInt(information[1]) == 11){
	        	actionBar.setIcon(R.drawable.mflag_11);
	         }
	        else if(Integer.parseInt(information[1]) == 12){
	        	actionBar.setIcon(R.drawable.mflag_12);
	         }
	        else if(Integer.parseInt(information[1]) == 13){
	        	actionBar.setIcon(R.drawable.mflag_13);
	         }
	        else if(Integer.parseInt(information[1]) == 14){
	        	actionBar.setIcon(R.drawable.mflag_14);
	         }
	        else if(Integer.parseInt(information[1]) == 15){
	        	actionBar.setIcon(R.drawable.mflag_15);
	         }
	        else if(Integer.parseInt(information[1]) == 16){
	        	actionBar.setIcon(R.drawable.mflag_16);
	         }
	      
	        // openToRead must come before the query, and close follows right after; the returned
	        // list is still used after the close.
	        mySQLiteAdapter = new SQLiteAdapter(this);
	        mySQLiteAdapter.openToRead();
	        data= mySQLiteAdapter.query_area_name_all(information[0]);
	      	mySQLiteAdapter.close();
			
			ListView lv_post_office_name= (ListView)findViewById(R.id.lv_state);
			// Single key telling the adapter which map entry to show as the row text.
			String[] state_office_array = {func.ITEM_POST_OFFICE};
			state_office_name_adapter mAdapter = new state_office_name_adapter(StateActivity.this,state_office_array,data);
			lv_post_office_name.setAdapter(mAdapter);
			
			lv_post_office_name.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				 @Override
				 public void onItemClick(final AdapterView<?> parent, View view,final int position,final long id )
				 {
					 Intent intent= new Intent();
					 intent.setClass(StateActivity.this, postcode_result.class);
				 
					 // Rebuilds the "name~#~flag" format that postcode_result splits, using the
					 // tapped row's post office name: row "Y" with flag_count "3" sends "Y~#~3".
					 String ItemInformation = data.get(position).get(func.ITEM_POST_OFFICE).toString() + "~#~" + flag_count;
				 
					 intent.putExtra(func.ITEM_INFORMATION,ItemInformation);
					 startActivity(intent);
				 }
			});
		
	}
	
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
		//takes in menu item
		 switch(item.getItemId()){
		   			// The up arrow enabled in onCreate closes this screen and returns to the
		   			// activity that launched it.
		   			case android.R.id.home:
		    			finish();
		    			return true;
		    			
		    		// No break or return follows, so after starting SearchActivity control leaves
		    		// the switch and reaches the superclass call below.
		    		case R.id.action_search:
		    			Intent intent= new Intent();
		   			 intent.setClass(StateActivity.this, SearchActivity.class);
		   			 startActivity(intent);
		   		  }
		
		return super.onOptionsItemSelected(item);
	 }
		
	 @Override
	 public boolean onCreateOptionsMenu(Menu menu) { 
			getMenuInflater().inflate(R.menu.main_menu, menu);
	
			// Returning true makes the inflated menu show.
			return true;
	  }
	 
	// load admob banner ads
		private void loadBanner() {
			AdRequest adRequest =
				      new AdRequest.Builder().build();
	
				        // Registers one test device id with MobileAds before the request is
				        // loaded; setRequestConfiguration applies to requests made after it.
				        List<String> testDeviceIds = Collections.singletonList("B804B9803456129DDE2529F5983FD5E5");
				        RequestConfiguration configuration =
				                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
				        MobileAds.setRequestConfiguration(configuration);

			// Set the adaptive ad size on the ad view.
			AdSize adSize = getAdSize();
			adView.setAdSize(adSize);

			// Start loading the ad in the background.
			adView.loadAd(adRequest);
		}
		/**
		 * Builds an anchored adaptive banner size for the current orientation that spans the full
		 * screen width.
		 */
		private AdSize getAdSize() {
			// Determine the screen width to use for the ad width.
			Display display = getWindowManager().getDefaultDisplay();
			DisplayMetrics outMetrics = new DisplayMetrics();
			display.getMetrics(outMetrics);

			float widthPixels = outMetrics.widthPixels;
			float density = outMetrics.density;

			// Converts pixels to dp, truncating: 1080 px at density 2.75 gives 392.72, which is
			// cast to 392.
			int adWidth = (int) (widthPixels / density);
			
			// Get adaptive ad size and return for setting on the ad view.
			return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	    }
}

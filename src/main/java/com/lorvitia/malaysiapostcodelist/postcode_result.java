/*
 * Shows the areas and postcodes for one post office name. onCreate reads the "name~#~flag" extra
 * built by StateActivity, sets the title, and attaches and loads a banner the same way
 * StateActivity does. It then sets the flag icon and fills the list with rows from
 * query_postcode_result_all, rendered by postcode_result_adapter. The options menu opens the
 * search screen.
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

public class postcode_result extends Activity {
	private com.google.android.gms.ads.AdView adView;
	private RelativeLayout relativeLayout;
	
 private static final String TAG = "postcode_result";
 
 private com.lorvitia.malaysiapostcodelist.SQLiteAdapter mySQLiteAdapter;
	/**
	 * Rows from the postcode query, each read by the adapter under the ITEM_AREA and ITEM_POSTCODE
	 * keys.
	 */
	ArrayList<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
	private function func = new function();
	private Bundle extras;
	private String getvalue;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
			extras= getIntent().getExtras();
			// The launching intent must carry a string under the shared ITEM_INFORMATION key, as
			// StateActivity's click listener provides.
			getvalue= extras.getString(func.ITEM_INFORMATION);
			
		 // Splits "name~#~flag" into the post office name taken from the previous screen's tapped
		 // row and the flag number.
		 String [] information = getvalue.split("~#~");
		 setTitle(information[0]);
		 // Fetched here but used only later, when the flag icon is chosen.
		 ActionBar actionBar = getActionBar();
		 
			relativeLayout= (RelativeLayout)findViewById(R.id.adView);
			
			MobileAds.initialize(this, new OnInitializationCompleteListener() {
				@Override
				public void onInitializationComplete(InitializationStatus initializationStatus) {
				}
			});
			
			
			adView= new com.google.android.gms.ads.AdView(this);
			adView.setAdUnitId(getString(R.string.admob_ad_unit_main));

			relativeLayout.addView(adView);
			
			// loadBanner reads the adView field, so it must run after adView is created above.
			loadBanner();
		 
	        // The flag part must parse as an integer; values 1 to 16 choose mflag_1 to mflag_16,
	        // and any other number leaves the default icon.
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
			
		 mySQLiteAdapter = new SQLiteAdapter(this);
	        mySQLiteAdapter.openToRead();
	        // The post office name is the query argument; openToRead comes first and close right
	        // after.
	        data= mySQLiteAdapter.query_postcode_result_all(information[0]);
	      	mySQLiteAdapter.close();
			
			// Reuses the activity_main layout and its lv_state list, as StateActivity does.
			ListView lv_post_office_name= (ListView)findViewById(R.id.lv_state);
			// Order matters: postcode_result_adapter reads index 0 as the area name and index 1 as
			// the postcode.
			String[] postcode_array = {func.ITEM_AREA , func.ITEM_POSTCODE};
			
			postcode_result_adapter mAdapter = new postcode_result_adapter(postcode_result.this,postcode_array,data);
			lv_post_office_name.setAdapter(mAdapter);
			
		 
	}

	// load admob banner ads
		private void loadBanner() {
			AdRequest adRequest =
				      new AdRequest.Builder().build();
	
				        // Registers one test device id with MobileAds before the request is
				        // loaded.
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

			// Pixel width over density, truncated: 720 px at density 2.0 gives 360 dp.
			int adWidth = (int) (widthPixels / density);

			// Get adaptive ad size and return for setting on the ad view.
			return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	    }
		
		 @Override
		 public boolean onCreateOptionsMenu(Menu menu) { 
				getMenuInflater().inflate(R.menu.main_menu, menu);

				// Returning true makes the inflated menu show.
				return true;
		  }
				
		 

		 /**
		  * Only the search item starts an activity; every item is reported as handled by returning
		  * true, without calling the superclass.
		  */
		 @Override
		 public boolean onOptionsItemSelected(MenuItem item) {
			//takes in menu item
			  switch(item.getItemId()){
			    		    
			    		case R.id.action_search:
			    			Intent intent= new Intent();
			   			 intent.setClass(postcode_result.this, SearchActivity.class);
			   			 startActivity(intent);
			   		  }		
			return true;
	}

}

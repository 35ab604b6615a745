/*
 * Runs the search screen. The text field suggests postcodes, areas and state names, loaded once
 * from the database. The list below shows rows whose postcode, area, post office or state name
 * contains the entered text. Picking a suggestion or pressing the search button hides the keyboard
 * and calls onResume directly, which reopens the database, reruns the search and gives the list a
 * new adapter. The database adapter stays open from onCreate until onDestroy, and the banner ad is
 * set up the same way as on the start screen.
 */
package com.lorvitia.malaysiapostcodelist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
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

public class SearchActivity extends Activity {
    /**
     * Suggestion adapter for the text field, backed by sqlresults.
     */
    public ArrayAdapter<String> adapter;
    private AdView adView;
    /**
     * Current search results. When the field is empty the search is skipped, so the previous
     * results stay in place.
     */
    ArrayList<Map<String, Object>> data = new ArrayList<>();
    private AutoCompleteTextView edit_txt_search_field;
    private postcode_result_adapter adapter2;
    private ListView lv_search_result;
    private Button img_search;
    private function func;
    private SQLiteAdapter mySQLiteAdapter;
    /**
     * Suggestions from queueAll, filled once in onCreate.
     */
    public ArrayList sqlresults = new ArrayList();
    private RelativeLayout relativeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        this.func = new function();
        setTitle("Search");
        // The up arrow arrives in onOptionsItemSelected as android.R.id.home, which finishes the
        // activity.
        getActionBar().setDisplayHomeAsUpEnabled(true);
        this.edit_txt_search_field = (AutoCompleteTextView) findViewById(R.id.edit_txt_search_field);
        this.img_search = (Button) findViewById(R.id.img_search);
        this.relativeLayout = (RelativeLayout) findViewById(R.id.adView);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        this.adView = new AdView(this);
        this.adView.setAdUnitId(getString(R.string.admob_ad_unit_search));
        this.relativeLayout.addView(this.adView);
        loadBanner();
        this.mySQLiteAdapter = new SQLiteAdapter(this);
        // The database is opened here and stays open for the whole activity. onResume closes it
        // and opens it again, and onDestroy closes it.
        this.mySQLiteAdapter.openToRead();
        this.sqlresults = this.mySQLiteAdapter.queueAll();
        this.adapter = new ArrayAdapter<>(this, R.layout.my_list_item, this.sqlresults);
        this.edit_txt_search_field.setAdapter(this.adapter);
        // Only nonempty text is searched, because an empty pattern "%%" would match every row.
        if (this.edit_txt_search_field.getText().toString().length() > 0) {
            this.data = this.mySQLiteAdapter.query_search_result_all(this.edit_txt_search_field.getText().toString());
        }
        this.lv_search_result = (ListView) findViewById(R.id.lv_search_result);
        // The result adapter is given the area and postcode keys to read from each row.
        this.adapter2 = new postcode_result_adapter(this, new String[]{this.func.ITEM_AREA, this.func.ITEM_POSTCODE}, this.data);
        this.lv_search_result.setAdapter(this.adapter2);
        this.edit_txt_search_field.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ((InputMethodManager) SearchActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(SearchActivity.this.edit_txt_search_field.getWindowToken(), 0);
                // onResume serves as the refresh routine: it reopens the database and rebuilds the
                // result list from the current text.
                SearchActivity.this.onResume();
            }
        });
        this.img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InputMethodManager) SearchActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(SearchActivity.this.edit_txt_search_field.getWindowToken(), 0);
                SearchActivity.this.onResume();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // close runs before openToRead so that the connection from onCreate, or from the previous
        // refresh, is released before a new one replaces it. onResume runs only after onCreate, so
        // both adapter fields are already set.
        this.mySQLiteAdapter.close();
        this.mySQLiteAdapter.openToRead();
        if (this.edit_txt_search_field.getText().toString().length() > 0) {
            this.data = this.mySQLiteAdapter.query_search_result_all(this.edit_txt_search_field.getText().toString());
        }
        // Each refresh builds a new adapter around the current data instead of updating the old
        // one.
        this.lv_search_result = (ListView) findViewById(R.id.lv_search_result);
        this.adapter2 = new postcode_result_adapter(this, new String[]{this.func.ITEM_AREA, this.func.ITEM_POSTCODE}, this.data);
        this.lv_search_result.setAdapter(this.adapter2);
    }

    @Override
    protected void onDestroy() {
        // Closes the connection left by the last openToRead before the activity goes away.
        this.mySQLiteAdapter.close();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem mi) {
        switch (mi.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                // Other items go to the default handling.
                return super.onOptionsItemSelected(mi);
        }
    }

    /**
     * Same banner setup as the start screen: registers the test device id globally, sizes the
     * banner to the screen width and starts the load.
     */
    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        List<String> testDeviceIds = Collections.singletonList("B804B9803456129DDE2529F5983FD5E5");
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        AdSize adSize = getAdSize();
        this.adView.setAdSize(adSize);
        this.adView.loadAd(adRequest);
    }

    /**
     * The width in dp is pixels divided by density, truncated: 720 px at density 2.0 gives 360,
     * and the anchored adaptive size for that width is returned.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

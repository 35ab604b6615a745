/*
 * Sets up the start screen. On first launch it copies the database file from the assets to DB_PATH
 * plus DB_NAME. It then adds an adaptive banner ad, reads every state from the database and lists
 * them. The database is opened only for that one query and closed before the list is built, so the
 * list works from plain maps afterwards. Tapping a state starts StateActivity with the state's
 * name and id joined into one string extra, and the search menu item opens SearchActivity.
 */
package com.lorvitia.malaysiapostcodelist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MainActivity extends Activity {
    private static final String TAG = "MainActivity";
    private AdView adView;
    /**
     * One map per state, keyed by ITEM_STATE_NAME and ITEM_ID, from query_state_name_all; the
     * click listener indexes it by list position, so it must stay the same list the adapter shows.
     */
    ArrayList<Map<String, Object>> data = new ArrayList<>();
    private function func;
    private SQLiteAdapter mySQLiteAdapter;
    private RelativeLayout relativeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.func = new function();
        // Copy the bundled database out of the assets on first start
        if (!new File(this.func.DB_PATH + this.func.DB_NAME).exists()) {
            File dir = new File(this.func.DB_PATH);
            if (!dir.exists()) {
                dir.mkdir();
            }
            // Try-with-resources closes both streams whether the copy ends normally or throws,
            // before the catch block deletes the file.
            try (InputStream myInput = getBaseContext().getAssets().open(this.func.DB_NAME);
                 OutputStream myOutput = new FileOutputStream(this.func.DB_PATH + this.func.DB_NAME)) {
                byte[] buffer = new byte[1024];
                while (true) {
                    int length = myInput.read(buffer);
                    // read returns -1 at the end of the asset, which ends the copy.
                    if (length <= 0) {
                        break;
                    }
                    myOutput.write(buffer, 0, length);
                }
                myOutput.flush();
            } catch (Exception ex) {
                ex.printStackTrace();
                // A partial copy would be taken for the database on every later start.
                new File(this.func.DB_PATH + this.func.DB_NAME).delete();
            }
        }
        this.relativeLayout = (RelativeLayout) findViewById(R.id.adView);
        // The completion callback is empty, and the banner is requested right afterwards without
        // waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        this.adView = new AdView(this);
        this.adView.setAdUnitId(getString(R.string.admob_ad_unit_main));
        this.relativeLayout.addView(this.adView);
        // adView must exist and be in the layout first, because loadBanner sets its size and
        // starts its load.
        loadBanner();
        this.mySQLiteAdapter = new SQLiteAdapter(this);
        // The adapter's query methods read the database field that openToRead sets, so this call
        // must come before the query.
        this.mySQLiteAdapter.openToRead();
        this.data = this.mySQLiteAdapter.query_state_name_all();
        this.mySQLiteAdapter.close();
        ListView list = (ListView) findViewById(R.id.lv_state);
        // The adapter is given the two map keys to read from each row of data.
        ListAdapter adapter = new state_name_adapter(this, new String[]{this.func.ITEM_STATE_NAME, this.func.ITEM_ID}, this.data);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent it = new Intent();
                it.setClass(MainActivity.this, StateActivity.class);
                // The name and id are joined with "~#~", so a row with name Selangor and id 10 is
                // sent as "Selangor~#~10".
                it.putExtra(MainActivity.this.func.ITEM_INFORMATION, MainActivity.this.data.get(position).get(MainActivity.this.func.ITEM_STATE_NAME).toString() + "~#~" + MainActivity.this.data.get(position).get(MainActivity.this.func.ITEM_ID).toString());
                MainActivity.this.startActivity(it);
            }
        });
    }

    /**
     * Builds a plain request and registers the listed test device id in the global Mobile Ads
     * configuration before loading. It then sizes the banner to the screen width and starts the
     * load.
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
     * Converts the screen width from pixels to density-independent units and truncates it: 1080 px
     * at density 2.625 gives 411.43, so 411. The method returns the anchored adaptive size for
     * that width in the current orientation.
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem mi) {
        // Items other than search are still reported as handled, and nothing else happens for
        // them.
        switch (mi.getItemId()) {
            case R.id.action_search:
                Intent it = new Intent();
                it.setClass(this, SearchActivity.class);
                startActivity(it);
                return true;
            default:
                return true;
        }
    }
}

/*
 * Drives the app's real activities on Robolectric against the bundled postcode database and checks
 * what each screen lists and where each tap leads. Rows are read by asking a list's adapter for a
 * fresh view at each position, then reading the row's text views. Navigation is checked by taking
 * the Intent that a screen's shadow recorded and starting the next activity with it. The database
 * file DB is shared by every test: installApp removes it once, startApp then builds MainActivity
 * before each test, and tests that replace the file delete it afterwards so the next start
 * recreates it.
 */
package com.lorvitia.malaysiapostcodelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Tests what the app does, driven through its real activities and the bundled database. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Only DB_PATH, DB_NAME and ITEM_INFORMATION are read from it.
     */
    private static final function FUNC = new function();
    /**
     * The two parts are joined by plain concatenation, so no separator is added between folder and
     * file name.
     */
    private static final File DB = new File(FUNC.DB_PATH + FUNC.DB_NAME);

    /**
     * Rebuilt by startApp before every test, so no test sees another's screen state.
     */
    private MainActivity main;

    @BeforeClass
    public static void installApp() {
        // The installer's part: the app's data folder, with no copy left from an earlier run.
        DB.getParentFile().getParentFile().mkdirs();
        DB.delete();
    }

    @Before
    public void startApp() {
        // setup() runs the activity through create, start, resume and becoming visible, so by the
        // test body its lists are filled and laid out.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startCopiesTheDatabaseAndListsEveryStateWithItsFlag() {
        // The file startApp left is removed so the activity built next must create it again.
        DB.delete();
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(DB.exists());
        ListView list = first.findViewById(R.id.lv_state);
        // The bundled data has 16 states.
        assertEquals(16, list.getAdapter().getCount());
        assertEquals("Johor", text(row(list, 0), R.id.txt_state_name));
        assertEquals("Wilayah Persekutuan Putrajaya", text(row(list, 15), R.id.txt_state_name));
        for (int i = 0; i < 16; i++) {
            ImageView flag = row(list, i).findViewById(R.id.img_flag);
            // Row i expects drawable mflag_(i+1), so Johor at row 0 expects mflag_1 and Putrajaya
            // at row 15 expects mflag_16.
            int expected = first.getResources().getIdentifier("mflag_" + (i + 1), "drawable", first.getPackageName());
            assertEquals(expected, shadowOf(flag.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void anExistingDatabaseIsNotCopiedOver() {
        DB.delete();
        // A one-row table stands where the bundled file would go; a count of 1 below proves the
        // activity read it rather than copying over it.
        SQLiteDatabase own = SQLiteDatabase.openOrCreateDatabase(DB, null);
        own.execSQL("create table state (id integer, state_name text)");
        own.execSQL("insert into state values (?, ?)", new Object[]{1, "Kept"});
        own.close();
        try {
            ListView list = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.lv_state);
            assertEquals(1, list.getAdapter().getCount());
            assertEquals("Kept", text(row(list, 0), R.id.txt_state_name));
        } finally {
            // Without this, later tests would start with only the "Kept" row.
            DB.delete();
        }
    }

    @Test
    public void aStateListsEachPostOfficeOnceInNameOrder() {
        ListView states = main.findViewById(R.id.lv_state);
        // Row 6, the seventh state, is Perak.
        states.performItemClick(row(states, 6), 6, 6);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(StateActivity.class.getName(), opened.getComponent().getClassName());
        // The extra joins the name and a number with "~#~"; Perak at position 6 gets 7, one more
        // than its position.
        assertEquals("Perak~#~7", opened.getStringExtra(FUNC.ITEM_INFORMATION));

        StateActivity state = Robolectric.buildActivity(StateActivity.class, opened).setup().get();
        assertEquals("Perak", state.getTitle().toString());
        // The bar shows the Up arrow and the home icon, which StateActivity sets to the flag.
        int shown = ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_HOME;
        // Masking with shown checks only these two flags, whatever other options are set.
        assertEquals(shown, state.getActionBar().getDisplayOptions() & shown);
        // Ipoh has three areas and is still one row.
        ListView offices = state.findViewById(R.id.lv_state);
        // Office rows reuse the state row layout, so their names are read from txt_state_name.
        assertEquals(Arrays.asList("Ipoh", "Taiping"), texts(offices, R.id.txt_state_name));

        offices.performItemClick(row(offices, 1), 1, 1);
        opened = shadowOf(state).getNextStartedActivity();
        assertEquals(postcode_result.class.getName(), opened.getComponent().getClassName());
        // The number stays 7, the state's, not the office row's position.
        assertEquals("Taiping~#~7", opened.getStringExtra(FUNC.ITEM_INFORMATION));
    }

    @Test
    public void aPostOfficeListsItsAreasWithPostcodesInAreaOrder() {
        // Built straight from an Intent, skipping the lists; "Kangar~#~8" names the office and
        // state 8.
        postcode_result office = Robolectric.buildActivity(postcode_result.class, information("Kangar~#~8")).setup().get();
        assertEquals("Kangar", office.getTitle().toString());
        ListView areas = office.findViewById(R.id.lv_state);
        assertEquals(Arrays.asList("Kangar", "Kuala Perlis"), texts(areas, R.id.txt_area_name));
        // The two lists line up by row: Kangar has 01000, Kuala Perlis 02000.
        assertEquals(Arrays.asList("01000", "02000"), texts(areas, R.id.txt_postcode));
    }

    @Test
    public void searchOpensFromEachListScreenAndUpCloses() {
        StateActivity state = Robolectric.buildActivity(StateActivity.class, information("Perlis~#~8")).setup().get();
        Activity office = Robolectric.buildActivity(postcode_result.class, information("Arau~#~8")).setup().get();
        for (Activity screen : new Activity[]{main, state, office}) {
            Menu menu = new RoboMenu(screen);
            // The menu is filled by calling onCreateOptionsMenu directly on a RoboMenu, without
            // needing the screen's action bar.
            screen.onCreateOptionsMenu(menu);
            assertEquals("Search", menu.findItem(R.id.action_search).getTitle().toString());
            shadowOf(screen).clickMenuItem(R.id.action_search);
            assertEquals(SearchActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals("Search", search.getTitle().toString());
        // MainActivity is left out; only these two are checked to finish on Up.
        for (Activity screen : new Activity[]{state, search}) {
            shadowOf(screen).clickMenuItem(android.R.id.home);
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void suggestionsRunPostcodesThenAreasThenStatesAndPickingOneSearches() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        List<String> suggestions = new ArrayList<>();
        for (int i = 0; i < search.adapter.getCount(); i++) {
            suggestions.add(search.adapter.getItem(i));
        }
        // Postcodes come first, so counting five-digit entries from the start finds where areas
        // begin; with 3 postcodes, areasStart ends at 3.
        int areasStart = 0;
        while (suggestions.get(areasStart).matches("\\d{5}")) {
            areasStart++;
        }
        assertTrue(areasStart > 0);
        assertTrue(suggestions.subList(0, areasStart).contains("01000"));
        List<String> states = texts(main.findViewById(R.id.lv_state), R.id.txt_state_name);
        // States come last, so with 16 states among 500 suggestions they start at 484.
        int statesStart = suggestions.size() - states.size();
        assertEquals(states, suggestions.subList(statesStart, suggestions.size()));
        assertTrue(suggestions.subList(areasStart, statesStart).contains("Kuala Perlis"));

        AutoCompleteTextView field = search.findViewById(R.id.edit_txt_search_field);
        InputMethodManager keyboard = (InputMethodManager) search.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown first so the assertion below proves picking a suggestion hides it.
        keyboard.showSoftInput(field, 0);
        field.setText("Kuala Perlis");
        // The list and row passed are null, so the search can only rest on the text set above.
        field.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        // Sets ignore the order of result rows.
        assertEquals(new HashSet<>(Arrays.asList("Kuala Perlis 02000")), results(search));
    }

    @Test
    public void theSearchButtonMatchesEachColumnInAnyCaseAndSkipsAnEmptyField() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // "3000" matches inside postcodes 30000, 83000 and 93000, so matching is by part of the
        // postcode, not the whole.
        assertEquals(new HashSet<>(Arrays.asList("Ipoh 30000", "Batu Pahat 83000", "Kuching 93000")), search(search, "3000"));
        // The office name matches, giving its areas Seksyen 7 and Seksyen 13.
        assertEquals(new HashSet<>(Arrays.asList("Seksyen 7 40000", "Seksyen 13 40100")), search(search, "Shah Alam"));
        // The state Sabah matches whatever the letter case.
        assertEquals(new HashSet<>(Arrays.asList("Kota Kinabalu 88000", "Likas 88400", "Sandakan 90000", "Tawau 91000")),
                search(search, "sABAH"));
        assertEquals(new HashSet<>(Arrays.asList("Larkin 80350")), search(search, "larkin"));
        // An empty field runs no query, and the last results stay.
        assertEquals(new HashSet<>(Arrays.asList("Larkin 80350")), search(search, ""));
    }

    @Test
    public void eachScreenShowsItsBannerAboveItsList() {
        Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        DisplayMetrics metrics = main.getResources().getDisplayMetrics();
        // Pixels over density, truncated: 480 px at density 1.5 gives 320 dp.
        int widthDp = (int) (metrics.widthPixels / metrics.density);
        assertBanner(main, R.string.admob_ad_unit_main, widthDp, R.id.lv_state);
        assertBanner(search, R.string.admob_ad_unit_search, widthDp, R.id.lv_search_result);
    }

    private static void assertBanner(Activity screen, int adUnit, int widthDp, int list) {
        ViewGroup container = screen.findViewById(R.id.adView);
        // The banner is expected as the container's first child.
        AdView banner = (AdView) container.getChildAt(0);
        assertEquals(screen.getString(adUnit), banner.getAdUnitId());
        assertEquals(widthDp, banner.getAdSize().getWidth());
        // The banner takes its own height, and the list keeps the room below it.
        View rows = screen.findViewById(list);
        // Heights are only set after layout, which setup() brought about by making the screen
        // visible.
        assertTrue(banner.getHeight() > 0 && rows.getHeight() > 0);
    }

    private static Intent information(String value) {
        // No component is set; buildActivity supplies the class.
        return new Intent().putExtra(FUNC.ITEM_INFORMATION, value);
    }

    private static Set<String> search(SearchActivity search, String text) {
        ((TextView) search.findViewById(R.id.edit_txt_search_field)).setText(text);
        // The text is set before the click, since the button searches with what the field holds.
        search.findViewById(R.id.img_search).performClick();
        return results(search);
    }

    private static Set<String> results(SearchActivity search) {
        ListView list = search.findViewById(R.id.lv_search_result);
        Set<String> rows = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = row(list, i);
            // Each row becomes "area postcode", such as "Larkin 80350"; the set drops repeated
            // rows.
            rows.add(text(row, R.id.txt_area_name) + " " + text(row, R.id.txt_postcode));
        }
        return rows;
    }

    private static View row(ListView list, int position) {
        // With no view to reuse, the adapter inflates a new row each call, so a row can be read
        // whether or not it is on screen.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<String> texts(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(text(row(list, i), id));
        }
        return texts;
    }
}

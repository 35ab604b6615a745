package com.lorvitia.malaysiapostcodelist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * Starts the app as a device does, on Robolectric: `mvn -q test -Dtest=Start`. It makes the app's
 * data folder, which a device's installer makes, starts the manifest's launcher activity and
 * prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        new File("/data/data/" + context.getPackageName()).mkdirs();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println(screen.getTitle());
        ListView list = screen.findViewById(R.id.lv_state);
        ListAdapter rows = list.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            System.out.println("  " + ((TextView) rows.getView(i, null, list).findViewById(R.id.txt_state_name)).getText());
        }
    }
}

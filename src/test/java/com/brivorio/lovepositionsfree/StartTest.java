package com.brivorio.lovepositionsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.brivorio.lovepositionsfree.activities.MainActivity;
import com.brivorio.lovepositionsfree.db.LocalDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appAndMainScreenStartWithTheirDatabases() throws Exception {
        // App.onCreate has created the position database from its script and logged the versions.
        assertTrue(Fixtures.logged("versions", "comments: 0"));
        assertTrue(Fixtures.logged("versions", "places: 0"));
        assertTrue(Fixtures.logged("versions", "descs: 0"));
        // queryForId gives null when no row has this id, so the assert needs the user row to
        // exist.
        assertNotNull(LocalDatabaseHelper.getHelper().getRuntimeUserDao().queryForId(1));

        BackendStandIn backend = Fixtures.startBackend();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Fixtures.awaitUpdate();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.main_activity_position_list_pager);
        String[] titles = {"Love Store", "Man on top", "Woman on top", "Rear entry", "Side by side",
                "Sitting", "Standing", "Oral"};
        assertEquals(titles.length, pager.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
        }
        // Page 1 is the first category group, since page 0 is the store; Fixtures.showGroup uses
        // the same offset of one.
        assertEquals(1, pager.getCurrentItem());
        backend.stop();
    }
}

/*
 * Walks through the settings screen opened from the main screen's order menu item. The second and
 * third spinners appear and refill according to the chosen order type and rating category, and OK
 * writes the choices into PositionManager. The main screen then rebuilds its pager from the
 * result. A fresh main screen, started after the static settings are reset to defaults, must read
 * the same choices back.
 */
package com.brivorio.lovepositionsfree.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Adapter;
import android.widget.Spinner;

import com.brivorio.lovepositionsfree.Fixtures;
import com.brivorio.lovepositionsfree.R;
import com.brivorio.lovepositionsfree.model.Gender;
import com.brivorio.lovepositionsfree.model.PositionGroupingType;
import com.brivorio.lovepositionsfree.model.PositionManager;
import com.brivorio.lovepositionsfree.model.PositionOrderType;
import com.brivorio.lovepositionsfree.model.PositionRatingCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Copies the spinner adapter's items in order so they can be compared with an expected array.
     */
    private static Object[] items(Spinner spinner) {
        Adapter adapter = spinner.getAdapter();
        Object[] items = new Object[adapter.getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = adapter.getItem(i);
        }
        return items;
    }

    /**
     * Selects the entry that is the very same object as item, which holds for the enum constants
     * passed here; with no match, the selection is left as it was. Idling the main looper
     * afterwards lets the selection listeners, which Android delivers through it, run before the
     * caller checks visibility or contents.
     */
    private static void select(Spinner spinner, Object item) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (spinner.getAdapter().getItem(i) == item) {
                spinner.setSelection(i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsFollowTheOrderTypeRebuildThePagesAndSurviveARestart() throws Exception {
        BackendStandIn backend = Fixtures.startBackend();
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        Fixtures.awaitUpdate();
        shadowOf(main).clickMenuItem(R.id.itemPositionOrder);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started.intent).setup().get();
        // Idles once after setup so the spinners' first selection callbacks have run before their
        // starting visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        Spinner group = (Spinner) settings.findViewById(R.id.settings_spinnerGroup);
        Spinner type = (Spinner) settings.findViewById(R.id.settings_spinnerOrder1);
        Spinner subtype = (Spinner) settings.findViewById(R.id.settings_spinnerOrder2);
        Spinner gender = (Spinner) settings.findViewById(R.id.settings_spinnerOrder3);
        assertEquals(View.GONE, subtype.getVisibility());
        assertEquals(View.GONE, gender.getVisibility());

        // RATING as order type reveals the category spinner with every rating category. Picking
        // GSPOT then narrows the gender spinner to female alone.
        select(type, PositionOrderType.RATING);
        assertEquals(View.VISIBLE, subtype.getVisibility());
        assertArrayEquals(PositionRatingCategory.values(), items(subtype));
        select(subtype, PositionRatingCategory.GSPOT);
        assertEquals(View.VISIBLE, gender.getVisibility());
        assertArrayEquals(new Gender[]{Gender.FEMALE}, items(gender));

        // LOVE_IT hides the category spinner but keeps the gender one, now offering every gender.
        select(type, PositionOrderType.LOVE_IT);
        assertEquals(View.GONE, subtype.getVisibility());
        assertEquals(View.VISIBLE, gender.getVisibility());
        assertArrayEquals(Gender.values(), items(gender));

        select(group, PositionGroupingType.NONE);
        select(gender, Gender.FEMALE);
        settings.findViewById(R.id.settings_button_ok).performClick();
        assertEquals(PositionOrderType.LOVE_IT, PositionManager.getOrderType());
        assertEquals(Gender.FEMALE, PositionManager.getOrderGender());
        shadowOf(main).receiveResult(started.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        ViewPager pager = (ViewPager) main.findViewById(R.id.main_activity_position_list_pager);
        // With grouping NONE the pager drops to two pages, the second titled All positions.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("All positions", pager.getAdapter().getPageTitle(1));

        // A restart: the stopped screen kept the choice, a new process starts from the defaults.
        mainController.pause().stop().destroy();
        // Resetting the three static settings before the new main screen starts shows that the
        // values checked below come from what was stored, not from memory.
        PositionManager.setGroupingType(PositionGroupingType.DEFAULT);
        PositionManager.setOrderType(PositionOrderType.DEFAULT);
        PositionManager.setOrderGender(Gender.DEFAULT);
        MainActivity restarted = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        pager = (ViewPager) restarted.findViewById(R.id.main_activity_position_list_pager);
        assertEquals("All positions", pager.getAdapter().getPageTitle(1));
        assertEquals(PositionOrderType.LOVE_IT, PositionManager.getOrderType());
        assertEquals(Gender.FEMALE, PositionManager.getOrderGender());
        backend.stop();
    }
}

/*
 * Holds store helpers shared by the other billing tests, plus one test of the store with nothing
 * owned. In that state every pack button is enabled with its plain image and only 15 positions
 * show. A purchase that fails must change none of that.
 */
package com.brivorio.lovepositionsfree.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ScrollView;

import com.brivorio.lovepositionsfree.Fixtures;
import com.brivorio.lovepositionsfree.R;
import com.brivorio.lovepositionsfree.activities.MainActivity;
import com.brivorio.lovepositionsfree.model.Position;
import com.brivorio.lovepositionsfree.model.PositionManager;
import com.brivorio.lovepositionsfree.model.PositionPack;
import com.brivorio.lovepositionsfree.model.PositionPackManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class LoveStoreTest {

    /** The store's pack buttons, in the order of the packs. */
    static List<ImageButton> packButtons(MainActivity activity) {
        // Looks for the store panel among the pager's ScrollView children. Each row of its first
        // child must describe the pack at the same index. The total row count must equal the
        // number of packs, so a missing or extra row fails here.
        ViewPager pager = (ViewPager) activity.findViewById(R.id.main_activity_position_list_pager);
        List<ImageButton> buttons = new ArrayList<ImageButton>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) instanceof ScrollView) {
                ViewGroup panel = (ViewGroup) ((ScrollView) pager.getChildAt(i)).getChildAt(0);
                for (int j = 0; j < panel.getChildCount(); j++) {
                    ViewGroup row = (ViewGroup) panel.getChildAt(j);
                    assertEquals(PositionPack.values()[j].getDescription(), Fixtures.text(row, R.id.description));
                    buttons.add((ImageButton) row.findViewById(R.id.button));
                }
            }
        }
        assertEquals(PositionPack.values().length, buttons.size());
        return buttons;
    }

    /** The positions of the main screen's page of the given group. */
    static List<Position> grid(MainActivity activity, int group) {
        // Fixtures.showGroup gives the grid for that group, and its adapter's items are read as
        // the positions in display order.
        GridView grid = Fixtures.showGroup(activity, group);
        List<Position> positions = new ArrayList<Position>();
        for (int j = 0; j < grid.getAdapter().getCount(); j++) {
            positions.add((Position) grid.getAdapter().getItem(j));
        }
        return positions;
    }

    @Test
    public void storeListsThePacksAndAFailedPurchaseUnlocksNothing() throws Exception {
        BackendStandIn backend = Fixtures.startBackend();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Fixtures.awaitUpdate();
        List<ImageButton> buttons = packButtons(activity);
        for (ImageButton button : buttons) {
            assertTrue(button.isEnabled());
            assertNotNull(button.getDrawable());
            // A null color filter is the untinted look; an owned pack's button gets a filter, as
            // OwnedPackTest checks.
            assertNull(button.getDrawable().getColorFilter());
        }
        // Nothing owned: only the week's free positions are shown.
        assertEquals(15, PositionManager.getPositionList().size());

        // The click on the oral pack's button is expected to fail here and log an error under the
        // MainActivity tag.
        buttons.get(PositionPack.ORAL_THERAPY.ordinal()).performClick();
        assertTrue(Fixtures.logged("MainActivity", "Error purchasing"));
        // After the failure no pack is recorded as bought, the button stays enabled and the
        // position count stays at 15.
        assertTrue(PositionPackManager.getBoughtPacks().isEmpty());
        assertTrue(buttons.get(PositionPack.ORAL_THERAPY.ordinal()).isEnabled());
        assertEquals(15, PositionManager.getPositionList().size());
        backend.stop();
    }
}

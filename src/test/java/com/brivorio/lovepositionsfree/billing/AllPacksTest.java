/*
 * With the all-packs SKU recorded as owned before startup, the main screen must list every
 * position and show every store pack button disabled.
 */
package com.brivorio.lovepositionsfree.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ImageButton;

import com.brivorio.lovepositionsfree.Fixtures;
import com.brivorio.lovepositionsfree.activities.MainActivity;
import com.brivorio.lovepositionsfree.model.PositionManager;
import com.brivorio.lovepositionsfree.model.PositionPack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class AllPacksTest {

    @Test
    public void allPacksShowsEveryPositionAndDisablesEveryButton() throws Exception {
        // Recorded before the backend and activity start, so the purchase is already known when
        // the screen loads.
        IabHelper.recordOwnedSku(PositionPack.ALL_PACKS.getSku());
        BackendStandIn backend = Fixtures.startBackend();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Fixtures.awaitUpdate();

        // The shown list must match the full by-name list in size.
        assertEquals(PositionManager.getAllPositionsByName().size(), PositionManager.getPositionList().size());
        for (ImageButton button : LoveStoreTest.packButtons(activity)) {
            assertFalse(button.isEnabled());
        }
        backend.stop();
    }
}

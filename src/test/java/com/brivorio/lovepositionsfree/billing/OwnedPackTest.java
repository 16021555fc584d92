/*
 * With only the oral therapy SKU owned at startup, that pack's store button must be disabled and
 * tinted by a color filter. Every other button stays enabled and untinted. The oral group's page
 * must hold only oral positions.
 */
package com.brivorio.lovepositionsfree.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageButton;

import com.brivorio.lovepositionsfree.Fixtures;
import com.brivorio.lovepositionsfree.activities.MainActivity;
import com.brivorio.lovepositionsfree.model.Position;
import com.brivorio.lovepositionsfree.model.PositionCategory;
import com.brivorio.lovepositionsfree.model.PositionPack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class OwnedPackTest {

    @Test
    public void anOwnedPackShowsItsPositionsAndGreysItsButton() throws Exception {
        // Recorded before startup so the owned pack is known when the main screen loads.
        IabHelper.recordOwnedSku(PositionPack.ORAL_THERAPY.getSku());
        BackendStandIn backend = Fixtures.startBackend();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Fixtures.awaitUpdate();

        List<ImageButton> buttons = LoveStoreTest.packButtons(activity);
        for (PositionPack pack : PositionPack.values()) {
            ImageButton button = buttons.get(pack.ordinal());
            if (pack == PositionPack.ORAL_THERAPY) {
                assertFalse(button.isEnabled());
                assertNotNull(button.getDrawable().getColorFilter());
            } else {
                assertTrue(button.isEnabled());
                assertNull(button.getDrawable().getColorFilter());
            }
        }

        // The oral pack holds every oral position, 16 in the shipped data.
        List<Position> oral = LoveStoreTest.grid(activity, PositionCategory.ORAL.ordinal() - 1);
        assertEquals(16, oral.size());
        for (Position position : oral) {
            assertEquals(PositionCategory.ORAL, position.getCategory());
        }
        backend.stop();
    }
}

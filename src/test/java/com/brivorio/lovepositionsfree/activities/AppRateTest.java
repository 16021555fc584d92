/*
 * Counts a launch as one full create-to-destroy cycle of MainActivity and moves the shadowed clock
 * between cycles. Each check reads the newest dialog to see whether the rating prompt appeared.
 * The checks follow one timeline: nine launches over fourteen days show nothing, the tenth shows
 * the prompt, Later resets the counts, and No, thanks silences it.
 */
package com.brivorio.lovepositionsfree.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.brivorio.lovepositionsfree.Fixtures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import backend.BackendStandIn;

/** The prompt's package is instrumented, so that its clock is the one the test advances. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tjeannin")
public class AppRateTest {

    private static void launch(int times) {
        for (int i = 0; i < times; i++) {
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        }
    }

    private static void answer(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling the main looper lets anything the click handler posts run before the next launch.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ratePromptWantsTenLaunchesAndFourteenDays() throws Exception {
        BackendStandIn backend = Fixtures.startBackend();
        launch(1);
        ShadowSystemClock.advanceBy(Duration.ofDays(14));
        // One launch plus eight after the fourteen days makes nine, one short of ten.
        launch(8);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        launch(1);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals("Rate Positions", shadowOf(prompt).getTitle().toString());

        // "Later" starts counting anew: ten launches on one day are not enough.
        answer(prompt, DialogInterface.BUTTON_NEUTRAL);
        launch(10);
        // The newest dialog is still the answered one, so no new prompt was built.
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
        ShadowSystemClock.advanceBy(Duration.ofDays(14));
        // Eleven launches since Later and fourteen days passed bring the prompt back.
        launch(1);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(again != prompt && again.isShowing());

        // "No, thanks" is kept.
        answer(again, DialogInterface.BUTTON_NEGATIVE);
        ShadowSystemClock.advanceBy(Duration.ofDays(30));
        launch(10);
        assertSame(again, ShadowAlertDialog.getLatestAlertDialog());
        backend.stop();
    }
}

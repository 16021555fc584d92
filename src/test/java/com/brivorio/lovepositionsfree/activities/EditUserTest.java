/*
 * Drives the user editor end to end. A last known network location and a shadowed geocoder are set
 * up first. The test opens the editor from the main screen's user menu item, checks the guessed
 * country, sees an incomplete form rejected and then saves a complete one. The saved user is read
 * back from the local database and from the backend's record for this installation's id. Finally
 * the editor's result goes back to the main screen, which must run another update.
 */
package com.brivorio.lovepositionsfree.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.Spinner;

import com.brivorio.lovepositionsfree.Fixtures;
import com.brivorio.lovepositionsfree.R;
import com.brivorio.lovepositionsfree.db.LocalDatabaseHelper;
import com.brivorio.lovepositionsfree.model.Gender;
import com.brivorio.lovepositionsfree.model.User;
import com.brivorio.lovepositionsfree.utils.Installation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditUserTest.GermanGeocoder.class)
public class EditUserTest {

    /** A geocoder that places every location in Germany. */
    @Implements(Geocoder.class)
    public static class GermanGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setCountryCode("DE");
            return Collections.singletonList(address);
        }
    }

    @Test
    public void editorGuessesTheCountryWantsEveryFieldAndSavesTheUser() throws Exception {
        BackendStandIn backend = Fixtures.startBackend();
        Context app = RuntimeEnvironment.getApplication();
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(52.5);
        location.setLongitude(13.4);
        // Registers the fix as the last known network location. Together with the geocoder above,
        // the editor is then expected to show Germany.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Fixtures.awaitUpdate();
        shadowOf(main).clickMenuItem(R.id.itemUser);
        // Clicking the menu item starts the editor for a result. The recorded intent is reused to
        // build the editor and later to hand its result back to the main screen.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        EditUserActivity activity = Robolectric.buildActivity(EditUserActivity.class, started.intent).setup().get();
        Spinner country = (Spinner) activity.findViewById(R.id.user_editor_spinner_location);
        assertEquals("Germany", country.getSelectedItem());

        activity.findViewById(R.id.user_editor_button_ok).performClick();
        // With name, gender and birth still unset, OK shows the fill-all toast and the editor
        // stays open.
        assertEquals(app.getString(R.string.user_editor_fill_all_information), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.user_editor_text_username)).setText("Sam");
        activity.findViewById(R.id.gender_switch_male_button).performClick();
        Spinner birth = (Spinner) activity.findViewById(R.id.user_editor_spinner_birth);
        // Whatever entry index 10 holds is read back below, so the checks don't depend on the
        // birth list's contents.
        birth.setSelection(10);
        activity.findViewById(R.id.user_editor_button_ok).performClick();
        assertTrue(activity.isFinishing());

        User saved = LocalDatabaseHelper.getHelper().getRuntimeUserDao().queryForId(1);
        assertEquals("Sam", saved.getName());
        assertEquals(Gender.MALE, saved.getGender());
        assertEquals("Germany", saved.getLocation());
        // Spinner entries are strings, so the saved int birth is compared with the parsed entry.
        assertEquals(Integer.parseInt((String) birth.getSelectedItem()), saved.getBirth());

        String uuid = Installation.id(app);
        // The record may not exist yet when the editor finishes, so the test polls until the
        // backend holds one under this installation's id.
        Fixtures.await(() -> backend.getUser(uuid) != null);
        Map<String, String> told = backend.getUser(uuid);
        assertEquals("Sam", told.get("n"));
        assertEquals("m", told.get("g"));
        assertEquals("Germany", told.get("l"));
        assertEquals(birth.getSelectedItem(), told.get("b"));

        // Back on the main screen, the edit is followed by an update.
        shadowOf(main).receiveResult(started.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        // Counts every matching line under the update tag, so the wait ends only once a second
        // places-saved line has been logged.
        Fixtures.await(() -> ShadowLog.getLogsForTag("update").stream().filter(log -> log.msg.equals("places saved")).count() == 2);
        backend.stop();
    }
}

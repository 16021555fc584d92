/*
 * Drives the love-it and tried toggles on the first position's detail page against a
 * BackendStandIn server. While the current user has no gender, a click opens EditUserActivity for
 * a result, leaves the toggle unchecked and stores no like. Once a valid male user is saved, a
 * click stores the like, shows and stores a male love-it count of 1 and reaches the server. A
 * second click takes the like and the count back to 0.
 */
package com.brivorio.lovepositionsfree.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ToggleButton;

import com.brivorio.lovepositionsfree.Fixtures;
import com.brivorio.lovepositionsfree.R;
import com.brivorio.lovepositionsfree.activities.EditUserActivity;
import com.brivorio.lovepositionsfree.activities.PositionDetailActivity;
import com.brivorio.lovepositionsfree.model.Gender;
import com.brivorio.lovepositionsfree.model.Like;
import com.brivorio.lovepositionsfree.model.LikeManager;
import com.brivorio.lovepositionsfree.model.Position;
import com.brivorio.lovepositionsfree.model.PositionManager;
import com.brivorio.lovepositionsfree.model.PositionPropertyCategory;
import com.brivorio.lovepositionsfree.model.User;
import com.brivorio.lovepositionsfree.model.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class ToggleTest {

    @Test
    public void togglesStoreTheLikeCountItAndTellTheServer() throws Exception {
        BackendStandIn backend = Fixtures.startBackend();
        Position position = PositionManager.getNthPosition(0);
        PositionDetailActivity detail = Fixtures.openDetail(0);
        View page = Fixtures.detailPage(detail, position);
        ToggleButton loveIt = (ToggleButton) page.findViewById(R.id.toggleLoveIt);
        ToggleButton tried = (ToggleButton) page.findViewById(R.id.toggleTried);

        // The default user has no gender: the editor opens and the toggle goes back.
        tried.performClick();
        // performClick flips a ToggleButton, so an unchecked toggle here means the app set it
        // back.
        assertFalse(tried.isChecked());
        assertEquals(EditUserActivity.class.getName(), shadowOf(detail).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertFalse(LikeManager.exists(UserManager.getCurrentUser(), position.getId(), Like.LikeType.POSITION, "tried"));

        // The male gender decides the column the count lands in, both in the local MALE count and
        // in the server's lim key.
        User user = Fixtures.saveValidUser(Gender.MALE);
        loveIt.performClick();
        assertTrue(loveIt.isChecked());
        assertTrue(LikeManager.exists(user, position.getId(), Like.LikeType.POSITION, "love_it"));
        assertEquals("1 ♥", Fixtures.text(page, R.id.textLoveIt));
        assertEquals(1, PositionManager.getPositionWithId(position.getId()).getLikes(PositionPropertyCategory.LOVE_IT, Gender.MALE));
        // The server keys a male love_it vote as li plus m, so the position's pstat entry reads
        // lim 1. The result is awaited because the vote reaches the server after the click.
        Fixtures.await(() -> backend.answer("get_updates_json", Fixtures.fields()).contains("\"lim\":1"));

        loveIt.performClick();
        assertFalse(LikeManager.exists(user, position.getId(), Like.LikeType.POSITION, "love_it"));
        assertEquals("0 ♥", Fixtures.text(page, R.id.textLoveIt));
        assertEquals(0, PositionManager.getPositionWithId(position.getId()).getLikes(PositionPropertyCategory.LOVE_IT, Gender.MALE));
        // The server counts every vote it is sent.
        Fixtures.await(() -> backend.answer("get_updates_json", Fixtures.fields()).contains("\"lim\":2"));
        backend.stop();
    }
}

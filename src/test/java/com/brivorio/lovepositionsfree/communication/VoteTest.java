/*
 * Votes love-it on a comment and a place suggested on the BackendStandIn server, and on a place
 * that only the local database holds. After MainActivity's update pulls the suggested comment and
 * place in, each vote shows a count of 1 at once. It also stores a like for the female user,
 * raises the stored female count and reaches the server. The vote on the place the server does not
 * know shows 1, then falls back to 0 and leaves no like.
 */
package com.brivorio.lovepositionsfree.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.brivorio.lovepositionsfree.Fixtures;
import com.brivorio.lovepositionsfree.R;
import com.brivorio.lovepositionsfree.activities.MainActivity;
import com.brivorio.lovepositionsfree.db.LPDatabaseHelper;
import com.brivorio.lovepositionsfree.model.Gender;
import com.brivorio.lovepositionsfree.model.Like;
import com.brivorio.lovepositionsfree.model.LikeManager;
import com.brivorio.lovepositionsfree.model.Place;
import com.brivorio.lovepositionsfree.model.Position;
import com.brivorio.lovepositionsfree.model.PositionManager;
import com.brivorio.lovepositionsfree.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class VoteTest {

    /** The row in the list whose text view shows the text. */
    private static View row(View page, int list, int textId, String text) {
        // Only direct children are searched, so the list id must be the layout that holds the
        // rows. No match fails the test, naming the text.
        ViewGroup rows = (ViewGroup) page.findViewById(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Fixtures.text(rows.getChildAt(i), textId).equals(text)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void votesCountUpAndARefusedVoteIsTakenBack() throws Exception {
        BackendStandIn backend = Fixtures.startBackend();
        Position position = PositionManager.getNthPosition(0);
        String id = String.valueOf(position.getId());
        // Both server maps start empty and their version counters start at 0, so these become
        // comment 1 and place 1, each at version 1.
        backend.answer("suggest_comment", Fixtures.fields("p", id, "t", "Try it", "n", "Sam", "l", "Spain", "g", "m"));
        backend.answer("suggest_place", Fixtures.fields("p", id, "text", "Sofa"));
        Robolectric.setupActivity(MainActivity.class);
        Fixtures.awaitUpdate();
        // A place the server does not know.
        Place unknown = new Place();
        // The server holds only place 1, so a vote_place for id 99 is answered unknown id.
        unknown.setId(99);
        unknown.setPositionId(position.getId());
        unknown.setName("Balcony");
        unknown.setVisible(true);
        LPDatabaseHelper.getHelper().getRuntimePlaceDao().create(unknown);
        User user = Fixtures.saveValidUser(Gender.FEMALE);

        View page = Fixtures.detailPage(Fixtures.openDetail(0), position);
        View comment = row(page, R.id.layoutComments, R.id.position_comment_text, "Try it");
        comment.findViewById(R.id.love_it_view_button).performClick();
        assertEquals("1", Fixtures.text(comment, R.id.love_it_view_count));
        Fixtures.await(() -> LikeManager.exists(user, 1, Like.LikeType.COMMENT, null));
        assertEquals(1, LPDatabaseHelper.getHelper().getRuntimeCommentDao().queryForId(1).getLoveItFemale());

        View place = row(page, R.id.layoutPlaces, R.id.place_text, "Sofa");
        place.findViewById(R.id.love_it_view_button).performClick();
        assertEquals("1", Fixtures.text(place, R.id.love_it_view_count));
        Fixtures.await(() -> LikeManager.exists(user, 1, Like.LikeType.PLACE, null));
        assertEquals(1, LPDatabaseHelper.getHelper().getRuntimePlaceDao().queryForId(1).getLoveItFemale());
        String updates = backend.answer("get_updates_json", Fixtures.fields());
        // Only the comment entry carries u_n and only the place has n Sofa, so these lines show
        // one female vote and no male vote on each.
        assertTrue(updates.contains("\"lif\":1,\"lim\":0,\"v\":true,\"version\":1,\"u_n\""));
        assertTrue(updates.contains("\"lif\":1,\"lim\":0,\"v\":true,\"version\":1,\"n\":\"Sofa\""));

        View refused = row(page, R.id.layoutPlaces, R.id.place_text, "Balcony");
        refused.findViewById(R.id.love_it_view_button).performClick();
        assertEquals("1", Fixtures.text(refused, R.id.love_it_view_count));
        // The 1 shown at once is taken back to 0 when the refusal arrives.
        Fixtures.await(() -> Fixtures.text(refused, R.id.love_it_view_count).equals("0"));
        assertFalse(LikeManager.exists(user, 99, Like.LikeType.PLACE, null));
        backend.stop();
    }
}

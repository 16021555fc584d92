/*
 * With a female user, checks the rating rows of the first position's detail page. A row shows the
 * male plus female count while both genders are selected, and one gender's count after the gender
 * switch. A vote adds to the female column, both locally and on the server. A count the server
 * gained after the page was built, once an update pulls it in, is the base the next vote adds to.
 */
package com.brivorio.lovepositionsfree.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.brivorio.lovepositionsfree.Fixtures;
import com.brivorio.lovepositionsfree.R;
import com.brivorio.lovepositionsfree.activities.PositionDetailActivity;
import com.brivorio.lovepositionsfree.communication.UpdateServiceJson;
import com.brivorio.lovepositionsfree.db.LPDatabaseHelper;
import com.brivorio.lovepositionsfree.model.Gender;
import com.brivorio.lovepositionsfree.model.Like;
import com.brivorio.lovepositionsfree.model.LikeManager;
import com.brivorio.lovepositionsfree.model.Position;
import com.brivorio.lovepositionsfree.model.PositionManager;
import com.brivorio.lovepositionsfree.model.PositionRatingCategory;
import com.brivorio.lovepositionsfree.model.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class RatingTest {

    private static String votes(View page, int rating) {
        // Rows are indexed by PositionRatingCategory ordinal, so the order of the children in
        // layoutRating must follow that enum.
        View row = ((ViewGroup) page.findViewById(R.id.layoutRating)).getChildAt(rating);
        return Fixtures.text(row, R.id.love_it_view_count);
    }

    @Test
    public void ratingCountsFollowTheGenderSwitchAndAVoteCountsForTheUsersGender() throws Exception {
        BackendStandIn backend = Fixtures.startBackend();
        Fixtures.saveValidUser(Gender.FEMALE);
        Position position = PositionManager.getNthPosition(0);
        position.setLikes(PositionRatingCategory.VIEW, Gender.MALE, 2);
        position.setLikes(PositionRatingCategory.VIEW, Gender.FEMALE, 3);
        position.setLikes(PositionRatingCategory.ORGASM, Gender.MALE, 1);
        // The seeded counts are view 2 male and 3 female, and orgasm 1 male and 0 female. They are
        // saved before the page is built.
        LPDatabaseHelper.getHelper().getRuntimePositionDao().update(position);

        PositionDetailActivity activity = Fixtures.openDetail(0);
        View page = Fixtures.detailPage(activity, position);
        int view = PositionRatingCategory.VIEW.ordinal();
        int orgasm = PositionRatingCategory.ORGASM.ordinal();
        assertEquals("5", votes(page, view));

        // A female user's vote on the orgasm rating, while both genders are shown.
        View orgasmRow = ((ViewGroup) page.findViewById(R.id.layoutRating)).getChildAt(orgasm);
        orgasmRow.findViewById(R.id.love_it_view_button).performClick();
        // Orgasm was 1 + 0 = 1 with both genders shown, and the female vote makes it 2.
        assertEquals("2", votes(page, orgasm));
        Fixtures.await(() -> LikeManager.exists(UserManager.getCurrentUser(), position.getId(), Like.LikeType.POSITION, "orgasm"));
        Position stored = PositionManager.getPositionWithId(position.getId());
        assertEquals(1, stored.getLikes(PositionRatingCategory.ORGASM, Gender.FEMALE));
        assertEquals(1, stored.getLikes(PositionRatingCategory.ORGASM, Gender.MALE));
        // The server keys a female orgasm vote as lio plus f.
        assertTrue(backend.answer("get_updates_json", Fixtures.fields()).contains("\"liof\":1"));

        page.findViewById(R.id.gender_switch_male_button).performClick();
        // Male only shows 2, female only shows 3, and both again shows 2 + 3 = 5.
        assertEquals("2", votes(page, view));
        page.findViewById(R.id.gender_switch_female_button).performClick();
        assertEquals("3", votes(page, view));
        page.findViewById(R.id.gender_switch_both_button).performClick();
        assertEquals("5", votes(page, view));

        // Counts the update brings after the page was built are the ones a vote adds to.
        assertEquals("ok", backend.answer("vote_stats", Fixtures.fields("id", String.valueOf(position.getId()), "s", "li_view", "g", "f", "v", "+")));
        UpdateServiceJson.update();
        Fixtures.awaitUpdate();
        ((ViewGroup) page.findViewById(R.id.layoutRating)).getChildAt(view).findViewById(R.id.love_it_view_button).performClick();
        Fixtures.await(() -> LikeManager.exists(UserManager.getCurrentUser(), position.getId(), Like.LikeType.POSITION, "view"));
        // The update replaced the local female view count of 3 with the server's 1, so the click
        // makes it 2, not 4.
        assertEquals(2, PositionManager.getPositionWithId(position.getId()).getLikes(PositionRatingCategory.VIEW, Gender.FEMALE));
        backend.stop();
    }
}

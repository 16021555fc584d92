package com.brivorio.lovepositionsfree.communication;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.brivorio.lovepositionsfree.Fixtures;
import com.brivorio.lovepositionsfree.R;
import com.brivorio.lovepositionsfree.activities.MainActivity;
import com.brivorio.lovepositionsfree.model.CommentManager;
import com.brivorio.lovepositionsfree.model.Gender;
import com.brivorio.lovepositionsfree.model.PlaceManager;
import com.brivorio.lovepositionsfree.model.Position;
import com.brivorio.lovepositionsfree.model.PositionComment;
import com.brivorio.lovepositionsfree.model.PositionManager;
import com.brivorio.lovepositionsfree.model.PositionPropertyCategory;
import com.brivorio.lovepositionsfree.model.PositionRatingCategory;
import com.brivorio.lovepositionsfree.model.Version;
import com.brivorio.lovepositionsfree.model.VersionOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class StartupUpdateTest {

    @Test
    public void startUpdateBringsCommentsPlacesAndStatisticsFromTheServer() throws Exception {
        BackendStandIn backend = Fixtures.startBackend();
        Position position = PositionManager.getNthPosition(0);
        String id = String.valueOf(position.getId());
        assertEquals("ok", backend.answer("suggest_comment", Fixtures.fields("p", id, "t", "Lovely", "n", "Sam", "l", "Spain", "g", "f")));
        assertEquals("ok", backend.answer("suggest_place", Fixtures.fields("p", id, "text", "Beach at night")));
        for (int i = 0; i < 2; i++) {
            assertEquals("ok", backend.answer("vote_stats", Fixtures.fields("id", id, "s", "love_it", "g", "m", "v", "+")));
        }
        assertEquals("ok", backend.answer("vote_stats", Fixtures.fields("id", id, "s", "li_view", "g", "f", "v", "+")));

        Robolectric.setupActivity(MainActivity.class);
        Fixtures.awaitUpdate();

        assertEquals(1, Version.getVersion(VersionOf.COMMENTS).getValue());
        assertEquals(1, Version.getVersion(VersionOf.PLACES).getValue());
        List<PositionComment> comments = CommentManager.getCommentsByLikesForPosition(position.getId());
        assertEquals(1, comments.size());
        assertEquals(Gender.FEMALE, comments.get(0).getUserGender());
        assertEquals("Beach at night", PlaceManager.getPlacesByLikesForPosition(position.getId()).get(0).getName());
        Position updated = PositionManager.getPositionWithId(position.getId());
        assertEquals(2, updated.getLikes(PositionPropertyCategory.LOVE_IT, Gender.MALE));
        assertEquals(1, updated.getLikes(PositionRatingCategory.VIEW, Gender.FEMALE));

        View page = Fixtures.detailPage(Fixtures.openDetail(0), position);
        View comment = ((ViewGroup) page.findViewById(R.id.layoutComments)).getChildAt(0);
        assertEquals("Sam • Female • Spain", Fixtures.text(comment, R.id.position_comment_header));
        assertEquals("Lovely", Fixtures.text(comment, R.id.position_comment_text));
        View place = ((ViewGroup) page.findViewById(R.id.layoutPlaces)).getChildAt(0);
        assertEquals("Beach at night", Fixtures.text(place, R.id.place_text));
        assertEquals("2 ♥", Fixtures.text(page, R.id.textLoveIt));
        backend.stop();
    }
}

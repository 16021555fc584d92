/*
 * Checks both halves of the update path. Data posted to the backend before the main screen starts
 * must reach the local comment, place and statistic stores and show on the detail page. After the
 * backend is stopped, a second update read from a plain HTTP server must add new comments and
 * places, apply score entries and ignore unknown ids.
 */
package com.brivorio.lovepositionsfree.communication;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.brivorio.lovepositionsfree.Fixtures;
import com.brivorio.lovepositionsfree.R;
import com.brivorio.lovepositionsfree.activities.MainActivity;
import com.brivorio.lovepositionsfree.model.CommentManager;
import com.brivorio.lovepositionsfree.model.Gender;
import com.brivorio.lovepositionsfree.model.Place;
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
import org.robolectric.shadows.ShadowLog;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class StartupUpdateTest {

    @Test
    public void startUpdateBringsCommentsPlacesAndStatisticsFromTheServer() throws Exception {
        BackendStandIn backend = Fixtures.startBackend();
        Position position = PositionManager.getNthPosition(0);
        String id = String.valueOf(position.getId());
        // Each request must be accepted with ok, so a later failure points at the update rather
        // than at this setup.
        assertEquals("ok", backend.answer("suggest_comment", Fixtures.fields("p", id, "t", "Lovely", "n", "Sam", "l", "Spain", "g", "f")));
        assertEquals("ok", backend.answer("suggest_place", Fixtures.fields("p", id, "text", "Beach at night")));
        // Two male love_it votes and one female li_view vote give the counts checked after the
        // update: 2 and 1.
        for (int i = 0; i < 2; i++) {
            assertEquals("ok", backend.answer("vote_stats", Fixtures.fields("id", id, "s", "love_it", "g", "m", "v", "+")));
        }
        assertEquals("ok", backend.answer("vote_stats", Fixtures.fields("id", id, "s", "li_view", "g", "f", "v", "+")));

        Robolectric.setupActivity(MainActivity.class);
        Fixtures.awaitUpdate();

        // Both version counters are expected at 1 after a single comment and a single place.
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
        // The header joins name, gender and location with bullets; the gender sent as f shows as
        // Female.
        assertEquals("Sam • Female • Spain", Fixtures.text(comment, R.id.position_comment_header));
        assertEquals("Lovely", Fixtures.text(comment, R.id.position_comment_text));
        View place = ((ViewGroup) page.findViewById(R.id.layoutPlaces)).getChildAt(0);
        assertEquals("Beach at night", Fixtures.text(place, R.id.place_text));
        // Two love_it votes, both male, show as 2 ♥.
        assertEquals("2 ♥", Fixtures.text(page, R.id.textLoveIt));
        backend.stop();

        // A new comment and place followed by their scores or repeated, and scores of unknown ids.
        String p = ",\"p_id\":" + id + ",\"c\":0,\"v\":true";
        byte[] updates = ("[{\"type\":\"c\",\"id\":2,\"u_n\":\"Kim\",\"u_l\":\"\",\"u_g\":0,\"t\":\"Nice\",\"lif\":0,\"lim\":0" + p + "},"
                + "{\"type\":\"cs\",\"id\":2,\"lif\":4,\"lim\":0},{\"type\":\"cs\",\"id\":9,\"lif\":1,\"lim\":1},"
                + "{\"type\":\"p\",\"id\":2,\"n\":\"Sofa\",\"lif\":0,\"lim\":0" + p + "},{\"type\":\"p\",\"id\":2,\"n\":\"Sofa\",\"lif\":0,\"lim\":3" + p + "},"
                + "{\"type\":\"ps\",\"id\":9,\"lif\":1,\"lim\":1}]").getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, which is read back for lp.server. The handler
        // answers every path with the same JSON body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, updates.length);
            exchange.getResponseBody().write(updates);
            exchange.close();
        });
        server.start();
        System.setProperty("lp.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // Clearing the log leaves only lines from the second update.
        ShadowLog.clear();
        UpdateServiceJson.update();
        Fixtures.awaitUpdate();
        comments = CommentManager.getCommentsByLikesForPosition(position.getId());
        // The result is two comments, not three: the cs entry for id 9 matches no comment and adds
        // none. The new comment takes a love-it count of 4 from the cs entry after it, which puts
        // it first by likes.
        assertEquals(2, comments.size());
        assertEquals("Nice", comments.get(0).getText());
        assertEquals(4, comments.get(0).getLoveIt());
        List<Place> places = PlaceManager.getPlacesByLikesForPosition(position.getId());
        // The repeated place entry for id 2 yields one place, not two, and its later values win,
        // giving 3.
        assertEquals(2, places.size());
        assertEquals("Sofa", places.get(0).getName());
        assertEquals(3, places.get(0).getLoveIt());
        server.stop(0);
    }
}

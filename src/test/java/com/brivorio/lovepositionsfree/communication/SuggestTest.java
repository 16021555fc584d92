/*
 * Checks that comment and place suggestions from a detail page reach the backend only for a
 * complete user. With the default user, the add-comment button opens the user editor instead, and
 * its result suggests nothing. After a valid user is saved, each suggestion goes through the text
 * input screen, shows the thanks toast and appears in the backend's updates.
 */
package com.brivorio.lovepositionsfree.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brivorio.lovepositionsfree.Fixtures;
import com.brivorio.lovepositionsfree.R;
import com.brivorio.lovepositionsfree.activities.EditUserActivity;
import com.brivorio.lovepositionsfree.activities.PositionDetailActivity;
import com.brivorio.lovepositionsfree.activities.TextInputActivity;
import com.brivorio.lovepositionsfree.model.Gender;
import com.brivorio.lovepositionsfree.model.Position;
import com.brivorio.lovepositionsfree.model.PositionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class SuggestTest {

    private static final String THANKS = "Thank you very much for your contribution!";

    /** Presses the button, types the text into the input screen and returns its result. */
    private static void suggest(PositionDetailActivity detail, View button, String title, String text) {
        button.performClick();
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(title, started.intent.getStringExtra(TextInputActivity.TITLE));
        TextInputActivity input = Robolectric.buildActivity(TextInputActivity.class, started.intent).setup().get();
        ((EditText) input.findViewById(R.id.text_input_text_editor)).setText(text);
        input.findViewById(R.id.text_input_button_ok).performClick();
        shadowOf(detail).receiveResult(started.intent, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
    }

    @Test
    public void suggestionsReachTheServerOnlyFromACompleteUser() throws Exception {
        BackendStandIn backend = Fixtures.startBackend();
        Position position = PositionManager.getNthPosition(0);
        PositionDetailActivity detail = Fixtures.openDetail(0);
        View page = Fixtures.detailPage(detail, position);

        // The default user is incomplete: the user editor opens instead.
        page.findViewById(R.id.position_detail_buttonAddComment).performClick();
        ShadowActivity.IntentForResult editor = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(EditUserActivity.class.getName(), editor.intent.getComponent().getClassName());
        // Coming back from the editor suggests nothing.
        shadowOf(detail).receiveResult(editor.intent, EditUserActivity.RESULT_OK, new Intent());
        // The editor's result answers no suggestion request, so the detail screen only logs it
        // under the Suggestion tag.
        assertTrue(Fixtures.logged("Suggestion", "unknown request code"));

        Fixtures.saveValidUser(Gender.FEMALE);
        suggest(detail, page.findViewById(R.id.position_detail_buttonAddComment), "New comment", "So good");
        // The toast may come later than the click, so the test polls for it before asking the
        // backend.
        Fixtures.await(() -> THANKS.equals(ShadowToast.getTextOfLatestToast()));
        String updates = backend.answer("get_updates_json", Fixtures.fields());
        assertTrue(updates.contains("\"p_id\":" + position.getId() + ",\"c\":"));
        // For the female user saved above, the comment entry is expected with u_g 1 and that
        // user's name and location.
        assertTrue(updates.contains("\"u_n\":\"Alex\",\"u_l\":\"Germany\",\"u_g\":1,\"t\":\"So good\""));

        // The latest toast already reads thanks from the comment, so waiting on its text would end
        // at once. Waiting for the toast count to grow catches the place's own toast.
        int toasts = ShadowToast.shownToastCount();
        suggest(detail, page.findViewById(R.id.position_detail_buttonAddPlace), "Place suggestion", "Kitchen table");
        Fixtures.await(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(THANKS, ShadowToast.getTextOfLatestToast());
        assertTrue(backend.answer("get_updates_json", Fixtures.fields()).contains("\"n\":\"Kitchen table\""));
        backend.stop();
    }
}

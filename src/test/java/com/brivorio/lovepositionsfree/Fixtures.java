package com.brivorio.lovepositionsfree;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.brivorio.lovepositionsfree.activities.MainActivity;
import com.brivorio.lovepositionsfree.activities.PositionDetailActivity;
import com.brivorio.lovepositionsfree.model.Gender;
import com.brivorio.lovepositionsfree.model.Position;
import com.brivorio.lovepositionsfree.model.PositionManager;
import com.brivorio.lovepositionsfree.model.User;
import com.brivorio.lovepositionsfree.model.UserManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

/**
 * What the tests and the launcher share: the server stand-in, waiting for answers that arrive
 * from other threads, and a complete user.
 */
public class Fixtures {

    /** Starts the server stand-in on 127.0.0.1 and points the app at it. */
    public static BackendStandIn startBackend() throws IOException {
        BackendStandIn backend = new BackendStandIn(PositionManager.getAllPositionsByName().size());
        System.setProperty("lp.server", backend.getAddress());
        return backend;
    }

    /** The fields another client of the server sends, with the given ones added. */
    public static Map<String, String> fields(String... namesAndValues) {
        Map<String, String> fields = new HashMap<String, String>();
        for (String common : new String[]{"descv", "plcv", "cmnts"}) {
            fields.put(common, "0");
        }
        fields.put("uuid", "another-client");
        fields.put("gender", "f");
        fields.put("birth", "1985");
        for (int i = 0; i < namesAndValues.length; i += 2) {
            fields.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return fields;
    }

    /** Runs the main looper until the condition holds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(message)) {
                return true;
            }
        }
        return false;
    }

    /** Waits for the start-up update to be written, or to fail. */
    public static void awaitUpdate() {
        await(() -> logged("update", "places saved") || logged("data update", "update failed"));
    }

    public static User saveValidUser(Gender gender) {
        User user = UserManager.getCurrentUser();
        user.setName("Alex");
        user.setGender(gender);
        user.setBirth(1990);
        user.setLocation("Germany");
        UserManager.saveCurrentUser();
        return user;
    }

    /** The detail screen, opened at the given index of the flat position list. */
    public static PositionDetailActivity openDetail(int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PositionDetailActivity.class);
        intent.putExtra("position_list_id", index);
        return Robolectric.buildActivity(PositionDetailActivity.class, intent).setup().get();
    }

    /** The detail page of the given position among the pager's pages. */
    public static View detailPage(PositionDetailActivity activity, Position position) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.position_detail_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (text(pager.getChildAt(i), R.id.textName).equals(position.getName())) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page for " + position.getName());
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Shows the main screen's page of the given group and gives its grid. */
    public static GridView showGroup(MainActivity activity, int group) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.main_activity_position_list_pager);
        pager.setCurrentItem(group + 1, false);
        Position first = PositionManager.getPosition(group, 0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) instanceof GridView && ((GridView) pager.getChildAt(i)).getAdapter().getItem(0) == first) {
                return (GridView) pager.getChildAt(i);
            }
        }
        throw new AssertionError("no grid for group " + group);
    }
}

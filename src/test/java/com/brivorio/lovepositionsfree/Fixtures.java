package com.brivorio.lovepositionsfree;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brivorio.lovepositionsfree.model.Gender;
import com.brivorio.lovepositionsfree.model.PositionManager;
import com.brivorio.lovepositionsfree.model.User;
import com.brivorio.lovepositionsfree.model.UserManager;

import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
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
}

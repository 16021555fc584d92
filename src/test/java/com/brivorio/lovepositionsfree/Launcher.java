package com.brivorio.lovepositionsfree;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.time.Duration;

import backend.BackendStandIn;

/**
 * Starts the app as a phone's launcher would, against the server stand-in, and prints and
 * photographs the main screen: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void launch() throws Exception {
        BackendStandIn backend = Fixtures.startBackend();
        Context context = RuntimeEnvironment.getApplication();
        // Taking the activity from the launch intent rather than naming it means the test follows
        // the manifest.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<?> activityClass = Class.forName(launch.getComponent().getClassName());
        ActivityController<?> controller = Robolectric.buildActivity(activityClass.asSubclass(android.app.Activity.class), launch).setup();
        Fixtures.awaitUpdate();
        // Let the pager's scroll to the first group page run its course, then draw the frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View decor = controller.get().getWindow().getDecorView();
        // The decor view must already be laid out, since createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));

        ViewPager pager = (ViewPager) decor.findViewById(R.id.main_activity_position_list_pager);
        StringBuilder screen = new StringBuilder("Pages:");
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // With page 1 current the line reads Pages: Love Store [Man on top] Woman on top and
            // so on.
            screen.append(i == pager.getCurrentItem() ? " [" : " ").append(pager.getAdapter().getPageTitle(i)).append(i == pager.getCurrentItem() ? "]" : "");
        }
        screen.append("\nPositions on the shown page:");
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The pager also keeps neighbouring pages as children; only the one whose left edge
            // equals the scroll offset is on screen.
            if (page instanceof GridView && page.getLeft() == pager.getScrollX()) {
                GridView grid = (GridView) page;
                for (int j = 0; j < grid.getAdapter().getCount(); j++) {
                    screen.append("\n  ").append(grid.getAdapter().getItem(j));
                }
            }
        }
        System.out.println(screen);

        String file = "target/main-screen.png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
        backend.stop();
    }
}

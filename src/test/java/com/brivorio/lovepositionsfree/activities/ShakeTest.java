/*
 * Feeds accelerometer readings to the listeners on the shadowed SensorManager and checks how
 * shakes are handled. On the main screen, a strong reading starts the detail screen for a result
 * at a random index within the whole position list, even from the last group's page. On the detail
 * screen, repeated shakes move its pager to several different pages.
 */
package com.brivorio.lovepositionsfree.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v4.view.ViewPager;

import com.brivorio.lovepositionsfree.Fixtures;
import com.brivorio.lovepositionsfree.R;
import com.brivorio.lovepositionsfree.model.PositionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.HashSet;
import java.util.Set;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class ShakeTest {

    /**
     * Added to the sensor service before the main screen is set up, so the screen can find it.
     */
    private Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    private long time = 0;

    /** One reading, two seconds after the last. */
    private void move(SensorManager sensors, float x, float y, float z) {
        // SensorEvent timestamps are in nanoseconds, so each reading is stamped two seconds after
        // the previous one.
        time += 2000000000L;
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{x, y, z}).setTimestamp(time).build());
    }

    @Test
    public void shakingOpensARandomPositionOrPage() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(accelerometer);
        BackendStandIn backend = Fixtures.startBackend();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Fixtures.awaitUpdate();

        // Resting: gravity alone is no shake.
        move(sensors, 0f, 0f, SensorManager.GRAVITY_EARTH);
        assertNull(shadowOf(main).getNextStartedActivityForResult());

        // Adding 20 on x and 15 on y to gravity counts as a shake and starts the detail screen.
        move(sensors, 20f, 15f, SensorManager.GRAVITY_EARTH);
        Intent detailIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(PositionDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        // A missing extra would read as -1 and fail the check.
        int index = detailIntent.getIntExtra("position_list_id", -1);
        assertTrue(index >= 0);

        // On the last group's page too, the index is one of the whole list.
        ViewPager mainPager = (ViewPager) main.findViewById(R.id.main_activity_position_list_pager);
        mainPager.setCurrentItem(mainPager.getAdapter().getCount() - 1);
        // Ten shakes cover several random draws, and each index must stay below the total count,
        // not just the last page's size.
        for (int i = 0; i < 10; i++) {
            move(sensors, 20f, 15f, SensorManager.GRAVITY_EARTH);
            assertTrue(shadowOf(main).getNextStartedActivityForResult().intent.getIntExtra("position_list_id", -1) < PositionManager.getPositionsCount());
        }

        PositionDetailActivity detail = Robolectric.buildActivity(PositionDetailActivity.class, detailIntent).setup().get();
        ViewPager pager = (ViewPager) detail.findViewById(R.id.position_detail_pager);
        Set<Integer> pages = new HashSet<Integer>();
        for (int i = 0; i < 10; i++) {
            move(sensors, -20f, 15f, SensorManager.GRAVITY_EARTH);
            pages.add(pager.getCurrentItem());
        }
        // More than one distinct page across ten shakes shows the pager really moves. Each page
        // must also be a valid index into the position list.
        assertTrue(pages.size() > 1);
        for (int page : pages) {
            assertTrue(page < PositionManager.getPositionsCount());
        }
        backend.stop();
    }
}

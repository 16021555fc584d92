/*
 * Checks the main screen's position grid after likes are recorded for the current user. With
 * grouping off, the grid must hold exactly the first group's positions. Each cell shows the
 * position's name, a thumbnail and one visible badge per like type that user set.
 */
package com.brivorio.lovepositionsfree.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivorio.lovepositionsfree.Fixtures;
import com.brivorio.lovepositionsfree.R;
import com.brivorio.lovepositionsfree.model.Like;
import com.brivorio.lovepositionsfree.model.LikeManager;
import com.brivorio.lovepositionsfree.model.Position;
import com.brivorio.lovepositionsfree.model.PositionGroupingType;
import com.brivorio.lovepositionsfree.model.PositionManager;
import com.brivorio.lovepositionsfree.model.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class GridTest {

    @Test
    public void cellsShowNameThumbnailAndTheUsersBadges() throws Exception {
        BackendStandIn backend = Fixtures.startBackend();
        // Grouping is switched off before the positions are read, so the list taken from group 0
        // is the one the grid is expected to show.
        PositionManager.setGroupingType(PositionGroupingType.NONE);
        List<Position> shown = PositionManager.getPositionGroups().get(0).getPositions();
        LikeManager.create(UserManager.getCurrentUser(), shown.get(0).getId(), Like.LikeType.POSITION, "love_it");
        LikeManager.create(UserManager.getCurrentUser(), shown.get(0).getId(), Like.LikeType.POSITION, "todo");
        LikeManager.create(UserManager.getCurrentUser(), shown.get(1).getId(), Like.LikeType.POSITION, "tried");

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Fixtures.awaitUpdate();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.main_activity_position_list_pager);
        GridView grid = null;
        // Scans the pager's child views for the grid. If more than one were a GridView, the last
        // would be kept.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) instanceof GridView) {
                grid = (GridView) pager.getChildAt(i);
            }
        }
        assertEquals(shown.size(), grid.getAdapter().getCount());

        // A null convertView makes the adapter build a fresh cell for position 0 rather than reuse
        // one.
        View first = grid.getAdapter().getView(0, null, grid);
        assertEquals(shown.get(0).getName(), ((TextView) first.findViewById(R.id.position_list_row_name)).getText().toString());
        assertNotNull(((ImageView) first.findViewById(R.id.position_list_row_image)).getDrawable());
        assertEquals(View.VISIBLE, first.findViewById(R.id.textViewLoveIt).getVisibility());
        assertEquals(View.INVISIBLE, first.findViewById(R.id.textViewTried).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.textViewTodo).getVisibility());

        View second = grid.getAdapter().getView(1, null, grid);
        assertEquals(View.INVISIBLE, second.findViewById(R.id.textViewLoveIt).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.textViewTried).getVisibility());
        assertEquals(View.INVISIBLE, second.findViewById(R.id.textViewTodo).getVisibility());
        backend.stop();
    }
}

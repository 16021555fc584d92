/*
 * Follows a tap from the main screen's grid to the detail screen. The click starts an activity for
 * result whose intent carries the position's index in the flat list. The detail activity built
 * from that intent opens its pager at that index over the whole list, and jumping to another index
 * shows that position's page.
 */
package com.brivorio.lovepositionsfree.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.brivorio.lovepositionsfree.Fixtures;
import com.brivorio.lovepositionsfree.R;
import com.brivorio.lovepositionsfree.model.PositionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class DetailNavigationTest {

    @Test
    public void tappingACellOpensItsDetailAndThePagerSwipesThroughTheList() throws Exception {
        BackendStandIn backend = Fixtures.startBackend();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Fixtures.awaitUpdate();
        // The free positions change weekly: take the last group that has any.
        int group = PositionManager.getPositionGroups().size() - 1;
        while (PositionManager.getPositionGroups().get(group).getPositions().isEmpty()) {
            group--;
        }
        GridView grid = Fixtures.showGroup(main, group);
        // performItemClick needs a view for the cell; getView builds one without the grid laying
        // it out.
        View cell = grid.getAdapter().getView(0, null, grid);
        grid.performItemClick(cell, 0, 0);

        Intent detailIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        int index = detailIntent.getIntExtra("position_list_id", -1);
        assertEquals(PositionManager.getPositionIndex(group, 0), index);
        PositionDetailActivity detail = Robolectric.buildActivity(PositionDetailActivity.class, detailIntent).setup().get();
        ViewPager pager = (ViewPager) detail.findViewById(R.id.position_detail_pager);
        assertEquals(PositionManager.getPositionList().size(), pager.getAdapter().getCount());
        assertEquals(index, pager.getCurrentItem());
        Fixtures.detailPage(detail, PositionManager.getPosition(group, 0));

        // The modulo keeps the index in range: with 40 pages and index 39 it gives 1.
        int swiped = (index + 2) % pager.getAdapter().getCount();
        // Without animation the pager moves at once, so the page for the new index is among its
        // children when detailPage searches them.
        pager.setCurrentItem(swiped, false);
        Fixtures.detailPage(detail, PositionManager.getNthPosition(swiped));
        backend.stop();
    }
}

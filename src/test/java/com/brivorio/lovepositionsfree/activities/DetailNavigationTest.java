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
        ViewPager mainPager = (ViewPager) main.findViewById(R.id.main_activity_position_list_pager);
        mainPager.setCurrentItem(2, false);
        GridView grid = null;
        for (int i = 0; i < mainPager.getChildCount(); i++) {
            View page = mainPager.getChildAt(i);
            if (page instanceof GridView && ((GridView) page).getAdapter().getItem(0) == PositionManager.getPosition(1, 0)) {
                grid = (GridView) page;
            }
        }
        View cell = grid.getAdapter().getView(0, null, grid);
        grid.performItemClick(cell, 0, 0);

        Intent detailIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        int index = detailIntent.getIntExtra("position_list_id", -1);
        assertEquals(PositionManager.getPositionIndex(1, 0), index);
        PositionDetailActivity detail = Robolectric.buildActivity(PositionDetailActivity.class, detailIntent).setup().get();
        ViewPager pager = (ViewPager) detail.findViewById(R.id.position_detail_pager);
        assertEquals(PositionManager.getPositionList().size(), pager.getAdapter().getCount());
        assertEquals(index, pager.getCurrentItem());
        Fixtures.detailPage(detail, PositionManager.getPosition(1, 0));

        pager.setCurrentItem(index + 2, false);
        Fixtures.detailPage(detail, PositionManager.getNthPosition(index + 2));
        backend.stop();
    }
}

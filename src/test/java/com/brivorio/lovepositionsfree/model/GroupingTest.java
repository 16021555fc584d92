package com.brivorio.lovepositionsfree.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GroupingTest {

    private static List<Integer> ids(PositionGroup group) {
        List<Integer> ids = new ArrayList<Integer>();
        for (Position position : group.getPositions()) {
            ids.add(position.getId());
        }
        return ids;
    }

    @Test
    public void groupsHoldOnlyFreeAndBoughtPositionsForEachGrouping() {
        // By category, with nothing bought: the week's free positions, each in its category.
        List<PositionGroup> groups = PositionManager.getPositionGroups();
        // There is one group per category name, in the order PositionCategory.getNames gives.
        assertEquals(Arrays.asList(PositionCategory.getNames()), names(groups));
        int shown = 0;
        for (int i = 0; i < groups.size(); i++) {
            for (Position position : groups.get(i).getPositions()) {
                assertTrue(PositionManager.freeIds.contains(position.getId()));
                // Group i holds positions of the category whose ordinal is i + 1, one past the
                // group's index.
                assertEquals(i + 1, position.getCategory().ordinal());
                shown++;
            }
        }
        assertEquals(15, shown);

        // A bought pack adds all its positions: the oral pack fills the "Oral" group.
        PositionPackManager.addPackToBought(PositionPack.ORAL_THERAPY);
        // The lists are cleared so the groups are built again with the bought pack.
        PositionManager.clearLists();
        // Index 6 holds category ordinal 7, by the rule above.
        assertEquals(16, PositionManager.getPositionGroups().get(6).getPositions().size());

        // By the user's lists.
        Integer[] free = PositionManager.freeIds.toArray(new Integer[0]);
        User user = UserManager.getCurrentUser();
        LikeManager.create(user, free[0], Like.LikeType.POSITION, PositionPropertyCategory.LOVE_IT.toString());
        LikeManager.create(user, free[1], Like.LikeType.POSITION, PositionPropertyCategory.TRIED.toString());
        LikeManager.create(user, free[2], Like.LikeType.POSITION, PositionPropertyCategory.TODO.toString());
        PositionManager.setGroupingType(PositionGroupingType.LISTS);
        groups = PositionManager.getPositionGroups();
        assertEquals(Arrays.asList("Loved", "Tried", "Not tried", "TODO", "Other"), names(groups));
        assertEquals(Arrays.asList(free[0]), ids(groups.get(0)));
        assertEquals(Arrays.asList(free[1]), ids(groups.get(1)));
        // Not tried holds every shown position except free[1], the one tried. With, say, 2 free
        // oral positions, that is 15 + 16 - 1 - 2 = 28.
        assertEquals(15 + 16 - 1 - overlap(), groups.get(2).getPositions().size());
        assertTrue(!ids(groups.get(2)).contains(free[1]));
        assertEquals(Arrays.asList(free[2]), ids(groups.get(3)));
        // Other leaves out all three liked positions, whichever list each is in.
        assertEquals(15 + 16 - 3 - overlap(), groups.get(4).getPositions().size());

        // No grouping: one group of every shown position.
        PositionManager.setGroupingType(PositionGroupingType.NONE);
        groups = PositionManager.getPositionGroups();
        assertEquals(Arrays.asList("All positions"), names(groups));
        assertEquals(15 + 16 - overlap(), groups.get(0).getPositions().size());
    }

    /** Free positions that are also in the bought oral pack. */
    private static int overlap() {
        int overlap = 0;
        for (Integer id : PositionManager.freeIds) {
            if (PositionManager.getPositionWithId(id).getCategory() == PositionCategory.ORAL) {
                overlap++;
            }
        }
        return overlap;
    }

    private static List<String> names(List<PositionGroup> groups) {
        List<String> names = new ArrayList<String>();
        for (PositionGroup group : groups) {
            names.add(group.getName());
        }
        return names;
    }
}

package com.brivorio.lovepositionsfree.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Class that represents a group of positions.
 * The position group has a name and a list of positions.
 *
 */
public class PositionGroup {

    private String name;
    private List<Position> positions;

    /**
     * Keeps the given list without copying it, so addPosition() also adds to the caller's list.
     */
    public PositionGroup(String groupName, List<Position> searchResult) {
        name = groupName;
        positions = searchResult;
    }

    /**
     * Starts with an empty, growable list.
     */
    public PositionGroup(String groupName) {
        name = groupName;
        positions = new ArrayList<Position>();
    }

    public void addPosition(Position p) {
        positions.add(p);
    }

    public String getName() {
        return name;
    }

    public List<Position> getPositions() {
        return positions;
    }
}

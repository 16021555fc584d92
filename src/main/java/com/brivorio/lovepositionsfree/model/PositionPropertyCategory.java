package com.brivorio.lovepositionsfree.model;

/**
 * What a user can mark on a position. toString() gives the stem of Position's statistics fields
 * and is stored as the like subtype and sent as the stat name.
 */
public enum PositionPropertyCategory {

    LOVE_IT("love_it"),
    TRIED("tried"),
    TRIED_AGAIN("tried_again"),
    TODO("todo"),
    VIEWED("viewed");

    private String stringCode;

    PositionPropertyCategory(String stringCode) {
        this.stringCode = stringCode;
    }

    @Override
    public String toString() {
        return stringCode;
    }
}

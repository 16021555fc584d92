/*
 * Holds the in-memory set of bought packs, filled through addPackToBought, and answers whether
 * everything is owned.
 */
package com.brivorio.lovepositionsfree.model;

import java.util.HashSet;
import java.util.Set;

public class PositionPackManager {

    private static Set<PositionPack> boughtPacks = new HashSet<PositionPack>();

    public static PositionPack[] getAllPacks() {
        return PositionPack.values();
    }

    public static boolean isEverythingBought(){
        // True for the bundle or for all three single packs, since three bought packs equal
        // values().length - 1 = 3.
        return PositionPackManager.getBoughtPacks().contains(PositionPack.ALL_PACKS) || PositionPackManager.getBoughtPacks().size() == PositionPack.values().length - 1;
    }

    public static Set<PositionPack> getBoughtPacks() {
        return boughtPacks;
    }

    public static void addPackToBought(PositionPack pack) {
        PositionPackManager.boughtPacks.add(pack);
    }

    public static PositionPack getPackWithSku(String sku){
        for (PositionPack pack : PositionPack.values()){
            if (pack.getSku().equals(sku)){
                return pack;
            }
        }
        // Null when no pack has this sku.
        return null;
    }

}

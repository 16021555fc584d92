/*
 * Reads Place rows through the LPDatabaseHelper runtime DAO, which is resolved when the class
 * loads. getPlaces loads all places ordered by _id on its first successful call and keeps the list
 * for later calls. getPlacesIdMap builds an id-keyed HashMap from that list once and keeps it too.
 * getPlacesByLikesForPosition queries fresh on every call and returns only visible places for one
 * position.
 */
package com.brivorio.lovepositionsfree.model;

import android.util.Log;

import com.brivorio.lovepositionsfree.db.LPDatabaseHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaceManager {

    /**
     * Class-load initialization, so LPDatabaseHelper.getHelper() must already work when
     * PlaceManager is first touched.
     */
    private static LPDatabaseHelper myDbHelper = LPDatabaseHelper.getHelper();
    private static RuntimeExceptionDao<Place, Integer> placeDao = myDbHelper.getRuntimePlaceDao();


    private static List<Place> places;
    private static Map<Integer, Place> placeIdMap;

    /**
     * Sorted by love_it_male plus love_it_female, highest first: a place with 2 and 6 (8) comes
     * before one with 4 and 1 (5).
     */
    public static List<Place> getPlacesByLikesForPosition(int pos_id) throws SQLException {
        return placeDao.
                query(
                        placeDao
                                .queryBuilder()
                                .orderByRaw("( love_it_male + love_it_female ) DESC")
                                .where()
                                .eq("position_id", pos_id)
                                .and()
                                .eq("visible", true)
                                .prepare()
                );
    }

    public static List<Place> getPlaces() {
        if (places == null) {
            // On SQLException the error is only logged and places stays null, so a later call
            // tries the query again.
            try {
                places = placeDao
                        .query(
                                placeDao
                                        .queryBuilder()
                                        .orderBy("_id", true) // the true stands for 'ascending'
                                        .prepare()
                        );
            } catch (SQLException e) {
                Log.e("getting the places from database", "sql error");
            }
        }
        return places;
    }

    public static Map<Integer, Place> getPlacesIdMap() {
        if (placeIdMap == null) {
            // Sized from the list; ids are boxed Integer keys, and a repeated id keeps the last
            // place.
            placeIdMap = new HashMap<Integer, Place>(getPlaces().size());
            for (Place place : getPlaces()) {
                placeIdMap.put(place.getId(), place);
            }
        }
        return placeIdMap;
    }
}

/*
 * Returns the positions the user may see, read through a static DAO and cached in static lists.
 * Each query keeps positions of bought packs plus a weekly random set of free ids, and sorts by a
 * column built from the order type, its rating subtype and a gender. Groups run one query each
 * with the grouping type's where clause, and the flat list joins them in order. Every setter
 * clears the group caches, so the next read rebuilds them.
 */
package com.brivorio.lovepositionsfree.model;

import android.content.SharedPreferences;
import android.util.Log;

import com.brivorio.lovepositionsfree.db.LPDatabaseHelper;
import com.brivorio.lovepositionsfree.utils.StringUtils;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class PositionManager {
	
	private static final String ORDER_TYPE_CODE = "order_type";
	private static final String ORDER_SUBTYPE_CODE = "order_subtype";
	private static final String ORDER_GENDER_CODE = "order_gender";
	private static final String GROUPING_TYPE_CODE = "grouping_type";

	private static LPDatabaseHelper myDbHelper = LPDatabaseHelper.getHelper();
	private static RuntimeExceptionDao<Position, Integer> positionDao =
			myDbHelper.getRuntimePositionDao();
	
	/**
	 * Unfiltered by-name list, filled once and never reset by clearLists; its size sets the
	 * free-id range.
	 */
	private static List<Position> positions;

	/**
	 * Null until first read and reset together by clearLists; the flat list is built from groups.
	 */
	private static ArrayList<Position> arrangedPositionList;
	private static ArrayList<PositionGroup> groups;

	private static PositionGroupingType groupingType = PositionGroupingType.DEFAULT;
	private static PositionOrderType orderType = PositionOrderType.DEFAULT;
	private static PositionOrderInterface orderSubtype = PositionRatingCategory.DEFAULT;
	private static Gender orderGender = Gender.DEFAULT;

	// Seeded per week so the set of free positions changes weekly
	private static Random generator = new Random(getFreePositionsRandomSeed());
	/**
	 * Static fields initialize in textual order, so generator must stay above this line; the set
	 * is drawn once per class load.
	 */
	static Set<Integer> freeIds = getFreePositionsIds();

	public static List<Position> getAllPositionsByName(){
		if (positions == null) {
			try {
				// On SQLException the cache stays null, null is returned, and the next call
				// retries.
				positions = positionDao.query(positionDao.queryBuilder().orderBy("name", true).prepare());
			} catch (SQLException e) {
				Log.e("getting the positions from database", "sql error");
			}
		}
		return positions;
	}

	public static Position getNthPosition(int n){
		return getPositionList().get(n);
	}

	public static int getPositionsCount(){
		// The always-true "1" still gets the pack and free-id filter, so this counts visible
		// positions, not the whole table.
		return getPositionsWithWhere("1").size();
	}

	public static Position getPositionWithId(int positionId){
		return positionDao.queryForId(positionId);
	}

	private static long getFreePositionsRandomSeed(){
		Calendar calendar = Calendar.getInstance();
		int week = calendar.get(Calendar.WEEK_OF_YEAR);
		int year = calendar.get(Calendar.YEAR);
		// Same week and year give the same seed and so the same free ids all week, given an
		// unchanged position count; e.g. week 10 of year Y gives 10 × Y.
		long seed = week * year;
		return seed;
	}

	private static Set<Integer> getFreePositionsIds(){
		Set<Integer> ids = new HashSet<Integer>();
		int allPositionCount = getAllPositionsByName().size();
		while(ids.size() < 15){
			// Ids fall in 1 to count - 1, e.g. 1 to 99 for 100 positions; repeats are absorbed by
			// the set, so 15 distinct ids need at least 16 positions.
			int newId = generator.nextInt(allPositionCount-1) + 1;
			ids.add(newId);
		}
		return ids;
	}
	
	public static List<Position> getPositionsWithWhere(String where){

		String orderColumn;

		if (orderType == null) {
			orderColumn = "name";
		} else {
			if (orderType.hasSubtypes()){
				orderColumn = orderSubtype.getColumnName();
			} else {
				orderColumn = orderType.getColumnName();
			}

			if ((!orderType.hasSubtypes() && orderType.isGenderDependent()
					|| orderType.hasSubtypes() && orderSubtype.getSupportedGender() != null) && orderGender != null) {
				if (orderGender == Gender.BOTH){
					// BOTH sums both gendered columns, e.g. RATING with VIEW gives "(
					// li_view_<female code> + li_view_<male code> )"; another gender appends its
					// code, e.g. "love_it_<code>".
					orderColumn = "( "+ orderColumn+"_"+Gender.FEMALE.getLongStringCode()+" + "+orderColumn+"_"+Gender.MALE.getLongStringCode()+" )";
				} else {
					orderColumn += "_" + orderGender.getLongStringCode();
				}
			}
		}

		ArrayList<String> boughtPacksIds = new ArrayList<String>();
		// With everything owned, all packs but ALL_PACKS are listed, giving ids 0, 1 and 2.
		if (PositionPackManager.isEverythingBought()) {
			for (PositionPack pack : PositionPack.values()) {
				if (pack != PositionPack.ALL_PACKS)
                    boughtPacksIds.add(Integer.toString(pack.getPackId()));
			}
		} else {
			for (PositionPack pack : PositionPackManager.getBoughtPacks()) {
				boughtPacksIds.add(Integer.toString(pack.getPackId()));
			}
		}

		// For where "1", pack 0 bought and free ids 3 and 7 this yields "1 AND ( pack IN ( 0 ) OR
		// _id IN (3,7) )"; the outer parentheses keep the caller's condition over both
		// alternatives.
		String joinedPacksIds = StringUtils.join(boughtPacksIds.toArray(new String[]{}), ",");
		where += " AND ( pack IN ( "+ joinedPacksIds +" )";
		String[] freeIdsStr = new String[freeIds.size()];
		int i = 0;
		for (Integer id : freeIds) {
			freeIdsStr[i] = id.toString();
			i++;
		}
		where += " OR _id IN (" + StringUtils.join(freeIdsStr, ",") + ") )";

		List<Position> list = null;
		try {
			// Computed orders sort descending with name breaking ties; name order sorts ascending.
			// On SQLException null is returned.
			list = positionDao.query(positionDao.queryBuilder().orderByRaw(orderColumn+(orderColumn.equals("name") ? "" : " DESC, name")).where().raw(where).prepare());
		} catch (SQLException e) {
			Log.e("getting the positions from database", "sql error");
		}

		return list;
	}

	public static List<Position> getPositionList(){
		if (arrangedPositionList == null){
			arrangedPositionList = new ArrayList<Position>();
			for (PositionGroup group : PositionManager.getPositionGroups()) {
				arrangedPositionList.addAll(group.getPositions());
			}
		}
		
		return arrangedPositionList;
	}
	
	public static Position getPosition(int groupIndex, int positionIndex) {
		return PositionManager.getPositionGroups().get(groupIndex).getPositions().get(positionIndex);
	}
	
	public static int getPositionIndex(int groupIndex, int positionIndex) {
		int index = 0;
		// Sums the sizes of earlier groups, e.g. sizes 5 and 3 with groupIndex 2 and positionIndex
		// 1 give 9, matching getPositionList order.
		for (int i = 0; i < groupIndex; i++) {
			index += PositionManager.getPositionGroups().get(i).getPositions().size();
		}		
		
		return index + positionIndex;
	}

	public static List<PositionGroup> getPositionGroups() {
		// Built once per settings combination, with one query per group.
		if (groups != null) return groups;

		groups = new ArrayList<PositionGroup>();

		for (int i = 0; i < groupingType.getGroupCount() ; i++) {
			String groupName = groupingType.getGroupName(i);
			try {
				List<Position> positions = getPositionsWithWhere(groupingType.getWhereConditionForGroup(i));
				groups.add(new PositionGroup(groupName, positions));
			} catch(SQLException e){
				Log.e("positions groups creation", "failure");
			}
		}

		return groups;
	}
	
	public static void clearLists(){
		arrangedPositionList = null;
		groups = null;
	}

	public static void initPositionOrdering(SharedPreferences preferences) {
		// Each missing key falls back to the current value; a stored name that is no constant
		// makes valueOf throw IllegalArgumentException, and the subtype cast assumes a
		// PositionRatingCategory.
		PositionManager.setGroupingType(PositionGroupingType.valueOf(preferences.getString(GROUPING_TYPE_CODE, PositionManager.getGroupingType().name())));
		PositionManager.setOrderType(PositionOrderType.valueOf(preferences.getString(ORDER_TYPE_CODE, PositionManager.getOrderType().name())));
		PositionManager.setOrderSubtype(PositionRatingCategory.valueOf(preferences.getString(ORDER_SUBTYPE_CODE, ((PositionRatingCategory)PositionManager.getOrderSubtype()).name())));
		PositionManager.setOrderGender(Gender.valueOf(preferences.getString(ORDER_GENDER_CODE, PositionManager.getOrderGender().name())));
	}

	public static void savePositionOrdering(SharedPreferences preferences) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(GROUPING_TYPE_CODE, PositionManager.getGroupingType().name());
		editor.putString(ORDER_TYPE_CODE, PositionManager.getOrderType().name());
		if (PositionManager.getOrderSubtype() != null){
			editor.putString(ORDER_SUBTYPE_CODE, ((PositionRatingCategory)PositionManager.getOrderSubtype()).name());
		}
		if (PositionManager.getOrderGender() != null){
			editor.putString(ORDER_GENDER_CODE, PositionManager.getOrderGender().name());
		}
		editor.commit();
	}

	public static PositionGroupingType getGroupingType() {
		// Getters map null to DEFAULT, but getPositionsWithWhere reads the raw fields and treats a
		// null order type as name order.
		return groupingType == null ? PositionGroupingType.DEFAULT : groupingType;
	}

	public static void setGroupingType(PositionGroupingType groupingType) {
		PositionManager.clearLists();
		PositionManager.groupingType = groupingType;
	}

	public static PositionOrderType getOrderType() {
		return orderType == null ? PositionOrderType.DEFAULT : orderType;
	}

	public static void setOrderType(PositionOrderType orderType) {
		PositionManager.clearLists();
		PositionManager.orderType = orderType;
	}

	public static PositionOrderInterface getOrderSubtype() {
		return orderSubtype == null ? PositionRatingCategory.DEFAULT : orderSubtype;
	}

	public static void setOrderSubtype(PositionOrderInterface orderSubtype) {
		PositionManager.clearLists();
		PositionManager.orderSubtype = orderSubtype;
	}

	public static Gender getOrderGender() {
		return orderGender == null ? Gender.DEFAULT : orderGender;
	}

	public static void setOrderGender(Gender orderGender) {
		PositionManager.clearLists();
		PositionManager.orderGender = orderGender;
	}

}

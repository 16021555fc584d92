/*
 * Downloads server-side changes as a JSON array and applies them to local data. perform sends the
 * request. On success it reloads the place and comment id maps, resets four static queues and
 * hands each element to processUpdate, which picks a handler by the element's type key. The place
 * and comment handlers edit or build objects and queue them, and the queues are written in two
 * batches after the loop. The position-stats and version handlers write their rows as they go. The
 * static queues and maps are shared by every handler and only hold this run's data after onSuccess
 * has reset them, so the handlers depend on running inside that callback.
 */
package com.brivorio.lovepositionsfree.communication;

import android.database.SQLException;
import android.util.Log;
import android.util.SparseArray;

import com.brivorio.lovepositionsfree.App;
import com.brivorio.lovepositionsfree.db.LPDatabaseHelper;
import com.brivorio.lovepositionsfree.model.CommentManager;
import com.brivorio.lovepositionsfree.model.Gender;
import com.brivorio.lovepositionsfree.model.Place;
import com.brivorio.lovepositionsfree.model.PlaceManager;
import com.brivorio.lovepositionsfree.model.Position;
import com.brivorio.lovepositionsfree.model.PositionComment;
import com.brivorio.lovepositionsfree.model.PositionManager;
import com.brivorio.lovepositionsfree.model.PositionPropertyCategory;
import com.brivorio.lovepositionsfree.model.PositionRatingCategory;
import com.brivorio.lovepositionsfree.model.Version;
import com.brivorio.lovepositionsfree.model.VersionOf;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateServiceJson implements Callable<Void> {

    /**
     * Queues filled by the handlers during one run and written by the batches in perform after the
     * loop. They are replaced with new lists at the start of each successful response, so nothing
     * carries over between runs.
     */
    private static List<PositionComment> commentsToUpdate;
    private static List<PositionComment> commentsToCreate;
    private static List<Place> placesToUpdate;
    private static List<Place> placesToCreate;

    /**
     * Comment id lookup, reloaded from CommentManager at the start of each run. Comments created
     * during the run are added to it, and because it is public, other code reading it sees those
     * additions.
     */
    public static SparseArray<PositionComment> commentMap;
    /**
     * Place id lookup, reloaded from PlaceManager at the start of each run and extended with
     * places created during it.
     */
    private static Map<Integer, Place> placeMap;

    /**
     * The three DAOs are fetched once, during class initialization, through getHelper.
     * App.getContext() must already return the App instance by then, or initializing the class
     * fails.
     */
    private final static RuntimeExceptionDao<PositionComment,Integer> COMMENT_DAO =
                    getHelper().getRuntimeCommentDao();

    private final static RuntimeExceptionDao<Position,Integer> POSITION_DAO =
                    getHelper().getRuntimePositionDao();

    private final static RuntimeExceptionDao<Place,Integer> PLACE_DAO =
                    getHelper().getRuntimePlaceDao();

    /**
     * Returns null because the result type is Void. It lets a run be submitted as a Callable,
     * while update starts the same run directly from static code.
     */
    @Override
    public Void call() throws Exception {
        perform();
        return null;
    }

    public static void update(){
        perform();
    }

    private static void perform(){
        Log.d("update", "downloading update");
        // Names the get_updates_json service and sends a fixed p parameter. The body of a
        // successful reply is parsed as a JSON array.
        final LPServiceRequest request = new LPServiceRequest("get_updates_json");
        request.addParameter("p", "[2849248203, 1375530364, 391024984, 693496]");
        // Everything that changes data runs inside this handler after the request completes; a
        // failed request only logs and leaves local data as it was.
        request.sendRequestIgnoringUserInfoErrors(new LPResponseHandler() {
            @Override
            public void onSuccess(String response) {
                try {

                    Log.d("update", "starting update parsing");
                    // The id maps are reloaded before each run. An incoming id found in a map is
                    // edited on that loaded object and queued for update; an id not found builds a
                    // new object queued for creation and added to the map.
                    placeMap = PlaceManager.getPlacesIdMap();
                    commentMap = CommentManager.getCommentsIdMap();
                    JSONArray jsonUpdates = new JSONArray(response);
                    int updatesCount = jsonUpdates.length();
                    Log.d("update", "ended update parsing, updates: " + updatesCount );
                    // Each element adds at most one entry to at most one queue, so capacity
                    // updatesCount never has to grow; for example, 40 elements give four lists of
                    // capacity 40.
                    placesToCreate = new ArrayList<Place>(updatesCount);
                    placesToUpdate = new ArrayList<Place>(updatesCount);
                    commentsToCreate = new ArrayList<PositionComment>(updatesCount);
                    commentsToUpdate = new ArrayList<PositionComment>(updatesCount);
                    // A JSONException from reading an element, or its type key, leaves this loop
                    // for the catch below, so neither batch runs and nothing queued in this run is
                    // saved. Exceptions inside a handler are caught there and only skip that
                    // element.
                    for(int i=0; i<jsonUpdates.length(); i++){
                        JSONObject update = jsonUpdates.getJSONObject(i);
                        processUpdate(update);
                    }
                    Log.d("update", "ended updating");
                    // Comments are written before places, each set in one callBatchTasks call, and
                    // within each set updates run before creates.
                    COMMENT_DAO.callBatchTasks(new Callable<Void>() {
                        @Override
                        public Void call() throws SQLException {
                            Log.d("update", "saving comments");
                            for (PositionComment comment : commentsToUpdate) {
                                COMMENT_DAO.update(comment);
                            }
                            for (PositionComment comment : commentsToCreate) {
                                COMMENT_DAO.create(comment);
                            }
                            Log.d("update", "comments saved");
                            return null;
                        }
                    });
                    // The place batch starts only after the comment batch has returned.
                    PLACE_DAO.callBatchTasks(new Callable<Void>() {
                        @Override
                        public Void call() throws SQLException {
                            Log.d("update", "saving places");
                            for (Place place : placesToUpdate) {
                                PLACE_DAO.update(place);
                            }
                            for (Place place : placesToCreate) {
                                PLACE_DAO.create(place);
                            }
                            Log.d("update", "places saved");
                            return null;
                        }
                    });
                } catch (JSONException e) {
                    Log.e("Update Service",e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                Log.d("data update", "update failed");
            }
        });
    }

    private static void processUpdate(JSONObject update) throws JSONException {
        // Types are matched ignoring case. The pv, m, msgbox and upck branches and any
        // unrecognised type change nothing here.
        String updateType = update.getString("type");
        if(updateType.equalsIgnoreCase("pv")){

        }else if(updateType.equalsIgnoreCase("pstat")){
            positionStatsUpdate(update);
        }else if(updateType.equalsIgnoreCase("pd")){
            positionDescUpdate(update);
        } else if(updateType.equalsIgnoreCase("v")){
            versionsUpdate(update);
        } else if(updateType.equalsIgnoreCase("ps")){
            placeScoreUpdate(update);
        } else if(updateType.equalsIgnoreCase("p")){
            placeUpdate(update);
        } else if(updateType.equalsIgnoreCase("c")){
            commentUpdate(update);
        } else if(updateType.equalsIgnoreCase("cs")){
            commentScoreUpdate(update);
        } else if(updateType.equalsIgnoreCase("m")){
        } else if(updateType.equalsIgnoreCase("msgbox")){
        } else if(updateType.equalsIgnoreCase("upck")){
        }
    }

    /**
     * Every field is read before the map lookup, so a missing or mistyped key throws before any
     * Place is touched, and the element is only logged together with its JSON. Both branches set
     * the same six fields.
     */
    private static void placeUpdate(JSONObject update){
        try{
            int placeId = update.getInt("id");
            int newLoveItFemale = update.getInt("lif");
            int newLoveItMale = update.getInt("lim");
            int positionId = update.getInt("p_id");
            int created = update.getInt("c");
            boolean visible = update.getBoolean("v");
            String name = update.getString("n");

            Place place = placeMap.get(placeId);
            if(place == null){
                place = new Place();
                place.setId(placeId);
                place.setLoveItFemale(newLoveItFemale);
                place.setLoveItMale(newLoveItMale);
                place.setPositionId(positionId);
                // c holds seconds. Multiplying by 1000L is done in long arithmetic, so
                // 1,500,000,000 becomes 1,500,000,000,000 ms without the int overflow that
                // multiplying by 1000 would cause.
                place.setCreated(new Date(created * 1000L));
                place.setVisible(visible);
                place.setName(name);
                placesToCreate.add(place);
                // Registering the new place lets a later score entry for the same id in this
                // response edit this object instead of being dropped.
                placeMap.put(placeId, place);
            }else{
                place.setLoveItFemale(newLoveItFemale);
                place.setLoveItMale(newLoveItMale);
                place.setPositionId(positionId);
                place.setCreated(new Date(created * 1000L));
                place.setVisible(visible);
                place.setName(name);
                placesToUpdate.add(place);
            }
        }catch (Exception e){
            Log.e("place update/create", "exception caught");
            Log.d("JSON dump", update.toString());
            e.printStackTrace();
        }
    }

    /**
     * Follows the placeUpdate pattern: all keys are read first, and u_g is turned into a Gender by
     * Gender.withCode before any comment object is touched, so a failure there leaves both queues
     * unchanged.
     */
    private static void commentUpdate(JSONObject update){
        try{
            int commentId = update.getInt("id");
            String authorUserName = update.getString("u_n");
            String userLocation = update.getString("u_l");
            Gender userGender = Gender.withCode(update.getInt("u_g"));
            String comment = update.getString("t");
            int positionId = update.getInt("p_id");
            int created = update.getInt("c");
            int newCommentLoveItFemale = update.getInt("lif");
            int newCommentLoveItMale = update.getInt("lim");
            boolean visible = update.getBoolean("v");

            PositionComment positionComment = commentMap.get(commentId);
            if(positionComment == null){
                positionComment = new PositionComment();
                positionComment.setId(commentId);
                positionComment.setUserName(authorUserName);
                positionComment.setUserLocation(userLocation);
                positionComment.setUserGender(userGender);
                positionComment.setText(comment);
                positionComment.setPositionId(positionId);
                positionComment.setCreated(new Date(created*1000L));
                positionComment.setLoveItFemale(newCommentLoveItFemale);
                positionComment.setLoveItMale(newCommentLoveItMale);
                positionComment.setVisible(visible);
                commentsToCreate.add(positionComment);
                commentMap.put(commentId, positionComment);
            }else{
                positionComment.setUserName(authorUserName);
                positionComment.setUserLocation(userLocation);
                positionComment.setUserGender(userGender);
                positionComment.setText(comment);
                positionComment.setPositionId(positionId);
                positionComment.setCreated(new Date(created*1000L));
                positionComment.setLoveItFemale(newCommentLoveItFemale);
                positionComment.setLoveItMale(newCommentLoveItMale);
                positionComment.setVisible(visible);
                commentsToUpdate.add(positionComment);
            }
        }catch (Exception e){
            Log.e("comment update/create", "exception caught");
            e.printStackTrace();
        }
    }

    /**
     * Casts the application context to App, so a Context of another class makes this throw
     * ClassCastException.
     */
    private static LPDatabaseHelper getHelper() {
        return ((App) App.getContext()).getLPDatabaseHelper();
    }

    /**
     * Sets the description on the position that PositionManager returns for the id. An unknown id,
     * or a missing id or d key, leaves every position unchanged.
     */
    private static void positionDescUpdate(JSONObject update){
        try{
            int positionId = update.getInt("id");
            String newDescription = update.getString("d");
            Position position = PositionManager.getPositionWithId(positionId);
            if(position != null){
                position.setDescription(newDescription);
            }
        }catch (Exception e){
            Log.e("position desc update", "exception caught");
            e.printStackTrace();
        }
    }

    /**
     * Only the two love-it counts change; the other Place fields keep their values. An id missing
     * from placeMap creates nothing, unlike placeUpdate.
     */
    private static void placeScoreUpdate(JSONObject update){
        try {
            int placeId = update.getInt("id");
            int newLoveItFemale = update.getInt("lif");
            int newLoveItMale = update.getInt("lim");
            Place place = placeMap.get(placeId);

            if(place != null){
            place.setLoveItFemale(newLoveItFemale);
            place.setLoveItMale(newLoveItMale);
            }
            // An unknown id, or an object already queued for creation, is not queued for update.
            if(place != null && !placesToCreate.contains(place)){
                placesToUpdate.add(place);
            }
        }catch(Exception e){
            Log.e("place score update", "exception caught");
            e.printStackTrace();
        }
    }

    /**
     * Counterpart of placeScoreUpdate for comments. An id not in commentMap is ignored rather than
     * created, and only the two love-it counts change.
     */
    private static void commentScoreUpdate(JSONObject update){
        try{
            int commentId = update.getInt("id");
            int newCommentLoveItFemale = update.getInt("lif");
            int newCommentLoveItMale = update.getInt("lim");
            PositionComment comment = commentMap.get(commentId);

            if(comment != null){
                comment.setLoveItFemale(newCommentLoveItFemale);
                comment.setLoveItMale(newCommentLoveItMale);
            }
            // An unknown id, or an object already queued for creation, is not queued for update.
            if(comment != null && !commentsToCreate.contains(comment)){
                commentsToUpdate.add(comment);
            }
        }catch (Exception e){
            Log.e("comment score update", "exception caught");
            e.printStackTrace();
        }
    }

    /**
     * version_of is matched ignoring case against three kinds, and any other value returns before
     * anything changes. The new value is written at once through the version DAO rather than
     * queued like places and comments.
     */
    private static void versionsUpdate(JSONObject update){
        try{
            String versionOfWhat = update.getString("version_of");
            int newValue = update.getInt("value");
            Version v;
            if(versionOfWhat.equalsIgnoreCase("desc")){
                v = Version.getVersion(VersionOf.DESCRIPTIONS);
            }else if(versionOfWhat.equalsIgnoreCase("places")){
                v = Version.getVersion(VersionOf.PLACES);
            }else if(versionOfWhat.equalsIgnoreCase("comments")){
                v = Version.getVersion(VersionOf.COMMENTS);
            }else{
                return;
            }
            v.setValue(newValue);
            LPDatabaseHelper.getHelper().getRuntimeVersionDao().update(v);
        }catch (Exception e){
            Log.e("versions update", "exception caught");
            e.printStackTrace();
        }
    }

    /**
     * All counts are read before the position lookup, so one missing key throws and the position
     * keeps every old count. A found position gets each count through setLikes and is saved at
     * once through POSITION_DAO; an unknown id is skipped.
     */
    private static void positionStatsUpdate(JSONObject update){

        try {
                int id = update.getInt("id");
                int love_it_female = update.getInt("lif");
                int love_it_male = update.getInt("lim");
                int tried_female = update.getInt("tf");
                int tried_male = update.getInt("tm");
                int tried_again_female = update.getInt("taf");
                int tried_again_male = update.getInt("tam");
                int todo_female = update.getInt("tdf");
                int todo_male = update.getInt("tdm");
                int li_view_female = update.getInt("livf");
                int li_view_male = update.getInt("livm");
                int li_orgasm_female = update.getInt("liof");
                int li_orgasm_male = update.getInt("liom");
                int li_intimacy_female = update.getInt("liif");
                int li_intimacy_male = update.getInt("liim");
                int li_easiness_female = update.getInt("lief");
                int li_easiness_male = update.getInt("liem");
                int li_anal_female = update.getInt("liaf");
                int li_anal_male = update.getInt("liam");
                int li_gspot_female = update.getInt("ligf");
                //no male gspot entry
                int li_clitoral_female = update.getInt("licf");
                //no male clitoral entry

                Position position = PositionManager.getPositionWithId(id);
                if(position != null){
                    // The first four pairs go to PositionPropertyCategory and the rest to
                    // PositionRatingCategory. Keys ending in f feed FEMALE and keys ending in m
                    // feed MALE.
                    position.setLikes(PositionPropertyCategory.LOVE_IT, Gender.FEMALE, love_it_female);
                    position.setLikes(PositionPropertyCategory.LOVE_IT, Gender.MALE, love_it_male);

                    position.setLikes(PositionPropertyCategory.TRIED, Gender.FEMALE, tried_female);
                    position.setLikes(PositionPropertyCategory.TRIED, Gender.MALE, tried_male);

                    position.setLikes(PositionPropertyCategory.TRIED_AGAIN, Gender.FEMALE, tried_again_female);
                    position.setLikes(PositionPropertyCategory.TRIED_AGAIN, Gender.MALE, tried_again_male);

                    position.setLikes(PositionPropertyCategory.TODO, Gender.FEMALE, todo_female);
                    position.setLikes(PositionPropertyCategory.TODO, Gender.MALE, todo_male);

                    position.setLikes(PositionRatingCategory.VIEW, Gender.FEMALE, li_view_female);
                    position.setLikes(PositionRatingCategory.VIEW, Gender.MALE, li_view_male);

                    position.setLikes(PositionRatingCategory.ORGASM, Gender.FEMALE, li_orgasm_female);
                    position.setLikes(PositionRatingCategory.ORGASM, Gender.MALE, li_orgasm_male);

                    position.setLikes(PositionRatingCategory.INTIMACY, Gender.FEMALE, li_intimacy_female);
                    position.setLikes(PositionRatingCategory.INTIMACY, Gender.MALE, li_intimacy_male);

                    position.setLikes(PositionRatingCategory.EASINESS, Gender.FEMALE, li_easiness_female);
                    position.setLikes(PositionRatingCategory.EASINESS, Gender.MALE, li_easiness_male);

                    position.setLikes(PositionRatingCategory.ANAL, Gender.FEMALE, li_anal_female);
                    position.setLikes(PositionRatingCategory.ANAL, Gender.MALE, li_anal_male);

                    position.setLikes(PositionRatingCategory.GSPOT, Gender.FEMALE, li_gspot_female);

                    position.setLikes(PositionRatingCategory.CLITORAL, Gender.FEMALE, li_clitoral_female);

                    POSITION_DAO.update(position);
                }
            } catch (Exception e) {
            Log.e("position stats update", "exception");
            e.printStackTrace();
        }
    }

}

/*
 * Shows one position, loaded by id, inside the position_detail layout. It has four sections:
 * comments and places with a heart vote per item, three toggles for love-it, tried and to-do with
 * their totals, and rating rows whose counts follow the gender picked in an embedded GenderSwitch.
 * Votes change local counts and Like records, are saved through ORMLite DAOs and are sent through
 * VoteServices, whose callbacks finish or undo some of these changes. When the user's gender is
 * unavailable, the vote is undone and the hosting PositionDetailActivity shows its user dialog;
 * the suggestion buttons report to a PositionDetailListener.
 */
package com.brivorio.lovepositionsfree.components;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.brivorio.lovepositionsfree.App;
import com.brivorio.lovepositionsfree.R;
import com.brivorio.lovepositionsfree.activities.PositionDetailActivity;
import com.brivorio.lovepositionsfree.communication.ServiceResponseHandler;
import com.brivorio.lovepositionsfree.communication.VoteServices;
import com.brivorio.lovepositionsfree.db.LPDatabaseHelper;
import com.brivorio.lovepositionsfree.model.CommentManager;
import com.brivorio.lovepositionsfree.model.Gender;
import com.brivorio.lovepositionsfree.model.Like;
import com.brivorio.lovepositionsfree.model.LikeManager;
import com.brivorio.lovepositionsfree.model.Place;
import com.brivorio.lovepositionsfree.model.PlaceManager;
import com.brivorio.lovepositionsfree.model.Position;
import com.brivorio.lovepositionsfree.model.PositionComment;
import com.brivorio.lovepositionsfree.model.PositionManager;
import com.brivorio.lovepositionsfree.model.PositionPropertyCategory;
import com.brivorio.lovepositionsfree.model.PositionRatingCategory;
import com.brivorio.lovepositionsfree.model.User;
import com.brivorio.lovepositionsfree.model.UserManager;
import com.brivorio.lovepositionsfree.utils.BackgroundRepeatBug;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.sql.SQLException;
import java.util.List;

public class PositionDetail extends FrameLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Created once when the class loads, so the App context and its database helper must exist by
     * then; rating votes are saved through it without checked exceptions.
     */
    private static final RuntimeExceptionDao<Position, Integer> POSITION_DAO = getHelper().getRuntimePositionDao();
    private Button buttonAddComment;
    private Button buttonAddPlace;
    private TextView textName;
    private TextView textDescription;
    private ImageView image;
    /**
     * Both typefaces are loaded from the app assets for every new instance, before the constructor
     * body runs.
     */
    Typeface robotoItalic = Typeface.createFromAsset(App.getContext().getAssets(), "Roboto-Italic.ttf");
    Typeface robotoThin = Typeface.createFromAsset(App.getContext().getAssets(), "Roboto-Thin.ttf");
    private ToggleButton toggleLoveIt;
    private ToggleButton toggleTried;
    private ToggleButton toggleTodo;
    private LinearLayout layoutComments;
    private LinearLayout layoutPlaces;
    private LinearLayout layoutRating;
    LayoutInflater layoutInflater;
    private TextView textLoveIt;
    private TextView textTried;
    private TextView textTodo;
    private ScrollView mainContainer;
    private GenderSwitch genderSwitchRating;
    Context context;
    /**
     * Must be a PositionDetailActivity, because showUserDialog casts it to that type.
     */
    Activity parentActivity;
    private Position position;

    PositionDetailListener listener;
    public void setListener(PositionDetailListener listener)
    {
        this.listener = listener;
    }

    /**
     * The Activity serves both as the context and as the parent used by showUserDialog; all views
     * are built and filled before the constructor returns.
     */
    public PositionDetail(Activity context, int positionId) {
        super(context);
        this.context = context;
        this.parentActivity = context;
        init(positionId);
    }



    private static LPDatabaseHelper getHelper() {
        return ((App)App.getContext()).getLPDatabaseHelper();
    }

    protected void init(int positionId) {

        layoutInflater =
                (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and attached later by addView, so the layout root's own layout
        // parameters are not applied.
        mainContainer = (ScrollView) layoutInflater
                .inflate(R.layout.position_detail, null);

        LinearLayout container = (LinearLayout)mainContainer.findViewById(R.id.container);
        BackgroundRepeatBug.fixBackgroundRepeat(container);

        textName = (TextView) mainContainer.findViewById(R.id.textName);
        textDescription = (TextView) mainContainer.findViewById(R.id.textDescription);
        image = (ImageView) mainContainer.findViewById(R.id.imagePosition);
        layoutComments = (LinearLayout) mainContainer.findViewById(R.id.layoutComments);
        layoutPlaces = (LinearLayout) mainContainer.findViewById(R.id.layoutPlaces);
        layoutRating = (LinearLayout)mainContainer.findViewById(R.id.layoutRating);

        genderSwitchRating = (GenderSwitch)mainContainer.findViewById(R.id.position_detail_rating_gender_switch);

        buttonAddComment = (Button) mainContainer.findViewById(R.id.position_detail_buttonAddComment);
        buttonAddPlace = (Button) mainContainer.findViewById(R.id.position_detail_buttonAddPlace);

        textLoveIt = (TextView) mainContainer.findViewById(R.id.textLoveIt);
        textTried = (TextView) mainContainer.findViewById(R.id.textTried);
        textTodo = (TextView) mainContainer.findViewById(R.id.textTodo);
        toggleLoveIt = (ToggleButton) mainContainer.findViewById(R.id.toggleLoveIt);
        toggleTried = (ToggleButton) mainContainer.findViewById(R.id.toggleTried);
        toggleTodo = (ToggleButton) mainContainer.findViewById(R.id.toggleTodo);

        textName.setTypeface(robotoThin);

        TextView titleRating = (TextView) mainContainer.findViewById(R.id.textTitleRating);
        TextView titlePlaces = (TextView) mainContainer.findViewById(R.id.textTitlePlaces);
        TextView titleComments = (TextView) mainContainer.findViewById(R.id.textTitleComments);
        // Only the rating title is checked for null; the places and comments titles must exist in
        // the layout.
        if (titleRating != null)
            titleRating.setTypeface(robotoThin);
        titlePlaces.setTypeface(robotoThin);
        titleComments.setTypeface(robotoThin);

        // Switching gender only reloads the rating counts from the position in memory; the toggle
        // totals always use Gender.BOTH.
        genderSwitchRating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshRating();
            }
        });

        buttonAddComment.setOnClickListener(this);
        buttonAddPlace.setOnClickListener(this);

        addView(mainContainer);

        // The position is loaded only after all views are found and the gender switch is wired,
        // because building the rating rows reads the switch's gender.
        position = PositionManager.getPositionWithId(positionId);
        setPosition(position);
    }

    private void setPosition(Position position)
    {
        textName.setText(position.getName());
        textDescription.setText(position.getDescription());
        image.setImageDrawable(position.getImage());

        // If the comments fail to load, an error line is added in their place, and the toggles,
        // places and ratings are still built.
        try {
            initComments();
        } catch (SQLException e) {
            TextView noCommentsText = new TextView(context);
            noCommentsText.setText(R.string.comments_loading_error);
            layoutComments.addView(noCommentsText);
        }

        initProperties();
        initPlaces();
        initRating();
    }

    private void refreshPropertiesCounts()
    {
        // Each text is the Gender.BOTH count, a space and the symbol string, so 12 likes give "12
        // " followed by the love-it symbol.
        textLoveIt.setText("" + position.getLikes(PositionPropertyCategory.LOVE_IT, Gender.BOTH) + " " + context.getString(R.string.love_it_symbol));
        textTried.setText("" + position.getLikes(PositionPropertyCategory.TRIED, Gender.BOTH) + " " + context.getString(R.string.tried_symbol));
        textTodo.setText("" + position.getLikes(PositionPropertyCategory.TODO, Gender.BOTH) + " " + context.getString(R.string.todo_symbol));
    }
    private void initProperties()
    {
        // Checked states are set before the listeners are registered, so restoring them does not
        // run onCheckedChanged and cast a vote again.
        refreshPropertiesCounts();
        toggleLoveIt.setChecked(position.isLiked());
        toggleTried.setChecked(position.isTried());
        toggleTodo.setChecked(position.isTodo());
        toggleLoveIt.setOnCheckedChangeListener(this);
        toggleTried.setOnCheckedChangeListener(this);
        toggleTodo.setOnCheckedChangeListener(this);
    }

    private void initRating()
    {
        // Adds one row per rating category in enum order; refreshRating later finds the rows by
        // that same index.
        for (final PositionRatingCategory ratingCategory : PositionRatingCategory.values())
        {
                View singleRatingView = layoutInflater.inflate(R.layout.position_rating, null);
                TextView text = (TextView)singleRatingView.findViewById(R.id.position_rating_text);
                final LoveItView loveItView = (LoveItView)singleRatingView.findViewById(R.id.position_rating_loveitview);
                text.setText(ratingCategory.getName() + ":");

                // The counts shown are for the gender picked in the switch, which starts as BOTH.
                final int votes = position.getLikes(ratingCategory, genderSwitchRating.getGender());
                loveItView.setVotes(votes);
                // A stored Like for this position and category code marks the heart as already
                // given, which blocks further clicks on it.
                if (LikeManager.exists(UserManager.getCurrentUser(), position.getId(), Like.LikeType.POSITION, ratingCategory.getStringCode()))
                    loveItView.select();

                try {
                    // The heart shows only when isDefinedFor accepts the user's gender; without
                    // user data it stays visible, so a click can ask for that data.
                    loveItView.setEnabled(ratingCategory.isDefinedFor(UserManager.getCurrentUser().getGender()));
                }
                catch (User.UserDataNotAvailableException e) {
                    loveItView.setEnabled(true);
                }

                // Runs after LoveItView has already selected the heart and added one to its
                // displayed count.
                loveItView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Gender userGender = UserManager.getCurrentUser().getGender();
                            // The stored counts may have changed since the page was built.
                            position = PositionManager.getPositionWithId(position.getId());
                            // The vote is added to the count for the user's own gender and saved
                            // before the server answers.
                            position.setLikes(ratingCategory, userGender, position.getLikes(ratingCategory, userGender) + 1);
                            POSITION_DAO.update(position);
                            // The server vote uses the category code with an li_ prefix, unlike
                            // the toggle votes, which send the bare category name.
                            VoteServices.votePositionStat(position.getId(), "li_"+ratingCategory.getStringCode(), UserManager.getCurrentUser().getGender(),
                                    new ServiceResponseHandler() {
                                        @Override
                                        public void onSuccess(String response) {
                                            // The Like record is written only after the server
                                            // accepts, so a failed vote leaves no record and the
                                            // heart can be clicked again.
                                            LikeManager.create(UserManager.getCurrentUser(), position.getId(), Like.LikeType.POSITION, ratingCategory.getStringCode());
                                        }

                                        @Override
                                        public void onFailure(String response) {
                                            Log.w("position vote", "unsuccessfull: "+response);
                                            // Rolls back by taking one from the gender count on
                                            // the position reloaded by the click, saving it, and
                                            // undoing the view's selection and its +1.
                                            position.setLikes(ratingCategory, userGender, position.getLikes(ratingCategory, userGender) - 1);
                                            POSITION_DAO.update(position);
                                            loveItView.revokeVote();
                                        }
                                    });
                        } catch (User.UserDataNotAvailableException e) {
                            // The gender lookup is the first call in the try, so nothing was saved
                            // yet and only the view's selection and +1 are undone.
                            showUserDialog();
                            loveItView.revokeVote();
                        }
                    }
                });

                layoutRating.addView(singleRatingView);
        }
    }

    private void refreshRating()
    {
        // Relies on layoutRating's children being exactly the rows initRating added, in
        // PositionRatingCategory order, so child i holds category i.
        int childIndex = 0;
        for (final PositionRatingCategory ratingCategory : PositionRatingCategory.values())
        {
            final LoveItView loveItView = (LoveItView)(layoutRating.getChildAt(childIndex).findViewById(R.id.position_rating_loveitview));

            // Reads the position in memory, which includes rating votes reloaded and counted by
            // earlier clicks.
            final int votes = position.getLikes(ratingCategory, genderSwitchRating.getGender());
            loveItView.setVotes(votes);
            childIndex++;
        }
    }

    private void initComments() throws SQLException {
        final RuntimeExceptionDao<PositionComment, Integer> commentDao = getHelper().getRuntimeCommentDao();
        // One row is inflated for each comment, in the order CommentManager returns them for this
        // position.
        final List<PositionComment> comments = CommentManager.getCommentsByLikesForPosition(position.getId());

        for (final PositionComment comment : comments) {
            View commentView = layoutInflater.inflate(R.layout.position_comment, null);
            TextView header = (TextView) commentView.findViewById(R.id.position_comment_header);
            TextView text = (TextView) commentView.findViewById(R.id.position_comment_text);
            final LoveItView loveItView = (LoveItView) commentView.findViewById(R.id.position_comment_loveitview);
            text.setTypeface(robotoItalic);

            // The header is the name and gender joined by bullets, with the location appended only
            // when it is non-null and non-empty.
            String headerText = comment.getUserName() + " • " + comment.getUserGender();
            if (comment.getUserLocation() != null && comment.getUserLocation().length() != 0)
                headerText += " • " + comment.getUserLocation();

            header.setText(headerText);
            text.setText(comment.getText());
            loveItView.setVotes(comment.getLoveIt());

            // Comment likes use a null code, because each comment has a single vote with no
            // category.
            if (LikeManager.exists(UserManager.getCurrentUser(), comment.getId(), Like.LikeType.COMMENT, null))
                loveItView.select();

            loveItView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // voteComment is the only call in this try, so it is what throws
                        // UserDataNotAvailableException when user data is missing.
                        VoteServices.voteComment(comment.getId(), new ServiceResponseHandler() {
                            @Override
                            public void onSuccess(String response) {
                                LikeManager.create(UserManager.getCurrentUser(), comment.getId(), Like.LikeType.COMMENT, null);
                                try {
                                    // On success the male or female counter goes up by one and is
                                    // saved; any other gender value leaves both counters
                                    // unchanged.
                                    if (UserManager.getCurrentUser().getGender() == Gender.FEMALE) {
                                        comment.setLoveItFemale(comment.getLoveItFemale() + 1);
                                    } else if (UserManager.getCurrentUser().getGender() == Gender.MALE) {
                                        comment.setLoveItMale(comment.getLoveItMale() + 1);
                                    }
                                    commentDao.update(comment);
                                }
                                catch (User.UserDataNotAvailableException e) {
                                    // Reaching here means user data was present for voteComment
                                    // but is missing now; the Like is already created and only the
                                    // counter update is skipped.
                                    Log.e("assertion failed", "this should not happen");
                                }
                            }

                            @Override
                            public void onFailure(String response) {
                                Log.w("comment vote", "unsuccessfull: " + response);
                                // A failed vote only undoes the view, because no local record or
                                // counter has been changed yet.
                                loveItView.revokeVote();
                            }
                        });
                    }
                    catch (User.UserDataNotAvailableException e)
                    {
                        showUserDialog();
                        loveItView.revokeVote();
                    }
                }
            });

            layoutComments.addView(commentView);
        }


        // An empty list gets a placeholder line instead of rows.
        if (comments.isEmpty())
        {
            TextView noCommentsText = new TextView(context);
            noCommentsText.setText(R.string.comments_no_comments);
            layoutComments.addView(noCommentsText);
        }
    }

    /**
     * Built like initComments, but the SQLException is handled here and shows an error line in the
     * places section.
     */
    private void initPlaces() {
        try {
            final RuntimeExceptionDao<Place, Integer> placeDao = getHelper().getRuntimePlaceDao();
            final List<Place> places = PlaceManager.getPlacesByLikesForPosition(position.getId());
            for (final Place place : places) {
                View placeView = layoutInflater.inflate(R.layout.place, null);
                TextView text = (TextView) placeView.findViewById(R.id.place_text);
                final LoveItView loveItView = (LoveItView) placeView.findViewById(R.id.place_loveitview);
                text.setText(place.getName());
                loveItView.setVotes(place.getLoveIt());
                text.setTypeface(robotoItalic);

                if (LikeManager.exists(UserManager.getCurrentUser(), place.getId(), Like.LikeType.PLACE, null))
                    loveItView.select();

                loveItView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                        // This is the place version of the comment vote: the Like and the gender
                        // counter are written only after the server accepts.
                        VoteServices.votePlace(place.getId(), new ServiceResponseHandler() {
                            @Override
                            public void onSuccess(String response) {
                                LikeManager.create(UserManager.getCurrentUser(), place.getId(), Like.LikeType.PLACE, null);
                                try {
                                    if (UserManager.getCurrentUser().getGender() == Gender.FEMALE) {
                                        place.setLoveItFemale(place.getLoveItFemale() + 1);
                                    } else if (UserManager.getCurrentUser().getGender() == Gender.MALE) {
                                        place.setLoveItMale(place.getLoveItMale() + 1);
                                    }
                                    placeDao.update(place);
                                }
                                catch (User.UserDataNotAvailableException e) {
                                    Log.e("assertion failed", "this should not happen");
                                }
                            }

                            @Override
                            public void onFailure(String response) {
                                Log.w("place vote", "unsuccessfull: " + response);
                                loveItView.revokeVote();
                            }
                        });
                        }
                        catch (User.UserDataNotAvailableException e)
                        {
                            showUserDialog();
                            loveItView.revokeVote();
                        }
                    }
                });

                layoutPlaces.addView(placeView);
            }

            if (places.isEmpty())
            {
                TextView noPlacesText = new TextView(context);
                noPlacesText.setText(R.string.places_no_places);
                layoutPlaces.addView(noPlacesText);
            }
        } catch (SQLException e)
        {
            TextView errorText = new TextView(context);
            errorText.setText(R.string.places_loading_error);
            layoutPlaces.addView(errorText);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two suggestion buttons use this listener; when no PositionDetailListener is
        // set, their clicks are ignored.
        if (v == buttonAddComment)
        {
            if (listener != null)
                listener.onCommentSuggestion();
        }
        else if (v == buttonAddPlace)
        {
            if (listener != null)
                listener.onPlaceSuggestion();
        }
    }

    public interface PositionDetailListener {
        void onCommentSuggestion();
        void onPlaceSuggestion();
    }

    /**
     * Handles the three toggles; any other button returns without changes.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PositionPropertyCategory category;
        if (buttonView == toggleLoveIt)
        {
            category = PositionPropertyCategory.LOVE_IT;
        }
        else if (buttonView == toggleTried)
        {
            category = PositionPropertyCategory.TRIED;
        }
        else if (buttonView == toggleTodo)
        {
            category = PositionPropertyCategory.TODO;
        }
        else
        {
            return;
        }
        try {
            // Reloading first puts the ±1 onto the stored counts, including rating votes already
            // saved through POSITION_DAO, rather than onto the copy loaded at init.
            position = PositionManager.getPositionWithId(position.getId());
            // Checking adds one to the count for the user's gender and unchecking removes one, so
            // a count of 3 becomes 4 or 2.
            int newScore = position.getLikes(category, UserManager.getCurrentUser().getGender()) + (isChecked ? 1 : -1);
            position.setLikes(category, UserManager.getCurrentUser().getGender(), newScore);
            refreshPropertiesCounts();

            // The Like record follows the toggle and is keyed by the category name.
            if (isChecked)
            {
                LikeManager.create(UserManager.getCurrentUser(),position.getId(), Like.LikeType.POSITION, category.toString());
            }
            else
            {
                LikeManager.remove(UserManager.getCurrentUser(), position.getId(), Like.LikeType.POSITION, category.toString());
            }

            // Sent after the local change; a failure is only logged, so the count and the Like
            // record stay as changed.
            VoteServices.votePositionStat(position.getId(), category.toString(), UserManager.getCurrentUser().getGender(), new ServiceResponseHandler() {
                @Override
                public void onSuccess(String response) {
                }

                @Override
                public void onFailure(String response) {
                    Log.w("position stat vote", "unsuccessfull: " + response);
                }
            });

            // Saves through the DAO with checked exceptions; a save error is logged and the toggle
            // keeps its new state.
            try {
                ((App)App.getContext()).getLPDatabaseHelper().getPositionDao().update(position);
            } catch (SQLException e)
            {
                Log.e("position likes edit", "error: "+ e.getMessage());
            }
        } catch (User.UserDataNotAvailableException e) {
            showUserDialog();
            // Reverts the toggle to match the unchanged state, because the exception is raised
            // before any count or Like record is changed.
            buttonView.setChecked(!isChecked);
        }
    }

    /**
     * Requires parentActivity to be a PositionDetailActivity; any other Activity makes the cast
     * throw ClassCastException.
     */
    void showUserDialog()
    {
        ((PositionDetailActivity)parentActivity).showUserDialog();
    }
}

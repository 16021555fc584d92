/*
 * Shows every entry of the flat position list as a swipeable detail page, opening on the index
 * passed in the "position_list_id" extra and jumping to a random page on a shake. Each page
 * reports comment and place suggestion requests back to the activity. If a valid user exists, a
 * text input screen opens; otherwise the user editor opens. The entered text comes back through
 * onActivityResult, which sends it to the suggestion service for the page shown when the result
 * arrives. The accelerometer listener is registered in onCreate and onStart and unregistered in
 * onStop.
 */
package com.brivorio.lovepositionsfree.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.brivorio.lovepositionsfree.App;
import com.brivorio.lovepositionsfree.R;
import com.brivorio.lovepositionsfree.communication.ServiceResponseHandler;
import com.brivorio.lovepositionsfree.communication.SuggestServices;
import com.brivorio.lovepositionsfree.components.PositionDetail;
import com.brivorio.lovepositionsfree.model.PositionManager;
import com.brivorio.lovepositionsfree.model.User;
import com.brivorio.lovepositionsfree.model.UserManager;
import com.brivorio.lovepositionsfree.utils.BackgroundRepeatBug;
import com.brivorio.lovepositionsfree.utils.ShakeEventListener;

public class PositionDetailActivity extends Activity implements PositionDetail.PositionDetailListener {

	private ViewPager positionPager;
	private ShakeEventListener sensorListener;
	private SensorManager sensorManager;

	/**
	 * Differs from the two suggestion codes, so an OK result from the user editor reaches the
	 * final else branch of onActivityResult, which only logs a warning and sends no suggestion.
	 */
	private final int USER_EDIT_INTENT_CODE = 2;

    private final int COMMENT_SUGGESTION = 0;
    private final int PLACE_SUGGESTION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.position_detail_activity);
		Bundle extras = getIntent().getExtras();
		// The value is an index into PositionManager's flat position list, which is the same
		// indexing the pager adapter uses; a missing key reads as 0, the first page.
		int positionListId = extras.getInt("position_list_id");


		// Initialize the Adapter
		PositionPagerAdapter positionsAdapter = new PositionPagerAdapter(this);

		// and the ViewPager
		positionPager = (ViewPager)findViewById(R.id.position_detail_pager);
		positionPager.setAdapter(positionsAdapter);

		positionPager.setCurrentItem(positionListId);

		BackgroundRepeatBug.fixBackgroundRepeat(positionPager);


		// start shake listener
		sensorListener = new ShakeEventListener();
		sensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
		sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER ), SensorManager.SENSOR_DELAY_UI  );
		sensorListener.setOnShakeListener(new ShakeEventListener.OnShakeListener() {

			public void onShake() {
				// Math.random() is in [0, 1), and the cast truncates, so the page is in [0,
				// count); for example, with 40 positions, 0.999 gives 39.96, so page 39. An empty
				// list gives page 0.
				positionPager.setCurrentItem((int)(Math.random() * PositionManager.getPositionsCount()));
			}
		});
	}

    @Override
    public void onCommentSuggestion() {
        // Suggestions need a valid user; without one, the user editor opens and the comment input
        // is not shown.
        if (UserManager.hasValidUser()) {
            Intent textInputIntent = new Intent(this, TextInputActivity.class);

            textInputIntent.putExtra(TextInputActivity.TITLE, "New comment");
            textInputIntent.putExtra(TextInputActivity.DESCRIPTION, "Please enter your comment");

            // The request code comes back in onActivityResult, where it selects suggestComment
            // over suggestPlace.
            startActivityForResult(textInputIntent, COMMENT_SUGGESTION);
        }
        else
        {
            showUserDialog();
        }
    }

    @Override
    public void onPlaceSuggestion() {
        if (UserManager.hasValidUser()) {
            Intent textInputIntent = new Intent(this, TextInputActivity.class);

            textInputIntent.putExtra(TextInputActivity.TITLE, "Place suggestion");
            textInputIntent.putExtra(TextInputActivity.DESCRIPTION, "Please enter the place");

            startActivityForResult(textInputIntent, PLACE_SUGGESTION);
        }
        else
        {
            showUserDialog();
        }
    }

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);



		// Only an OK result sends anything, so a cancelled input is dropped; the text is read from
		// the TextInputActivity.RESULT extra.
		if (resultCode == TextInputActivity.RESULT_OK) {

            String text = data.getStringExtra(TextInputActivity.RESULT);

            ServiceResponseHandler suggestionResponseHandler = new ServiceResponseHandler() {

                public void onSuccess(String msg){
                    Toast.makeText(App.getContext(), "Thank you very much for your contribution!", Toast.LENGTH_LONG).show();
                }
                public void onFailure(String msg){
                    Log.e("Suggestion", msg);
                    Toast.makeText(App.getContext(), msg, Toast.LENGTH_LONG).show();
                }
            };
            // The position is looked up from the pager's current item when the result arrives, not
            // when the input was opened. Comment suggestions also pass the current user, while
            // place suggestions pass only the position id and text.
            try {
                if (requestCode == COMMENT_SUGGESTION){
                    SuggestServices.suggestComment(PositionManager.getNthPosition(positionPager.getCurrentItem()).getId(),
                            text, UserManager.getCurrentUser(), suggestionResponseHandler);

                } else if (requestCode == PLACE_SUGGESTION)
                {
                    SuggestServices.suggestPlace(PositionManager.getNthPosition(positionPager.getCurrentItem()).getId(),
                            text, suggestionResponseHandler);
                }
                else
                    Log.w("Suggestion", "unknown request code: " + requestCode + " text: " + text);

            } catch (User.UserDataNotAvailableException e){

            }




		}
	}

	/**
	 * The editor's result returns with USER_EDIT_INTENT_CODE, so it never triggers a suggestion.
	 */
	public void showUserDialog() {

		Intent userIntent = new Intent(this, EditUserActivity.class);
		startActivityForResult(userIntent, USER_EDIT_INTENT_CODE);
	}

	@Override
	protected void onStart() {
		super.onStart();
		sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER ), SensorManager.SENSOR_DELAY_UI  );

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Pairs with the registration in onStart, so no shake events arrive while the activity is
		// stopped.
		sensorManager.unregisterListener(sensorListener);
	}

	/**
	 * One PositionDetail page per entry of the flat position list, each reporting to the activity.
	 */
	public class PositionPagerAdapter extends PagerAdapter {

		private final Context context;

		public PositionPagerAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return PositionManager.getPositionList().size();
		}

		@Override
		public Object instantiateItem(View collection, int position) {
			// The page is built from the id of the position at this index and added to the pager,
			// and that same view is returned as the page key.
			PositionDetail detail = new PositionDetail((Activity) context, PositionManager.getNthPosition(position).getId());
			detail.setListener(PositionDetailActivity.this);
			((ViewPager) collection).addView(detail, 0);
			return detail;
		}

		@Override
		public void destroyItem(View collection, int position, Object view) {
			((ViewPager) collection).removeView((View) view);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// An identity check is enough because instantiateItem returns the very view it added
			// to the pager.
			return view == object;
		}
	}

}

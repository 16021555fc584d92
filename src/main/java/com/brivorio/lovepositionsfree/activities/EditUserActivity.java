/*
 * Lets the user view and edit the current user's name, gender, country and birth year. onCreate
 * fills the country spinner from a resource array and the birth spinner with generated years. It
 * then preselects each field from the stored user, skipping any field the user lacks; if no
 * country is stored, it tries the country of the last known network location. On the OK button,
 * onClick copies the fields into the current user. Only if the user is then valid does it save the
 * user, send it to NewUserService, return a result and close; otherwise it shows a toast asking
 * for all information.
 */
package com.brivorio.lovepositionsfree.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.brivorio.lovepositionsfree.R;
import com.brivorio.lovepositionsfree.communication.NewUserService;
import com.brivorio.lovepositionsfree.communication.ServiceResponseHandler;
import com.brivorio.lovepositionsfree.components.GenderSwitch;
import com.brivorio.lovepositionsfree.model.User;
import com.brivorio.lovepositionsfree.model.UserManager;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class EditUserActivity extends Activity implements View.OnClickListener {
	
	/**
	 * Declared here, it hides Activity.RESULT_OK, so the caller receives 1 as the result code.
	 */
	public static int RESULT_OK = 1;
	
	private EditText textUsername;
	private Spinner spinnerLocation;
	private Spinner spinnerBirth;
	private GenderSwitch genderUser;
	private Button buttonOk;
	
	private User currentUser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.user_editor_activity);

		textUsername = (EditText) findViewById(R.id.user_editor_text_username);
		spinnerLocation = (Spinner) findViewById(R.id.user_editor_spinner_location);
		spinnerBirth = (Spinner) findViewById(R.id.user_editor_spinner_birth);
		genderUser = (GenderSwitch) findViewById(R.id.user_editor_gender_switch);
		buttonOk = (Button) findViewById(R.id.user_editor_button_ok);		
		buttonOk.setOnClickListener(this);
		
		genderUser.disableBoth();
		
		currentUser = UserManager.getCurrentUser();

		ArrayAdapter<CharSequence> cAdapter = ArrayAdapter.createFromResource(this, R.array.countries, android.R.layout.simple_spinner_item);
		cAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerLocation.setAdapter(cAdapter);

		// Entry 0 is a placeholder; entry i holds the year 14 + i years before the current one, so
		// entries run from 15 to 114 years back.
		String dates[] = new String[101];
		int currentYear = Calendar.getInstance().get(Calendar.YEAR);
		for(int i=0;i<dates.length;i++) {
			if(i==0) {
				dates[i] = "Please select";			
			}else{
				dates[i] = String.valueOf((currentYear-14)-i);				
			}
		}
		
		ArrayAdapter<CharSequence> dAdapter = new ArrayAdapter<CharSequence>(this,android.R.layout.simple_spinner_item, dates);
		dAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerBirth.setAdapter(dAdapter);		
		
		
		// With no current user nothing is preselected. Each field is read separately, so one
		// missing value leaves only that widget at its default.
		if (currentUser != null) {

			try {
				textUsername.setText(currentUser.getName());
			} catch (User.UserDataNotAvailableException e) {

			}

			try {
				genderUser.setGender(currentUser.getGender());
			} catch (User.UserDataNotAvailableException e) {

			}

			try {
				// The birth year is matched as text; getPosition returns -1 when the year is not
				// among the listed ones.
				spinnerBirth.setSelection(dAdapter.getPosition(String.valueOf(currentUser.getBirth())));
			} catch (User.UserDataNotAvailableException e) {
			}			
						
			try {
				spinnerLocation.setSelection(cAdapter.getPosition(currentUser.getLocation()));
			} catch (User.UserDataNotAvailableException e) {

				// no stored location: guess the country from the last known network location
				try{
				LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
				Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				Geocoder gcd = new Geocoder(this);
				
				// Any failure here, such as no last known location or an empty geocoder result, is
				// caught below and leaves the selection unchanged.
				List<Address> addresses = gcd.getFromLocation(location.getLatitude(), location.getLongitude(),1);
				String countryCode = addresses.get(0).getCountryCode();
				
				// The display name is in the device's default language, so it is found only when
				// the countries array holds that exact name.
				Locale loc = new Locale("", countryCode);
				String country = loc.getDisplayCountry();
				Log.i("Country", country);
				spinnerLocation.setSelection(cAdapter.getPosition(country));
				}catch (Exception e1) {
					Log.i("Country","unknown: "+e1);
				}
			}

		}

	}

	@Override
	public void onClick(View v) {
		if(v==buttonOk) {
			currentUser.setName(textUsername.getText().toString());
			currentUser.setGender(genderUser.getGender());
			
			// Position 0 is not stored, so the user's earlier location stays when the first entry
			// is chosen.
			if(spinnerLocation.getSelectedItem()!=null && spinnerLocation.getSelectedItemPosition()!=0) {
				currentUser.setLocation(spinnerLocation.getSelectedItem().toString());
			}
			
			// The placeholder entry maps to a birth year of 0.
			if(spinnerBirth.getSelectedItemPosition()!=0) {
				currentUser.setBirth(Integer.valueOf((String)spinnerBirth.getSelectedItem()));
			}else{
				currentUser.setBirth(0);
			}
						
			if(currentUser.isValid()) {
				
				UserManager.saveCurrentUser();
				// Both callbacks ignore the response, and the activity finishes without waiting
				// for it.
				try {
					NewUserService.informAboutUser(currentUser, new ServiceResponseHandler() {
						@Override
						public void onSuccess(String response) {
						}

						@Override
						public void onFailure(String error) {
						}
					});
				} catch (User.UserDataNotAvailableException e) {
					Log.e("assertion failed",
							"this should not happen");

				}
				Intent returnIntent = new Intent();
				setResult(RESULT_OK,returnIntent);     
				finish();				
				
			}else{
					Toast toast = Toast.makeText(this, R.string.user_editor_fill_all_information, Toast.LENGTH_SHORT);
					toast.show();				
			}
		}
	}

}

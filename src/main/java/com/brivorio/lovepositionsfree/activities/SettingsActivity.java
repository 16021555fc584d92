/*
 * Lets the user choose how positions are grouped and ordered. It reads the current choices from
 * PositionManager when created and writes all four spinner values back only when OK is pressed.
 * The order-type spinner decides which other spinner shows: a type with subtypes shows the subtype
 * spinner. Otherwise the gender spinner shows if the type is gender-dependent. Subtype and gender
 * adapters are built only while init is false, which holds during onCreate and again after any
 * gender-spinner selection callback.
 */
package com.brivorio.lovepositionsfree.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.brivorio.lovepositionsfree.R;
import com.brivorio.lovepositionsfree.model.Gender;
import com.brivorio.lovepositionsfree.model.PositionGroupingType;
import com.brivorio.lovepositionsfree.model.PositionManager;
import com.brivorio.lovepositionsfree.model.PositionOrderInterface;
import com.brivorio.lovepositionsfree.model.PositionOrderType;

public class SettingsActivity extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener{

    /**
     * Hides Activity.RESULT_OK and holds RESULT_FIRST_USER instead, so callers must compare
     * against SettingsActivity.RESULT_OK.
     */
    public static int RESULT_OK = RESULT_FIRST_USER;
    private Spinner spinnerGroup;
    private Spinner spinnerOrderType;
    private Spinner spinnerOrderSubtype;
    private Spinner spinnerOrderGender;
    ArrayAdapter<PositionGroupingType> groupingAdapter;
    ArrayAdapter<PositionOrderType> typeAdapter;
    ArrayAdapter<PositionOrderInterface> subtypeAdapter;
    ArrayAdapter<Gender> genderAdapter;
	private Button buttonOk;
	/**
	 * Set once onCreate has restored the stored choices; while true, setOrderType and
	 * setAvailableGenders only change visibility and keep the existing adapters.
	 */
	private boolean init=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        
        spinnerGroup = (Spinner) findViewById(R.id.settings_spinnerGroup);
        spinnerOrderType = (Spinner) findViewById(R.id.settings_spinnerOrder1);
        spinnerOrderSubtype = (Spinner) findViewById(R.id.settings_spinnerOrder2);
        spinnerOrderGender = (Spinner) findViewById(R.id.settings_spinnerOrder3);
        buttonOk= (Button) findViewById(R.id.settings_button_ok);
        buttonOk.setOnClickListener(this);
        
        groupingAdapter=new ArrayAdapter<PositionGroupingType>(this, android.R.layout.simple_spinner_item,PositionGroupingType.values());
        groupingAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerGroup.setAdapter(groupingAdapter);

        typeAdapter=new ArrayAdapter<PositionOrderType>(this, android.R.layout.simple_spinner_item,PositionOrderType.values());
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerOrderType.setAdapter(typeAdapter);
        
        spinnerGroup.setOnItemSelectedListener(this);
        spinnerOrderType.setOnItemSelectedListener(this);
        spinnerOrderGender.setOnItemSelectedListener(this);
        spinnerOrderSubtype.setOnItemSelectedListener(this);   
        
        // setOrderType and setOrderSubtype run before init is set, so they build the subtype and
        // gender adapters from the stored type and subtype.
        spinnerGroup.setSelection(groupingAdapter.getPosition(PositionManager.getGroupingType()));
        setOrderType(PositionManager.getOrderType());
        setOrderSubtype(PositionManager.getOrderSubtype());
        spinnerOrderType.setSelection(typeAdapter.getPosition(PositionManager.getOrderType()));
        // subtypeAdapter stays null when the stored type has no subtypes, and genderAdapter stays
        // null when the stored subtype is null or not gender-dependent.
        if(subtypeAdapter!=null)
        	spinnerOrderSubtype.setSelection(subtypeAdapter.getPosition(PositionManager.getOrderSubtype()));
        if(genderAdapter!=null)
        spinnerOrderGender.setSelection(genderAdapter.getPosition(PositionManager.getOrderGender()));
        init=true;
    }
    
    /**
     * A type with subtypes shows the subtype spinner and leaves the gender spinner as it was; a
     * type without subtypes hides it and shows the gender spinner only when gender-dependent,
     * otherwise passing an empty gender list.
     */
    private void setOrderType(PositionOrderType t)
    {
    	if(t.hasSubtypes())
    	{
    		spinnerOrderSubtype.setVisibility(View.VISIBLE);
            if(!init)
            {
            subtypeAdapter=new ArrayAdapter<PositionOrderInterface>(this, android.R.layout.simple_spinner_item,t.getSubtypes());
            subtypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerOrderSubtype.setAdapter(subtypeAdapter);	
            }
    	}
    	else 
    	{
    		spinnerOrderSubtype.setVisibility(View.GONE);
    		if(t.isGenderDependent())
    		{
    			spinnerOrderGender.setVisibility(View.VISIBLE);
    			setAvailableGenders(t.getSupportedGender());
    		}
    		else
    		{
    			spinnerOrderGender.setVisibility(View.GONE);
    			setAvailableGenders(new Gender[]{});
    		}
    	}
    }
    /**
     * A null or non-gender-dependent subtype changes nothing, so the gender spinner keeps its
     * visibility and items.
     */
    private void setOrderSubtype(PositionOrderInterface t)
    {
    	if(t!=null)
	    	if(t.isGenderDependent())
	    	{
	    		spinnerOrderGender.setVisibility(View.VISIBLE);
	    		setAvailableGenders(t.getSupportedGender());
	    	}
    }
    private void setAvailableGenders(Gender[] arrayGenders)
	{
   		if(!init)
   		{
	    	genderAdapter=new ArrayAdapter<Gender>(this, android.R.layout.simple_spinner_item,arrayGenders);
	    	genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    	spinnerOrderGender.setAdapter(genderAdapter);	
   		}
	}

	@Override
	public void onItemSelected(AdapterView<?> spinner, View v, int position,
			long id) {
		if(spinner == spinnerOrderType)
		{
			PositionOrderType t= (PositionOrderType) spinnerOrderType.getSelectedItem();
			setOrderType(t);
		}
		else if(spinner == spinnerOrderSubtype)
		{
			PositionOrderInterface t= (PositionOrderInterface) spinnerOrderSubtype.getSelectedItem();
			setOrderSubtype(t);
		}	
		else if(spinner == spinnerOrderGender)
		{
			// Clearing init lets the next type or subtype change rebuild the subtype and gender
			// adapters.
			init=false;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}

	@Override
	public void onClick(View v) {
		if(v==buttonOk)
        {
			Intent result = new Intent();
	        setResult(RESULT_OK,result);
			//update the settings
			PositionManager.setGroupingType((PositionGroupingType)spinnerGroup.getSelectedItem());
			PositionManager.setOrderType((PositionOrderType)spinnerOrderType.getSelectedItem());
			// getSelectedItem gives null for a spinner with no adapter or no items, so the stored
			// subtype or gender can become null.
			PositionManager.setOrderSubtype((PositionOrderInterface)spinnerOrderSubtype.getSelectedItem());
			PositionManager.setOrderGender((Gender)spinnerOrderGender.getSelectedItem());
        }
		finish();
	}
}

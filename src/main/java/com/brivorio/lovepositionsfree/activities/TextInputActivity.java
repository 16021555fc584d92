/*
 * Shows a caller-supplied title and description above a text field with the keyboard forced open,
 * and returns the typed text when OK is pressed.
 */
package com.brivorio.lovepositionsfree.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivorio.lovepositionsfree.R;

public class TextInputActivity extends Activity implements View.OnClickListener{

    public static String TITLE="title";
    public static String DESCRIPTION="desc";
    public static String RESULT="result";
    /**
     * Equal to RESULT_FIRST_USER, not the platform RESULT_OK, so callers must test against this
     * constant.
     */
    public static int RESULT_OK = RESULT_FIRST_USER;
    public static int RESULT_CANCEL = RESULT_CANCELED;
	private TextView labelTitle;
	private TextView labelDesc;
	private EditText textEditor;
	private Button buttonOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_input_activity);
        
        labelTitle= (TextView)findViewById(R.id.text_input_title);
        labelDesc= (TextView)findViewById(R.id.text_input_desc);
        textEditor= (EditText)findViewById(R.id.text_input_text_editor);
        buttonOk= (Button)findViewById(R.id.text_input_button_ok);
        // The caller must start this activity with extras; a missing TITLE or DESCRIPTION key
        // gives a null string here.
        String title = getIntent().getExtras().getString(TITLE);
        String desc = getIntent().getExtras().getString(DESCRIPTION);
        labelTitle.setText(title);
        labelDesc.setText(desc);
        buttonOk.setOnClickListener(this);
        
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

 

	@Override
	public void onClick(View v) {
		if(v==buttonOk)
        {
			Intent result = new Intent();
			// The text goes back under the RESULT key and is empty if nothing was typed.
			result.putExtra(RESULT, textEditor.getText().toString());
	        setResult(RESULT_OK,result);
        }
		else
		{
			setResult(RESULT_CANCEL);
		}
		finish();
	}
}

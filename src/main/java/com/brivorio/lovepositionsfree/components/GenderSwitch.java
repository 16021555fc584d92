/*
 * Compound view for choosing among male, female and both, inflated from the gender_switch layout.
 * The choice is kept in actualGender and shown by giving the chosen button full opacity and the
 * other two lower opacity. Each button click goes through setGender and then notifies one outside
 * listener. After disableBoth runs, the both option is hidden and can no longer be selected.
 */
package com.brivorio.lovepositionsfree.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.brivorio.lovepositionsfree.R;
import com.brivorio.lovepositionsfree.model.Gender;

public class GenderSwitch extends FrameLayout implements View.OnClickListener {
    private ImageButton btnMale;
    private ImageButton btnFemale;
    private ImageButton btnBoth;
    private Gender actualGender;
    /**
     * Alpha values on the 0–255 scale of ImageView.setAlpha(int); 125 leaves unselected buttons
     * about half visible.
     */
    private final int ALPHA_ACTIVE = 255;
    private final int ALPHA_INACTIVE = 125;
    private boolean isBothAvailable = true;
    private View.OnClickListener clickListener;

    public GenderSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GenderSwitch(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context)
    {
        LayoutInflater inflater =
                (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.gender_switch, null);
        btnMale = (ImageButton)view.findViewById(R.id.gender_switch_male_button);
        btnFemale = (ImageButton)view.findViewById(R.id.gender_switch_female_button);
        btnBoth = (ImageButton)view.findViewById(R.id.gender_switch_both_button);
        addView(view);
        btnMale.setOnClickListener(this);
        btnFemale.setOnClickListener(this);
        btnBoth.setOnClickListener(this);
        // Starts on BOTH, so getGender is not null after construction until disableBoth runs.
        setGender(Gender.BOTH);
    }

    public void setGender(Gender gender)
    {
        if (gender != null)
        {
            switch (gender)
            {
                case FEMALE:
                    actualGender = Gender.FEMALE;
                    btnMale.setAlpha(ALPHA_INACTIVE);
                    btnFemale.setAlpha(ALPHA_ACTIVE);
                    btnBoth.setAlpha(ALPHA_INACTIVE);
                    break;
                case BOTH:
                    // Once disableBoth has run, BOTH requests are dropped and the previous state,
                    // possibly null, stays as it was.
                    if (isBothAvailable) {
                        actualGender = Gender.BOTH;
                        btnMale.setAlpha(ALPHA_INACTIVE);
                        btnFemale.setAlpha(ALPHA_INACTIVE);
                        btnBoth.setAlpha(ALPHA_ACTIVE);
                    }
                    break;
                default:
                    actualGender = Gender.MALE;
                    btnMale.setAlpha(ALPHA_ACTIVE);
                    btnFemale.setAlpha(ALPHA_INACTIVE);
                    btnBoth.setAlpha(ALPHA_INACTIVE);
                    break;
            }
        }
    }

    public Gender getGender()
    {
        return actualGender;
    }

    @Override
    public void onClick(View v) {
        if (v == btnFemale)
        {
            setGender(Gender.FEMALE);
        }
        else if (v == btnBoth)
        {
            setGender(Gender.BOTH);
        }
        else
        {
            setGender(Gender.MALE);
        }

        // The listener receives this switch rather than the button, and it is called after the
        // state changed, so it can read getGender directly.
        if (clickListener != null)
            clickListener.onClick(this);
    }

    public void disableBoth()
    {
        btnBoth.setVisibility(View.GONE);
        isBothAvailable = false;
        // Clears the selection, so getGender returns null until setGender is called with MALE or
        // FEMALE; the alphas are left as they were.
        actualGender = null;
    }

    /**
     * Stores the listener without registering it on the frame, so only clicks on the three buttons
     * reach it.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        this.clickListener = l;
    }
}

/*
 * Compound view that pairs a heart button with a vote count, inflated from the love_it_view
 * layout. The count exists only as the text of textVotes: setVotes writes it and getVotes parses
 * it back. Clicking an unselected heart selects it, adds one and then notifies the outside
 * listener; revokeVote undoes both.
 */
package com.brivorio.lovepositionsfree.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivorio.lovepositionsfree.R;

public class LoveItView extends LinearLayout implements View.OnClickListener {

    private TextView textVotes;
    private ImageButton btnLoveIt;
    private boolean selected = false;
    public LoveItView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoveItView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context)
    {
        setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater inflater =
                (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.love_it_view, null);
        textVotes = (TextView)view.findViewById(R.id.love_it_view_count);
        btnLoveIt = (ImageButton)view.findViewById(R.id.love_it_view_button);
        addView(view);

        btnLoveIt.setOnClickListener(this);

        setVotes(0);
    }

    public void setVotes(int votes)
    {
        textVotes.setText(Integer.toString(votes));
    }

    public int getVotes()
    {
        // Relies on the text holding a number written by setVotes; any other text makes parseInt
        // throw NumberFormatException.
        return Integer.parseInt(textVotes.getText().toString());
    }

    // Marks the vote as given and shows the filled heart
    public void select()
    {
        selected = true;
        btnLoveIt.setImageResource(R.drawable.heart_small_pink);
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        // Only hides or shows the heart; INVISIBLE keeps its space in the layout, and the count
        // stays visible.
        if (enabled)
            btnLoveIt.setVisibility(VISIBLE);
        else
            btnLoveIt.setVisibility(INVISIBLE);
    }

    public void deselect()
    {
        selected = false;
        btnLoveIt.setImageResource(R.drawable.heart_small);
    }

    OnClickListener clickListener;

    @Override
    public void setOnClickListener(OnClickListener l) {
        this.clickListener = l;
    }

    /**
     * Takes one off the count and deselects, so 5 becomes 4 with the empty heart; PositionDetail
     * uses this to undo a click whose vote failed.
     */
    public void revokeVote() {
        setVotes(getVotes() - 1);
        deselect();
    }

    @Override
    public void onClick(View v) {
        // Clicks on a selected heart do nothing, so each view counts at most one vote until
        // revokeVote or deselect runs.
        if (!selected) {
            select();
            setVotes(getVotes() + 1);

            if (clickListener != null)
                clickListener.onClick(this);
        }
    }
}

/*
 * Spinner that fires its item-selected listener even when setSelection is given the position
 * already selected, so choosing the same entry again still reaches the listener.
 */
package com.selvovex.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class MultiTimesSelectableSpinner extends Spinner
{
    public MultiTimesSelectableSpinner(Context context) {
        super(context);
    }

    public MultiTimesSelectableSpinner(Context context, int mode) {
        super(context, mode);
    }

    public MultiTimesSelectableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelection(int position)
    {
        // Compared before super.setSelection, because afterwards the two positions would always
        // match.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position);
        // Only the repeat case is forwarded here; Spinner reports a new position itself, so it is
        // not sent twice.
        if (sameSelected && getOnItemSelectedListener() != null) {
            // Spinner does not call the OnItemSelectedListener if the same item is selected, so do it manually now
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }
}

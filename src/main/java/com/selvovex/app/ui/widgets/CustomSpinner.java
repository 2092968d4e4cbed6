/*
 * Spinner that reports when its dropdown opens and closes. A click marks it as open and notifies
 * the listener. When the window regains focus while that mark is set, the popup is treated as
 * dismissed, the mark is cleared and the listener hears the close. Two setup methods fill an
 * ArrayAdapter from strings; one puts a hint at position 0 that is drawn grey in the list and
 * cannot be picked. The adapter is kept in a field so getItem can read it with a range check.
 */
package com.selvovex.app.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class CustomSpinner extends AppCompatSpinner
{
    /**
     * Callbacks around the dropdown popup's life, both optional through a null listener.
     */
    public interface OnSpinnerEventsListener
    {
        void onSpinnerOpened();

        void onSpinnerClosed();
    }

    private static final String TAG = "CustomSpinner";

    private OnSpinnerEventsListener mListener;
    /**
     * True from a click until the next focus return; onWindowFocusChanged uses it to tell a popup
     * dismissal apart from other focus changes.
     */
    private boolean mOpenInitiated = false;
    /**
     * Set by either initializeStringValues; null until then, which makes getItem return null.
     */
    private ArrayAdapter spinnerArrayAdapter;

    public CustomSpinner(Context context)
    {
        super(context);
    }

    public CustomSpinner(Context context, int mode)
    {
        super(context, mode);
    }

    public CustomSpinner(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode)
    {
        super(context, attrs, defStyleAttr, mode);
    }

    @Override
    public boolean performClick()
    {
        // register that the Spinner was opened so we have a status
        // indicator for the activity(which may lose focus for some other
        // reasons)
        mOpenInitiated = true;

        // With no listener the open is still recorded and the dropdown still shows.
        if (null != mListener)
        {
            mListener.onSpinnerOpened();
        }

        // super.performClick shows the dropdown, so the listener hears of the open before the
        // popup appears.
        return super.performClick();
    }

    public void setSpinnerEventsListener(OnSpinnerEventsListener onSpinnerEventsListener)
    {
        mListener = onSpinnerEventsListener;
    }

    /**
     * Public so callers can end the open state themselves; the flag is cleared before notifying,
     * so a listener calling hasBeenOpened sees false.
     */
    public void performClosedEvent()
    {
        mOpenInitiated = false;
        if (null != mListener)
        {
            mListener.onSpinnerClosed();
        }
    }

    public boolean hasBeenOpened()
    {
        return mOpenInitiated;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        Log.d(TAG, "onWindowFocusChanged");
        super.onWindowFocusChanged(hasFocus);
        // The dropdown popup takes window focus, so focus coming back with the flag set is read as
        // the popup closing; focus returning without a prior click does nothing.
        if (hasBeenOpened() && hasFocus)
        {
            Log.i(TAG, "closing popup");
            performClosedEvent();
        }
    }

    /**
     * Replaces any adapter set before; items appear in array order with no hint and all are
     * selectable.
     */
    public void initializeStringValues(String[] valuesArray)
    {
        // create the adapter from a StringArray
        spinnerArrayAdapter = new ArrayAdapter(
                this.getContext(), android.R.layout.simple_spinner_dropdown_item);

        spinnerArrayAdapter.addAll(valuesArray);

        setAdapter(spinnerArrayAdapter);
    }

    public void initializeStringValues(String[] valuesArray, String hint)
    {
        // create the adapter from a StringArray
        spinnerArrayAdapter = new ArrayAdapter(
                this.getContext(), android.R.layout.simple_spinner_dropdown_item)
        {
            @Override
            @NonNull
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent)
            {
                // The closed spinner always shows the selected entry in white, hint included.
                View rootView = super.getView(position, convertView, parent);
                ((TextView) rootView).setTextColor(Color.WHITE);
                return rootView;
            }

            @Override
            public View getDropDownView(int position, View cnvtView, ViewGroup prnt)
            {
                // In the open list the hint row is grey and real items black; the cast relies on
                // the dropdown layout's root being a TextView.
                View v = super.getDropDownView(position, cnvtView, prnt);
                ((TextView) v).setTextColor(position == 0 ? Color.GRAY : Color.BLACK);
                return v;
            }

            @Override
            public boolean isEnabled(int position)
            {
                // A disabled row 0 lets the hint be the initial selection while the user can't
                // choose it from the list.
                if (position == 0)
                {
                    // Disable the first item
                    return false;
                }
                else
                {
                    // Enable all others
                    return true;
                }
            }
        };

        // The hint goes in first so it lands at position 0, which the overrides above key on; e.g.
        // hint "Pick" and values {"A","B"} give Pick, A, B with A at position 1.
        spinnerArrayAdapter.add(hint);

        spinnerArrayAdapter.addAll(valuesArray);

        setAdapter(spinnerArrayAdapter);
    }

    @Nullable
    public Object getItem(int position)
    {
        if(spinnerArrayAdapter != null)
        {
            // Positions at or past the count give null instead of throwing; after the hint setup,
            // position 0 returns the hint string.
            return position < spinnerArrayAdapter.getCount() ? spinnerArrayAdapter.getItem(position) : null;
        }

        return null;
    }
}

/*
 * Rounded button with an icon and a label, built from an inflated data binding layout. The
 * SocialButton styleable supplies icon, label, text color, fill color and corner radius, and these
 * must be read before init. init puts them on the child views, sets a GradientDrawable background
 * and installs a touch listener. While pressed the icon is tinted grey, and on release or cancel
 * it goes back to white. Setters change the icon, label and text color after creation.
 */
package com.selvovex.app.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovex.app.R;
import com.selvovex.app.databinding.ViewSocialButtonBinding;
import com.selvovex.app.utility.general.DrawableHelper;

public class SocialButton extends RelativeLayout
{
    private Drawable drawable;
    private String text;
    private int textColor;
    private int backgroundColor;
    private int cornerRadiusPixels;

    private ViewSocialButtonBinding binding;

    public SocialButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        initAttributes(attrs);

        init();
    }

    private void initAttributes(AttributeSet attrs)
    {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SocialButton, 0, 0);

        try
        {
            // Unset attributes give no icon, null text, white text color, the app's color resource
            // for fill and a radius of 0.
            drawable = typedArray.getDrawable(4);
            text = typedArray.getString(2);
            textColor = typedArray.getColor(3, ContextCompat.getColor(getContext(), android.R.color.white));
            backgroundColor = typedArray.getColor(0, ContextCompat.getColor(getContext(), R.color.facebookBlue));
            cornerRadiusPixels = typedArray.getDimensionPixelSize(1, 0);
        }
        finally
        {
            typedArray.recycle();
        }
    }

    private void init()
    {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_social_button, this, true);
        binding.imageviewSocialButtonIcon.setImageDrawable(drawable);
        binding.textviewSocialButtonText.setText(text);

        setRoundedCornersAndBackground();

        // Installed after the binding exists, because the listener reads the icon view through it.
        setOnTouchListener(onTouchListener);
    }

    // tints the icon grey while pressed and back to white on release
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            int action = event.getAction();

            // Only press, release and cancel change the tint; moves and other actions leave it
            // alone.
            if (action == MotionEvent.ACTION_DOWN ||
                    action == MotionEvent.ACTION_UP ||
                    action == MotionEvent.ACTION_CANCEL)
            {
                // A button with no icon skips tinting.
                if (binding.imageviewSocialButtonIcon.getDrawable() != null)
                {
                    // Grey for a press; white for release and cancel.
                    DrawableHelper.setColorToDrawable(
                            ContextCompat.getColor(getContext(),
                                    action == MotionEvent.ACTION_DOWN ? R.color.grey : android.R.color.white),
                            binding.imageviewSocialButtonIcon.getDrawable());
                }
            }
            // Returning false leaves the event unconsumed, so the view's own press and click
            // handling still runs.
            return false;
        }
    };

    private void setRoundedCornersAndBackground()
    {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(cornerRadiusPixels);
        shape.setColor(backgroundColor);

        ((TextView) findViewById(R.id.textview_social_button_text)).setTextColor(textColor); //setting the color

        // The label color comes from the text color attribute, set together with the background.
        binding.textviewSocialButtonText.setTextColor(textColor);

        // setBackground exists from API 16; older versions use setBackgroundDrawable with the same
        // shape.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            this.setBackground(shape);

        }
        else
        {
            this.setBackgroundDrawable(shape);
        }
    }

    /**
     * Replaces the icon and tints it colorPrimary with SRC_IN, which keeps the icon's shape and
     * fills it with that color.
     */
    public void setIconSrc(@DrawableRes int resId)
    {
        binding.imageviewSocialButtonIcon.setImageResource(resId);


        // getColor with a theme argument exists only from API 23; the else branch reads the same
        // color without it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            binding.imageviewSocialButtonIcon.setColorFilter(getResources().getColor(R.color.colorPrimary, null), PorterDuff.Mode.SRC_IN);
        }else{

            binding.imageviewSocialButtonIcon.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        }
    }




    /**
     * Changes only the label text; its color and the background stay as they were.
     */
    public void setText(String t)
    {
        binding.textviewSocialButtonText.setText(t);

    }

    public void setTextColor(int color) {

        // Both branches do the same thing: the color is set on the label found by id and again
        // through the binding.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            View view = (TextView)findViewById(R.id.textview_social_button_text);

            ((TextView)view).setTextColor(color);
            binding.textviewSocialButtonText.setTextColor(color);
        }else{
            View view = (TextView)findViewById(R.id.textview_social_button_text);

            ((TextView)view).setTextColor(color);
            binding.textviewSocialButtonText.setTextColor(color);
        }
    }

    @Override
    public boolean isInEditMode() {
        return super.isInEditMode();
    }

}

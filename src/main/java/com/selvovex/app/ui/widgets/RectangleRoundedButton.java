/*
 * Rounded, filled button built from an inflated layout with a text view. Attributes read from the
 * SocialButton styleable set the label, fill color and corner radius. A GradientDrawable made from
 * them becomes this view's background. initAttributes must run before init, which uses the values
 * it reads, and click listeners go on the inner text view.
 */
package com.selvovex.app.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.selvovex.app.R;
import com.selvovex.app.databinding.ViewRectangleRoundedButtonBinding;

public class RectangleRoundedButton extends RelativeLayout
{
    private String text;
    private int backgroundColor;
    private int cornerRadiusPixels;

    private ViewRectangleRoundedButtonBinding binding;

    public RectangleRoundedButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        initAttributes(attrs);

        init();
    }

    private void initAttributes(AttributeSet attrs)
    {
        // Reads the SocialButton styleable, so indices 0, 1 and 2 mean fill color, corner radius
        // and text as they do in SocialButton.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SocialButton, 0, 0);

        try
        {
            text = typedArray.getString(2);
            // Fill defaults to colorPrimary; the radius defaults to 0, which draws square corners.
            backgroundColor = typedArray.getColor(0, ContextCompat.getColor(getContext(), R.color.colorPrimary));
            cornerRadiusPixels = typedArray.getDimensionPixelSize(1, 0);
        }
        finally
        {
            typedArray.recycle();
        }
    }

    private void init()
    {
        binding = ViewRectangleRoundedButtonBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.textviewButtonText.setText(text);

        setRoundedCornersAndBackground();
    }

    @Override
    public void setOnClickListener(View.OnClickListener l)
    {
        // The listener goes on the text view, not this layout, so only touches that reach the text
        // view count as clicks.
        binding.textviewButtonText.setOnClickListener(l);
    }

    private void setRoundedCornersAndBackground()
    {
        GradientDrawable shape = new GradientDrawable();
        // GradientDrawable draws a rectangle, and this radius rounds all four corners equally.
        shape.setCornerRadius(cornerRadiusPixels);
        shape.setColor(backgroundColor);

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
}

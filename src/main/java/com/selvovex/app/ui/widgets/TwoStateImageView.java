/*
 * Wraps an inflated layout holding an image, an indicator and a counter, and switches the image
 * between two drawables read from XML attributes whenever the selected state changes. Both
 * drawables are tinted white at construction, with the API each platform level offers. Data
 * binding sets the counter through the countValue adapters, which forward to the matching
 * setCounter overload, where a zero or empty value hides the counter.
 */
package com.selvovex.app.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.BindingAdapter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.selvovex.app.R;
import com.selvovex.app.databinding.ViewTwoStateImageBinding;

public class TwoStateImageView extends RelativeLayout {

    /**
     * Holds the image, indicator and counter children that setSelected and the setCounter
     * overloads change.
     */
    private ViewTwoStateImageBinding binding;

    private Drawable normalStateDrawable;
    private Drawable selectedStateDrawable;
    private String normalStateTag;
    private String selectedStateTag;

    public TwoStateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation runs first so that binding is set before anything calls setSelected or
        // setCounter.
        init(context);
        initAttributes(attrs);
    }

    /**
     * The three overloads let a countValue binding expression be an int, a long or a String; each
     * one only forwards to the setCounter overload of the same type.
     */
    @BindingAdapter("countValue")
    public static void setCountValue(TwoStateImageView view, int count) {
        view.setCounter(count);
    }

    @BindingAdapter("countValue")
    public static void setCountValue(TwoStateImageView view, long count) {
        view.setCounter(count);
    }

    @BindingAdapter("countValue")
    public static void setCountValue(TwoStateImageView view, String count) {
        view.setCounter(count);
    }

    private void init(Context context) {
        binding = ViewTwoStateImageBinding.inflate(LayoutInflater.from(context), this, true);
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray attributesArray = getContext().obtainStyledAttributes(attrs, R.styleable.TwoStateImageView, 0, 0);

        // Attributes are read by styleable index: index 1 gives the normal drawable and index 0
        // the selected one, and either is null when not set in XML.
        normalStateDrawable = attributesArray.getDrawable(1);
        selectedStateDrawable = attributesArray.getDrawable(0);

        // From API 23 getColor takes a theme argument (null here); below API 21 setTint is not
        // available, so a SRC_IN color filter paints the drawable's opaque pixels white; API 21
        // and 22 use setTint with the one-argument getColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (normalStateDrawable != null) normalStateDrawable.setTint(getResources().getColor(android.R.color.white, null));
            if (selectedStateDrawable != null) selectedStateDrawable.setTint(getResources().getColor(android.R.color.white, null));
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (normalStateDrawable != null) normalStateDrawable.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_IN);
            if (selectedStateDrawable != null) selectedStateDrawable.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_IN);
        } else {
            if (normalStateDrawable != null) normalStateDrawable.setTint(getResources().getColor(android.R.color.white));
            if (selectedStateDrawable != null) selectedStateDrawable.setTint(getResources().getColor(android.R.color.white));
        }


        // The array is recycled once both drawables have been taken from it.
        attributesArray.recycle();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Selecting shows the selected drawable and the indicator; deselecting restores the normal
        // drawable and sets the indicator to GONE, so it takes no space in the layout; a null
        // drawable leaves the image empty.
        binding.image.setImageDrawable(selected ? selectedStateDrawable : normalStateDrawable);
        binding.indicator.setVisibility(selected ? VISIBLE : GONE);
    }

    /**
     * Only zero hides the counter; any other value, negative ones included, is shown as decimal
     * text, so 5 shows "5".
     */
    public void setCounter(int count) {
        if (count == 0) {
            binding.counter.setVisibility(GONE);
        } else {
            binding.counter.setVisibility(VISIBLE);
            binding.counter.setText(Integer.toString(count));
        }
    }

    public void setCounter(long count) {
        if (count == 0) {
            binding.counter.setVisibility(GONE);
        } else {
            binding.counter.setVisibility(VISIBLE);
            binding.counter.setText(Long.toString(count));
        }
    }

    /**
     * A null or empty string hides the counter; any other string is shown as given, so "0" stays
     * visible, unlike the numeric overloads.
     */
    public void setCounter(String count) {
        if (TextUtils.isEmpty(count)) {
            binding.counter.setVisibility(GONE);
        } else {
            binding.counter.setVisibility(VISIBLE);
            binding.counter.setText(count);
        }
    }
}

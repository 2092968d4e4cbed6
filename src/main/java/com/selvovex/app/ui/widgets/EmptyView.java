/*
 * Placeholder layout for empty content. It inflates view_empty with data binding and passes itself
 * as the controller, so the layout reads its public observable fields, then fills those fields
 * from XML attributes. The observables are created before the binding and before initAttributes,
 * which calls set on them. setEmptyMessage goes through an observable and reaches the layout;
 * textColor is a plain int, so setTextColor does not notify the binding.
 */
package com.selvovex.app.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.selvovex.app.R;
import com.selvovex.app.databinding.ViewEmptyBinding;

public class EmptyView extends RelativeLayout
{
    private ViewEmptyBinding binding;

    public ObservableField<String> text;
    public ObservableField<String> title;
    public int textColor;
    private int backgroundColor;
    private int backgroundAlpha;
    public ObservableInt imageTint;
    public ObservableInt imageRes;
    public ObservableField<Drawable> imageDrawable;

    @Override
    public boolean isInEditMode() {
        return super.isInEditMode();
    }

    public EmptyView(Context context)
    {
        // Null attrs, so every attribute takes its default below.
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        // defStyleAttr is dropped; construction goes through the two-argument path.
        this(context, attrs);
    }

    public EmptyView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        initObservables();

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_empty, this, true);
        binding.setController(this);

        initAttributes(attrs);
    }

    private void initObservables()
    {
        text = new ObservableField<>();
        title = new ObservableField<>();
        imageRes = new ObservableInt();
        // Icon tint starts dark grey; imageRes starts at 0.
        imageTint = new ObservableInt(Color.DKGRAY);
        imageDrawable = new ObservableField<>();
    }

    private void initAttributes(AttributeSet attrs)
    {
        // The indices below are positions in the EmptyView styleable array and must follow that
        // array's order.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.EmptyView, 0, 0);

        try
        {
            // Unset attributes give null text, title and drawable, gray text color, transparent
            // background and an alpha of 150.
            text.set(typedArray.getString(1));
            title.set(typedArray.getString(2));
            textColor = typedArray.getColor(4, Color.GRAY);
            backgroundColor = typedArray.getColor(0, Color.TRANSPARENT);
            backgroundAlpha = typedArray.getInteger(5, 150);
            imageDrawable.set(typedArray.getDrawable(3));
        }
        finally
        {
            // Recycled in finally so the TypedArray is released even if a read throws.
            typedArray.recycle();
        }
    }

    public void setEmptyMessage(String msg)
    {
        // Setting the observable updates the message through the binding.
        text.set(msg);
    }

    public void setTextColor(int color)
    {
        textColor = color;
    }
}

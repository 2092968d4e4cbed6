/*
 * Data binding adapters that map custom layout attributes onto image, background,
 * compound-drawable tint and toolbar inset setters. The tint adapters hand their drawable to
 * DrawableHelper.setColorToDrawable, which skips a null drawable.
 */
package com.selvovex.app.utility.general;

import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Common Data Binding Adapters used throughout the app.
 */

public class CommonBindingAdapters {

    @BindingAdapter({"imageResource"})
    public static void setImageResource(ImageView view, int resId){
        // A resource id of 0 leaves the current image in place rather than clearing it.
        if(resId != 0){
            view.setImageResource(resId);
        }
    }

    @BindingAdapter({"imageBitmap"})
    public static void setImageBitmap(ImageView view, Bitmap bitmap){
        // A null bitmap likewise keeps the image already shown.
        if(bitmap != null){
            view.setImageBitmap(bitmap);
        }
    }

    @BindingAdapter({"backgroundResource"})
    public static void setBackgroundResource(ImageView view, int resId){
        view.setBackgroundResource(resId);
    }

    @BindingAdapter({"leftDrawableTint"})
    public static void setLeftDrawableTint(TextView view, int color){
        // Index 0 of getCompoundDrawables is the left drawable; when none is set it is null and no
        // tint is applied.
        DrawableHelper.setColorToDrawable(color, view.getCompoundDrawables()[0]);
    }

    @BindingAdapter({"leftDrawableTintRes"})
    public static void setLeftDrawableTintRes(TextView view, @ColorRes int resId){
        // The color resource is resolved to a color int against the view's context before tinting.
        DrawableHelper.setColorToDrawable(ContextCompat.getColor(view.getContext(), resId), view.getCompoundDrawables()[0]);
    }

    @BindingAdapter({"backroundDrawableTint"})
    public static void setBackgroundDrawableTint(View view, @ColorInt int color){
        DrawableHelper.setColorToDrawable(color, view.getBackground());
    }

    @BindingAdapter({"contentInsetStart"})
    public static void setContentInsetStart(Toolbar toolbar, int start) {
        // Only the start inset is replaced; the current end inset is read back so it is kept.
        toolbar.setContentInsetsRelative(start, toolbar.getContentInsetEnd());
    }

}

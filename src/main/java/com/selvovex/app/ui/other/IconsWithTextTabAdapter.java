/*
 * Gives each tab already in a TabLayout a custom view with an icon and a title. Both the icon and
 * the text are tinted with one color that is read once in the constructor.
 */
package com.selvovex.app.ui.other;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;

import com.selvovex.app.R;
import com.selvovex.app.databinding.ViewTabWithIconBinding;
import com.selvovex.app.utility.general.DrawableHelper;

public class IconsWithTextTabAdapter {

    private int[] icons;
    private String[] titles;
    private Context context;
    private int primaryColor;

    /**
     * titles is a string-array resource id, resolved right away. icons must have at least as many
     * entries as the tab layout will have tabs.
     */
    public IconsWithTextTabAdapter(Context context, int[] icons, int titles) {
        this.context = context;
        this.icons = icons;
        this.titles = context.getResources().getStringArray(titles);
        this.primaryColor = ContextCompat.getColor(context, R.color.newProfilePageIcons);
    }

    public void populateTabLayout(TabLayout tabLayout) {
        int tabCount = tabLayout.getTabCount();

        // Only too few titles is rejected. Any titles beyond the tab count are ignored.
        if (titles.length < tabCount) {
            throw new IllegalArgumentException("Titles and tabs count doesnt match");
        }

        for (int i = 0; i < tabCount; i++) {
            // The view is inflated with no parent because setCustomView attaches it to the tab.
            ViewTabWithIconBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.view_tab_with_icon, null, false);
            binding.textviewTab.setText(titles[i]);
            binding.textviewTab.setTextColor(primaryColor);
            binding.imageviewTabIcon.setImageResource(icons[i]);
            // The tint goes on the drawable that setImageResource has just set, so the tint must
            // come after it.
            DrawableHelper.setColorToDrawable(primaryColor, binding.imageviewTabIcon.getDrawable());
            tabLayout.getTabAt(i).setCustomView(binding.getRoot());
        }
    }
}

/*
 * Wraps the inflated categories-list layout and exposes its category containers, rounded images,
 * buttons, separators and text view as public fields, so callers reach them without view lookups.
 * The static id table gives each view a slot in the array that mapBindings fills, and the
 * constructor casts each slot to its field. The inflate overloads either go through
 * DataBindingUtil or inflate the layout directly and hand the root to bind, which checks the
 * root's layout tag before constructing. A view model can be stored and read back, but
 * executeBindings pushes nothing into the views; it only clears the pending flags.
 */
package com.selvovex.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selvovex.app.R;
import com.selvovex.app.viewmodels.fragment.CategoriesListFragmentViewModel;

public class FragmentCategoriesListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final Button categoryAllBtn;
    @NonNull
    public final RelativeLayout categoryAllThingsContainer;
    @NonNull
    public final RoundedImageView categoryAllThingsImage;
    @NonNull
    public final Button categoryOffBtn;
    @NonNull
    public final RelativeLayout categoryOffTopicContainer;
    @NonNull
    public final RoundedImageView categoryOffTopicImage;
    @NonNull
    public final Button categoryPregnancyBtn;
    @NonNull
    public final RelativeLayout categoryPregnancyContainer;
    @NonNull
    public final RoundedImageView categoryPregnancyImage;
    @NonNull
    public final Button categorySchoolBtn;
    @NonNull
    public final RelativeLayout categorySchoolContainer;
    @NonNull
    public final RoundedImageView categorySchoolImage;
    @NonNull
    public final RelativeLayout categoryToddlerContainer;
    @NonNull
    public final RoundedImageView categoryToddlerImage;
    @NonNull
    public final Button categoryToodlerBtn;
    /**
     * Starts at -1 with every bit set, so a new binding reports pending work until executeBindings
     * clears it; invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private CategoriesListFragmentViewModel mViewModel;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final View seprator;
    @NonNull
    public final View seprator2;
    @NonNull
    public final View seprator3;
    @NonNull
    public final View seprator4;
    @NonNull
    public final View seprator5;
    @NonNull
    public final TextView text;

    // Maps layout view ids to their binding slots.
    static {
        // Each slot number here must match the index the constructor reads for that field;
        // changing one without the other casts the wrong view and fails with ClassCastException.
        sViewsWithIds.put(R.id.category_pregnancy_container, 1);
        sViewsWithIds.put(R.id.category_pregnancy_image, 2);
        sViewsWithIds.put(R.id.seprator, 3);
        sViewsWithIds.put(R.id.category_pregnancy_btn, 4);
        sViewsWithIds.put(R.id.category_all_things_container, 5);
        sViewsWithIds.put(R.id.category_all_things_image, 6);
        sViewsWithIds.put(R.id.seprator2, 7);
        sViewsWithIds.put(R.id.text, 8);
        sViewsWithIds.put(R.id.category_all_btn, 9);
        sViewsWithIds.put(R.id.category_toddler_container, 10);
        sViewsWithIds.put(R.id.category_toddler_image, 11);
        sViewsWithIds.put(R.id.seprator3, 12);
        sViewsWithIds.put(R.id.category_toodler_btn, 13);
        sViewsWithIds.put(R.id.category_school_container, 14);
        sViewsWithIds.put(R.id.category_school_image, 15);
        sViewsWithIds.put(R.id.seprator4, 16);
        sViewsWithIds.put(R.id.category_school_btn, 17);
        sViewsWithIds.put(R.id.category_off_topic_container, 18);
        sViewsWithIds.put(R.id.category_off_topic_image, 19);
        sViewsWithIds.put(R.id.seprator5, 20);
        sViewsWithIds.put(R.id.category_off_btn, 21);
    }

    public FragmentCategoriesListBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The final 0 is the number of observable fields this binding watches, which is why
        // onFieldChange never reacts to a change.
        super(dataBindingComponent, view, 0);
        // Slot 0 holds the root and slots 1 to 21 hold the ids from the static table, so the array
        // needs 22 entries.
        Object[] bindMap = mapBindings(dataBindingComponent, view, 22, sIncludes, sViewsWithIds);
        this.categoryAllBtn = (Button) bindMap[9];
        this.categoryAllThingsContainer = (RelativeLayout) bindMap[5];
        this.categoryAllThingsImage = (RoundedImageView) bindMap[6];
        this.categoryOffBtn = (Button) bindMap[21];
        this.categoryOffTopicContainer = (RelativeLayout) bindMap[18];
        this.categoryOffTopicImage = (RoundedImageView) bindMap[19];
        this.categoryPregnancyBtn = (Button) bindMap[4];
        this.categoryPregnancyContainer = (RelativeLayout) bindMap[1];
        this.categoryPregnancyImage = (RoundedImageView) bindMap[2];
        this.categorySchoolBtn = (Button) bindMap[17];
        this.categorySchoolContainer = (RelativeLayout) bindMap[14];
        this.categorySchoolImage = (RoundedImageView) bindMap[15];
        this.categoryToddlerContainer = (RelativeLayout) bindMap[10];
        this.categoryToddlerImage = (RoundedImageView) bindMap[11];
        this.categoryToodlerBtn = (Button) bindMap[13];
        this.mboundView0 = (LinearLayout) bindMap[0];
        // Clearing the root's tag drops the layout marker that bind checked, and setRootTag then
        // stores this binding on the view so it can be found from the view later.
        this.mboundView0.setTag(null);
        this.seprator = (View) bindMap[3];
        this.seprator2 = (View) bindMap[7];
        this.seprator3 = (View) bindMap[12];
        this.seprator4 = (View) bindMap[16];
        this.seprator5 = (View) bindMap[20];
        this.text = (TextView) bindMap[8];
        setRootTag(view);
        // Marks the binding dirty and schedules a rebind, so a first executeBindings pass runs
        // after construction.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any bits set earlier are replaced; the lock keeps this
            // write from racing the read-and-reset in executeBindings.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object obj) {
        boolean handled;
        // Only variable id 7 is accepted; any other id returns false so the caller knows it was
        // not handled. A non-null object of another type throws ClassCastException at the cast.
        if (7 != variableId) {
            handled = false;
        } else {
            setViewModel((CategoriesListFragmentViewModel) obj);
            handled = true;
        }
        return handled;
    }

    public void setViewModel(@Nullable CategoriesListFragmentViewModel categoriesListFragmentViewModel) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mViewModel = categoriesListFragmentViewModel;
    }

    @Nullable
    public CategoriesListFragmentViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // With no observed fields, no change notification ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are read and zeroed under the lock so an invalidateAll that lands afterwards
            // still leaves its bit for the next pass; the value read is not used further.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentCategoriesListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Uses the default component; the four-argument overload lets DataBindingUtil inflate the
        // layout and attach it to viewGroup when attachToRoot is true.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCategoriesListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable DataBindingComponent dataBindingComponent) {
        return (FragmentCategoriesListBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_categories_list, viewGroup, attachToRoot, dataBindingComponent);
    }

    @NonNull
    public static FragmentCategoriesListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCategoriesListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container, then
        // validates and wraps it through bind.
        return bind(layoutInflater.inflate(R.layout.fragment_categories_list, null, false), dataBindingComponent);
    }

    @NonNull
    public static FragmentCategoriesListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCategoriesListBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // The root must carry this exact layout tag; any other view, including one with no tag,
        // throws instead of binding to the wrong layout.
        if ("layout/fragment_categories_list_0".equals(view.getTag())) {
            return new FragmentCategoriesListBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

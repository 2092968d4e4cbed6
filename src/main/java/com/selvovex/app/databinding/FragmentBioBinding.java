/*
 * Gives typed access to the fragment_bio views, which are found by id, and binds no variables or
 * observables. There are five pairs of a record ImageView and a BIORecordView under a ScrollView
 * root. bind checks the root tag before the constructor maps the views. The dirty mask only
 * records that a rebind was asked for, and executeBindings just clears it.
 */
package com.selvovex.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for fragment_bio: five bio sections, each a record button and a BIORecordView of
 * tags, all found by id. BIOFragment wires them up; the layout declares no variables.
 */
public class FragmentBioBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. The record ImageViews take odd
        // slots 1 to 9, each followed by its BIORecordView in the next even slot, up to 10. Slot 0
        // is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.selvovex.app.R.id.record_exp, 1);
        sViewsWithIds.put(com.selvovex.app.R.id.bio_experiance, 2);
        sViewsWithIds.put(com.selvovex.app.R.id.record_eedu, 3);
        sViewsWithIds.put(com.selvovex.app.R.id.bio_education, 4);
        sViewsWithIds.put(com.selvovex.app.R.id.record_skill, 5);
        sViewsWithIds.put(com.selvovex.app.R.id.bio_skills, 6);
        sViewsWithIds.put(com.selvovex.app.R.id.record_inter, 7);
        sViewsWithIds.put(com.selvovex.app.R.id.bio_interest, 8);
        sViewsWithIds.put(com.selvovex.app.R.id.record_cer, 9);
        sViewsWithIds.put(com.selvovex.app.R.id.bio_certifications, 10);
    }
    // views
    @NonNull
    public final com.selvovex.app.ui.widgets.BIORecordView bioCertifications;
    @NonNull
    public final com.selvovex.app.ui.widgets.BIORecordView bioEducation;
    @NonNull
    public final com.selvovex.app.ui.widgets.BIORecordView bioExperiance;
    @NonNull
    public final com.selvovex.app.ui.widgets.BIORecordView bioInterest;
    @NonNull
    public final com.selvovex.app.ui.widgets.BIORecordView bioSkills;
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    public final android.widget.ImageView recordCer;
    @NonNull
    public final android.widget.ImageView recordEedu;
    @NonNull
    public final android.widget.ImageView recordExp;
    @NonNull
    public final android.widget.ImageView recordInter;
    @NonNull
    public final android.widget.ImageView recordSkill;
    // variables
    // values
    // listeners

    public FragmentBioBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable slots, since the layout binds no values.
        super(bindingComponent, root, 0);
        // 11 slots: the root plus the ten views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.bioCertifications = (com.selvovex.app.ui.widgets.BIORecordView) bindings[10];
        this.bioEducation = (com.selvovex.app.ui.widgets.BIORecordView) bindings[4];
        this.bioExperiance = (com.selvovex.app.ui.widgets.BIORecordView) bindings[2];
        this.bioInterest = (com.selvovex.app.ui.widgets.BIORecordView) bindings[8];
        this.bioSkills = (com.selvovex.app.ui.widgets.BIORecordView) bindings[6];
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Only the root's tag is cleared here; the other views were located by id.
        this.mboundView0.setTag(null);
        this.recordCer = (android.widget.ImageView) bindings[9];
        this.recordEedu = (android.widget.ImageView) bindings[3];
        this.recordExp = (android.widget.ImageView) bindings[1];
        this.recordInter = (android.widget.ImageView) bindings[7];
        this.recordSkill = (android.widget.ImageView) bindings[5];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit, and it keeps hasPendingBindings true until the next
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables; any id is reported as handled and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no slot can report a change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the mask is the whole pass, since no view takes a bound value.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @NonNull
    public static FragmentBioBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBioBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentBioBinding>inflate(inflater, com.selvovex.app.R.layout.fragment_bio, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentBioBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBioBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind verifies the root tag.
        return bind(inflater.inflate(com.selvovex.app.R.layout.fragment_bio, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentBioBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBioBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any root tag other than "layout/fragment_bio_0", including none, throws a
        // RuntimeException naming the tag found.
        if (!"layout/fragment_bio_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBioBinding(bindingComponent, view);
    }
}

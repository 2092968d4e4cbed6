/*
 * Binds an empty-state layout (an image, a title and a message) to an EmptyView controller. Four
 * observable fields on the controller feed the image drawable, the image tint, the title and the
 * message, and a plain textColor field colours both texts. setController and the field listeners
 * set bits in mDirtyFlags and request a rebind. executeBindings then takes the bits, re-reads the
 * matching controller values and pushes them into the views through binding adapters. The two
 * static inflate methods create an instance from the view_empty layout.
 */
package com.selvovex.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Flag bits: 0x1 is the drawable, 0x2 the tint, 0x4 the title, 0x8 the text, 0x10 a new controller
 * and 0x20 a full invalidate.
 */
public class ViewEmptyBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.ImageView imageviewBottomImage;
    @NonNull
    private final android.widget.LinearLayout rootLinearLayout;
    @NonNull
    public final android.widget.TextView textviewMessage;
    @NonNull
    public final android.widget.TextView textviewTitle;
    // variables
    @Nullable
    private com.selvovex.app.ui.widgets.EmptyView mController;
    // Dirty flags
    private  long mDirtyFlags = -1L;

    /**
     * The layout can have several roots. roots[0] becomes the binding root, and all roots are
     * scanned for the 4 mapped views.
     */
    public ViewEmptyBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The 4 observable slots are 0 drawable, 1 tint, 2 title and 3 text, in the order handled
        // by onFieldChange.
        super(bindingComponent, roots[0], 4);
        final Object[] bindings = mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds);
        this.imageviewBottomImage = (android.widget.ImageView) bindings[3];
        this.imageviewBottomImage.setTag(null);
        // The root LinearLayout is kept private and is only untagged here. No binding writes to
        // it.
        this.rootLinearLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLinearLayout.setTag(null);
        this.textviewMessage = (android.widget.TextView) bindings[2];
        this.textviewMessage.setTag(null);
        this.textviewTitle = (android.widget.TextView) bindings[1];
        this.textviewTitle.setTag(null);
        // The whole roots array is tagged, so every root can be traced back to this binding.
        setRootTag(roots);
        invalidateAll();
    }

    /**
     * Only bit 5 is set. All masks include 0x20, so every controller value is re-read on the next
     * pass.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The id 2 matches the notifyPropertyChanged call in setController. Other ids return
            // false without storing anything.
            if (2 == variableId) {
                setController((com.selvovex.app.ui.widgets.EmptyView) variable);
            }
            else {
                variableSet = false;
            }
        
        return variableSet;
    }

    /**
     * Bit 0x10 re-reads all four observables and textColor on the next pass. A null controller
     * leaves the drawable null, the tint and the colour 0, and both texts null.
     */
    public void setController(@Nullable com.selvovex.app.ui.widgets.EmptyView Controller) {
        this.mController = Controller;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public com.selvovex.app.ui.widgets.EmptyView getController() {
        return mController;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot picks the cast and handler, because each slot was registered with that
        // observable type in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeControllerImageDrawable((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onChangeControllerImageTint((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeControllerTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeControllerText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeControllerImageDrawable(android.databinding.ObservableField<android.graphics.drawable.Drawable> ControllerImageDrawable, int fieldId) {
        // Only BR._all notifications, which a set() on the field produces, mark the drawable bit.
        // Other property ids are ignored.
        if (fieldId == com.selvovex.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeControllerImageTint(android.databinding.ObservableInt ControllerImageTint, int fieldId) {
        if (fieldId == com.selvovex.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeControllerTitle(android.databinding.ObservableField<java.lang.String> ControllerTitle, int fieldId) {
        if (fieldId == com.selvovex.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeControllerText(android.databinding.ObservableField<java.lang.String> ControllerText, int fieldId) {
        if (fieldId == com.selvovex.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared under the lock, so changes made during this pass set new
        // bits for a later rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int controllerImageTintGet = 0;
        android.graphics.drawable.Drawable controllerImageDrawableGet = null;
        int controllerTextColor = 0;
        java.lang.String controllerTitleGet = null;
        com.selvovex.app.ui.widgets.EmptyView controller = mController;
        android.databinding.ObservableInt controllerImageTint = null;
        java.lang.String controllerTextGet = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> controllerImageDrawable = null;
        android.databinding.ObservableField<java.lang.String> controllerText = null;
        android.databinding.ObservableField<java.lang.String> controllerTitle = null;

        // 0x3f covers every bit, and the reads below run only when at least one is set.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 means the drawable field changed, or a new controller was set, or everything
            // was invalidated.
            if ((dirtyFlags & 0x31L) != 0) {
                    // read controller.imageDrawable
                    controllerImageDrawable = null;
                if (controller != null) {
                    // read controller.imageDrawable
                    controllerImageDrawable = controller.imageDrawable;
                }
                // Slot 0 now watches the current controller's imageDrawable, so later set() calls
                // on it reach onFieldChange case 0.
                updateRegistration(0, controllerImageDrawable);


                    // read controller.imageDrawable.get()
                if (controllerImageDrawable != null) {
                    // read controller.imageDrawable.get()
                    controllerImageDrawableGet = controllerImageDrawable.get();
                }
            }
            // The tint keeps its default of 0 when there is no controller or no imageTint field.
            if ((dirtyFlags & 0x32L) != 0) {
                    // read controller.imageTint
                    controllerImageTint = null;
                if (controller != null) {
                    // read controller.imageTint
                    controllerImageTint = controller.imageTint;
                }
                updateRegistration(1, controllerImageTint);


                    // read controller.imageTint.get()
                if (controllerImageTint != null) {
                    // read controller.imageTint.get()
                    controllerImageTintGet = controllerImageTint.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    // read controller.text
                    controllerText = null;
                if (controller != null) {
                    // read controller.text
                    controllerText = controller.text;
                }
                updateRegistration(3, controllerText);


                    // read controller.text.get()
                    controllerTextGet = null;
                if (controllerText != null) {
                    // read controller.text.get()
                    controllerTextGet = controllerText.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    // read controller.title
                    controllerTitle = null;
                if (controller != null) {
                    // read controller.title
                    controllerTitle = controller.title;
                }
                updateRegistration(2, controllerTitle);


                    // read controller.title.get()
                    controllerTitleGet = null;
                if (controllerTitle != null) {
                    // read controller.title.get()
                    controllerTitleGet = controllerTitle.get();
                }
            }
            // textColor is a plain field with no listener, so a change to it shows up only after
            // setController or invalidateAll (0x30).
            if ((dirtyFlags & 0x30L) != 0) {





                if (controller != null) {
                    // read controller.textColor
                    controllerTextColor = controller.textColor;
                }
            }
        }
        // The drawable is applied before the tint in the same pass, so a pass that updates both
        // sets the image first and then its colour.
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageviewBottomImage, controllerImageDrawableGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The tint goes through the app's own MediaBindingAdapters.setSrcColor, using the int
            // read from imageTint.
            com.selvovex.app.utility.general.MediaBindingAdapters.setSrcColor(this.imageviewBottomImage, controllerImageTintGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textviewMessage, controllerTextGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // A single textColor value colours both the message and the title.
            this.textviewMessage.setTextColor(controllerTextColor);
            this.textviewTitle.setTextColor(controllerTextColor);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textviewTitle, controllerTitleGet);
        }
    }
    @NonNull
    public static ViewEmptyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewEmptyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates view_empty under root, using the given component, and returns
        // the typed binding.
        return android.databinding.DataBindingUtil.<ViewEmptyBinding>inflate(inflater, com.selvovex.app.R.layout.view_empty, root, attachToRoot, bindingComponent);
    }
    /* flag mapping
        flag 0 (0x1L): controller.imageDrawable
        flag 1 (0x2L): controller.imageTint
        flag 2 (0x4L): controller.title
        flag 3 (0x8L): controller.text
        flag 4 (0x10L): controller
        flag 5 (0x20L): null
    flag mapping end*/
}

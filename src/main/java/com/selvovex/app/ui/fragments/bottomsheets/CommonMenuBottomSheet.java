/*
 * Base class for the app's bottom sheet menus. It makes the dialog open with the sheet fully
 * expanded instead of at its collapsed peek height. Subclasses inherit onCreateDialog and only
 * supply their own content view.
 */
package com.selvovex.app.ui.fragments.bottomsheets;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.widget.FrameLayout;

import com.selvovex.app.R;

public class CommonMenuBottomSheet extends BottomSheetDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // The sheet lookup waits for the show callback because the fragment's view is put into the
        // dialog after onCreateDialog returns, so the design_bottom_sheet container may not exist
        // yet at this point.
        bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog dialog1 = (BottomSheetDialog) dialog;
                BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.
                        from((FrameLayout) dialog1.findViewById(R.id.design_bottom_sheet));
                // Forcing STATE_EXPANDED on every show keeps tall menus from opening half hidden
                // below the peek height.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        return bottomSheetDialog;
    }
}

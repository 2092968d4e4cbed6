/*
 * Holds a dialog's positive button text and the one click listener that DialogHelper attaches to
 * every button; title and message are passed to DialogModel through the super constructor.
 * TwoOptionDialogModel and ThreeOptionDialogModel extend it, each adding one more button text.
 */
package com.selvovex.app.utility.dialogs;

import android.content.DialogInterface;

public class OneOptionDialogModel extends DialogModel {

    private String positiveButtonText;
    private DialogInterface.OnClickListener onDialogButtonClick;

    public OneOptionDialogModel() {

    }

    public OneOptionDialogModel(String title, String message) {

        super(title, message);
    }

    public String getPositiveButtonText() {

        return positiveButtonText;
    }

    public void setPositiveButtonText(String positiveButtonText) {

        this.positiveButtonText = positiveButtonText;
    }

    public DialogInterface.OnClickListener getOnDialogButtonClick() {

        return onDialogButtonClick;
    }

    public void setOnDialogButtonClick(DialogInterface.OnClickListener onDialogButtonClick) {

        this.onDialogButtonClick = onDialogButtonClick;
    }
}

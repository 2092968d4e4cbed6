/*
 * Adds the negative button text to the one-button model; DialogHelper shows it beside the positive
 * button, and both buttons share the inherited listener.
 */
package com.selvovex.app.utility.dialogs;

public class TwoOptionDialogModel extends OneOptionDialogModel {

    private String negativeButtonText;

    public TwoOptionDialogModel() {
    }

    public TwoOptionDialogModel(String title, String message) {

        super(title, message);
    }

    public String getNegativeButtonText() {

        return negativeButtonText;
    }

    public void setNegativeButtonText(String negativeButtonText) {

        this.negativeButtonText = negativeButtonText;
    }
}

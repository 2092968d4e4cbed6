/*
 * Adds the neutral button text to the two-button model; DialogHelper.showThreeOptionsDialog reads
 * it, and setNeutalButtonText is its only setter.
 */
package com.selvovex.app.utility.dialogs;

public class ThreeOptionDialogModel extends TwoOptionDialogModel {

    private String neutralButtonText;

    public ThreeOptionDialogModel() {
    }

    public ThreeOptionDialogModel(String title, String message) {

        super(title, message);
    }

    public String getNeutralButtonText() {

        return neutralButtonText;
    }

    public void setNeutalButtonText(String neutralButtonText) {

        this.neutralButtonText = neutralButtonText;
    }
}

/*
 * Callback with no arguments and no return value, invoked through shouldDismiss.
 */
package com.selvovex.app.interfaces;

public interface OnDialogDismissItemClick {

    void shouldDismiss();
}

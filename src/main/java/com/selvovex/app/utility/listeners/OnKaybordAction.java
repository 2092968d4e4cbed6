package com.selvovex.app.utility.listeners;

/**
 * Listener to perform some keyboard custom behavior
 */
public interface OnKaybordAction {
    /**
     * Single callback; each implementer decides how the keyboard is hidden.
     */
    void hide();
}

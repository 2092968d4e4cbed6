/*
 * Single-method callback contract; implementers supply the action that performOnBack runs.
 */
package com.selvovex.app.utility.listeners;

public interface BackActionTrigger {
    void performOnBack();
}

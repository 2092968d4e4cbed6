/*
 * Parameterless callback contract; implementers supply the work their update method does.
 */
package com.selvovex.app.utility.listeners;

public interface CollectionUpdatedListener {
    void update();
}

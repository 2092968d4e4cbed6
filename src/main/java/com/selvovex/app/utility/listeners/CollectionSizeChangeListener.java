/*
 * Generic callback that receives an updated collection size of type T.
 */
package com.selvovex.app.utility.listeners;

public interface CollectionSizeChangeListener<T> {
    void onNewSize(T updatedCollectionSize);
}

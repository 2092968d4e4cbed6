/*
 * Long-click callback for recycler items that passes only the position.
 */
package com.selvovex.app.interfaces;

public interface OnRecyclerItemLongClick {

    void onLongClick(int position);
}

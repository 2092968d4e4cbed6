/*
 * Click callback for recycler items that passes the item position and the clicked view.
 */
package com.selvovex.app.interfaces;

import android.view.View;

public interface OnRecyclerItemClick {

    void onClick(int position, View view);
}

// Stand-in for org.zakariya.stickyheaders.StickyHeaderLayoutManager (not served): a plain vertical
// list; section headers scroll with their items instead of sticking to the top.
package org.zakariya.stickyheaders;

import android.support.v7.widget.LinearLayoutManager;

public class StickyHeaderLayoutManager extends LinearLayoutManager {

    public StickyHeaderLayoutManager() {
        // LinearLayoutManager keeps no use of the context it is given.
        super(null, VERTICAL, false);
    }
}

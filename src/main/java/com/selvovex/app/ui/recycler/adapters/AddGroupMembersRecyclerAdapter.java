/*
 * Adds nothing of its own; all behavior comes from SectioningAdapter.
 */
package com.selvovex.app.ui.recycler.adapters;

import org.zakariya.stickyheaders.SectioningAdapter;

public class AddGroupMembersRecyclerAdapter extends SectioningAdapter {
}

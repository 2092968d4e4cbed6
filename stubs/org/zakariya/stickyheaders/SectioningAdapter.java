// Stand-in for org.zakariya.stickyheaders.SectioningAdapter (not served): a support-library
// RecyclerView.Adapter that lays out sections, each an optional header followed by its items.
// Positions are worked out from the section counts on every call, so the layout always follows
// the data. Footers are not laid out: the app never asks for one.
package org.zakariya.stickyheaders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class SectioningAdapter extends RecyclerView.Adapter<SectioningAdapter.ViewHolder> {

    private static final int KIND_HEADER = 0;
    private static final int KIND_ITEM = 1;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class HeaderViewHolder extends ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ItemViewHolder extends ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public int getNumberOfSections() {
        return 0;
    }

    public int getNumberOfItemsInSection(int sectionIndex) {
        return 0;
    }

    public boolean doesSectionHaveHeader(int sectionIndex) {
        return false;
    }

    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    public int getSectionHeaderUserType(int sectionIndex) {
        return 0;
    }

    public int getSectionItemUserType(int sectionIndex, int itemIndex) {
        return 0;
    }

    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerUserType) {
        throw new IllegalStateException(getClass().getName() + " must override onCreateHeaderViewHolder");
    }

    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemUserType) {
        throw new IllegalStateException(getClass().getName() + " must override onCreateItemViewHolder");
    }

    public void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int sectionIndex, int headerUserType) {
    }

    public void onBindItemViewHolder(ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemUserType) {
    }

    /** The sections' contents changed: the whole list is laid out again. */
    public void notifyAllSectionsDataSetChanged() {
        notifyDataSetChanged();
    }

    /** Section holding the header or item at this adapter position, or -1 if there is none. */
    public int getSectionForAdapterPosition(int adapterPosition) {
        int[] place = locate(adapterPosition);
        return place == null ? -1 : place[0];
    }

    /**
     * Index within its section of the item at this adapter position; -1 for a header or a
     * position in another section.
     */
    public int getPositionOfItemInSection(int sectionIndex, int adapterPosition) {
        int[] place = locate(adapterPosition);
        if (place == null || place[0] != sectionIndex || place[1] != KIND_ITEM) {
            return -1;
        }
        return place[2];
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int s = 0; s < getNumberOfSections(); s++) {
            count += sectionSize(s);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] place = locate(position);
        if (place == null) {
            throw new IndexOutOfBoundsException("No row at adapter position " + position);
        }
        int userType = place[1] == KIND_HEADER
                ? getSectionHeaderUserType(place[0])
                : getSectionItemUserType(place[0], place[2]);
        // The kind sits in the lowest bit, the app's own type above it.
        return (userType << 1) | place[1];
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int userType = viewType >> 1;
        if ((viewType & 1) == KIND_HEADER) {
            return onCreateHeaderViewHolder(parent, userType);
        }
        return onCreateItemViewHolder(parent, userType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int[] place = locate(position);
        if (place == null) {
            throw new IndexOutOfBoundsException("No row at adapter position " + position);
        }
        if (place[1] == KIND_HEADER) {
            onBindHeaderViewHolder((HeaderViewHolder) holder, place[0], getSectionHeaderUserType(place[0]));
        } else {
            onBindItemViewHolder((ItemViewHolder) holder, place[0], place[2], getSectionItemUserType(place[0], place[2]));
        }
    }

    private int sectionSize(int sectionIndex) {
        return (doesSectionHaveHeader(sectionIndex) ? 1 : 0) + getNumberOfItemsInSection(sectionIndex);
    }

    /** {section, kind, index of the item in its section (-1 for a header)}, or null. */
    private int[] locate(int adapterPosition) {
        if (adapterPosition < 0) {
            return null;
        }
        int start = 0;
        for (int s = 0; s < getNumberOfSections(); s++) {
            int size = sectionSize(s);
            if (adapterPosition < start + size) {
                int offset = adapterPosition - start;
                if (doesSectionHaveHeader(s)) {
                    return offset == 0 ? new int[]{s, KIND_HEADER, -1} : new int[]{s, KIND_ITEM, offset - 1};
                }
                return new int[]{s, KIND_ITEM, offset};
            }
            start += size;
        }
        return null;
    }
}

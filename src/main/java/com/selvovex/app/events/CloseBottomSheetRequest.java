package com.selvovex.app.events;

/**
 * Asks the open bottom sheet to close. The tag names the sheet the sender means
 * (e.g. SeedBottomSheetFragment.TAG or "SelectLoginProvider"), but the sheets' subscribers do not
 * read it: every subscribed sheet dismisses on each post.
 */
public class CloseBottomSheetRequest {
    private String tag;

    public CloseBottomSheetRequest(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}

package com.selvovex.app.events;

/**
 * Posted by a fragment when it becomes visible, with its tag, so the hosting activity knows which
 * fragment is shown (and can set the toolbar title for it).
 */
public class ManageFragmentChangeEvent {
    private String fragmentTag;

    public ManageFragmentChangeEvent(String fragmentTag) {
        this.fragmentTag = fragmentTag;
    }

    public String getFragmentTag() {
        return fragmentTag;
    }

    public void setFragmentTag(String fragmentTag) {
        this.fragmentTag = fragmentTag;
    }
}

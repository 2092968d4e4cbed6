/*
 * Carries a request to show a fragment: the fragment instance, whether the change goes on the back
 * stack, a tag, and optional shared-element transition data. ChangeFragmentFactory builds these
 * through the three-argument constructor. The transition pair, dimension array and animation array
 * are never set by a constructor, so they stay null unless their setters are called.
 */
package com.selvovex.app.events;

import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.view.View;

public class ChangeFragmentEvent {
    private Fragment fragment;
    private boolean addToBackStack;
    private String tag;
    /**
     * Null until setTransitionPair is called, so a reader has to check it before using the view or
     * its name.
     */
    private Pair<View, String> transitionPair;
    private int[] sharedElementDimensions;
    private int[] transitionAnimations;


    /**
     * Defaults to no back-stack entry and an empty tag rather than a null one.
     */
    public ChangeFragmentEvent(Fragment fragment) {
        this.fragment = fragment;
        addToBackStack = false;
        tag = "";
    }

    public ChangeFragmentEvent(Fragment fragment, boolean addToBackStack, String tag) {
        this.fragment = fragment;
        this.addToBackStack = addToBackStack;
        this.tag = tag;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public boolean isAddToBackStack() {
        return addToBackStack;
    }

    public void setAddToBackStack(boolean addToBackStack) {
        this.addToBackStack = addToBackStack;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Pair<View, String> getTransitionPair() {
        return transitionPair;
    }

    public void setTransitionPair(Pair<View, String> transitionPair) {
        this.transitionPair = transitionPair;
    }

    public int[] getSharedElementDimensions() {
        return sharedElementDimensions;
    }

    public void setSharedElementDimensions(int[] sharedElementDimensions) {
        this.sharedElementDimensions = sharedElementDimensions;
    }

    public int[] getTransitionAnimations() {
        return transitionAnimations;
    }

    public void setTransitionAnimations(int[] transitionAnimations) {
        this.transitionAnimations = transitionAnimations;
    }
}

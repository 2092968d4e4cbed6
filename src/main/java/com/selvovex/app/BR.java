/*
 * Holds fixed integer identifiers for bindable names, one per constant, numbered from 0 for _all
 * through 7.
 */
package com.selvovex.app;

public class BR {
    public static final int _all = 0;
    public static final int buildConfig = 1;
    public static final int controller = 2;
    public static final int isread = 3;
    public static final int memberCount = 4;
    public static final int newClipsCounter = 5;
    public static final int played = 6;
    public static final int viewModel = 7;
}

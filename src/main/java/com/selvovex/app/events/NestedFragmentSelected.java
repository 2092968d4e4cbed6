package com.selvovex.app.events;

/**
 * Signals that a nested fragment was selected. It carries no data; ReplyFragment only subscribes
 * to it.
 */
public class NestedFragmentSelected {
}

/*
 * Carries one flag, fixed at construction, that tells whether a video reply is inline. It has the
 * same shape as SendReplyRequestEvent.
 */
package com.selvovex.app.events;

/**
 * Send video reply event
 */
public class SendVideoReplyRequestEvent {
    private boolean isInlineReplay;

    public SendVideoReplyRequestEvent(boolean isInlineReplay) {
        this.isInlineReplay = isInlineReplay;
    }

    public boolean isInlineReplay() {
        return isInlineReplay;
    }
}

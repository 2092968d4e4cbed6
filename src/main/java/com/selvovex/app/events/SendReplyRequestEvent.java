/*
 * Signals a reply request and carries only whether the reply is inline. The flag is fixed at
 * construction because there is no setter.
 */
package com.selvovex.app.events;

public class SendReplyRequestEvent {
    private boolean isInlineReplay;

    public SendReplyRequestEvent(boolean isInlineReplay) {
        this.isInlineReplay = isInlineReplay;
    }

    public boolean isInlineReplay() {
        return isInlineReplay;
    }
}

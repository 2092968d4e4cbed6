package com.selvovex.app.events;

/**
 * Posted when the Firebase sign-in state changes. The view models post it with status 0 when a
 * user becomes signed in; sign-out does not post it.
 */
public class ChangedLoginStatusEvent {
    private int status;

    public ChangedLoginStatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

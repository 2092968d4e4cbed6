/*
 * Reports the result of a version check as one boolean that is set at construction and can be
 * changed later through setCorrectVersion.
 */
package com.selvovex.app.events;

public class VersionCheckEvent {
    private boolean correctVersion;

    public VersionCheckEvent(boolean correctVersion) {
        this.correctVersion = correctVersion;
    }

    public boolean isCorrectVersion() {
        return correctVersion;
    }

    public void setCorrectVersion(boolean correctVersion) {
        this.correctVersion = correctVersion;
    }
}

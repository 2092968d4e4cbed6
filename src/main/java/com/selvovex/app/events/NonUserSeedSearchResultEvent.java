/*
 * Holds one Clip as the payload of an event; the clip can be swapped after construction through
 * setSeed.
 */
package com.selvovex.app.events;

import com.selvovex.app.kotlin.repository.data.Clip;

public class NonUserSeedSearchResultEvent {
    private Clip seed;

    public NonUserSeedSearchResultEvent(Clip seed) {
        this.seed = seed;
    }

    public Clip getSeed() {
        return seed;
    }

    public void setSeed(Clip seed) {
        this.seed = seed;
    }
}

/*
 * Carries video data in one of two shapes: a list of URLs with a list of types, or one direct URL.
 * Each constructor fills only its own shape, so the other fields stay null until a setter fills
 * them. A receiver therefore has to check which shape is present.
 */
package com.selvovex.app.events;

import java.util.ArrayList;

/**
 * Event to open Video activity that play url
 */
public class OpenVideoActivityEvent {
    ArrayList video_url;
    ArrayList video_type;
    String direct_url;

    public OpenVideoActivityEvent(ArrayList video_url, ArrayList video_type) {
        this.video_url = video_url;
        this.video_type = video_type;
    }

    public OpenVideoActivityEvent(String direct_url) {
        this.direct_url = direct_url;
    }

    public ArrayList getVideo_url() {
        return video_url;
    }

    public void setVideo_url(ArrayList video_url) {
        this.video_url = video_url;
    }

    public ArrayList getVideo_type() {
        return video_type;
    }

    public void setVideo_type(ArrayList video_type) {
        this.video_type = video_type;
    }

    public String getDirect_url() {
        return direct_url;
    }

    public void setDirect_url(String direct_url) {
        this.direct_url = direct_url;
    }
}

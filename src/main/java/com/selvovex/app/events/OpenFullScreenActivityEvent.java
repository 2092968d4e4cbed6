package com.selvovex.app.events;

/**
 * Event to open the full screen activity that shows the image at url
 */
public class OpenFullScreenActivityEvent {
    private String url;

    public OpenFullScreenActivityEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

package com.selvovex.app.events;

/**
 * Asks the accounts settings screen to link a social login provider, named by its Firebase
 * provider id ("facebook.com", "twitter.com").
 */
public class RequestSocialLoginEvent {
    private String providerId;

    public RequestSocialLoginEvent(String providerId) {
        this.providerId = providerId;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }
}

// Stand-in for the Answers login event (not served): collects method, success and custom
// attributes for Answers.logLogin, which writes them to android.util.Log.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public class LoginEvent {

    private String method;
    private Boolean success;
    private final Map<String, String> customAttributes = new LinkedHashMap<>();

    public LoginEvent putMethod(String method) {
        this.method = method;
        return this;
    }

    public LoginEvent putSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public LoginEvent putCustomAttribute(String key, String value) {
        customAttributes.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return "login{method=" + method + ", success=" + success + ", customAttributes=" + customAttributes + "}";
    }
}

// Stand-in for Twitter Kit's Result (not served): the value a Callback receives on success.
package com.twitter.sdk.android.core;

public class Result<T> {

    public final T data;

    public Result(T data) {
        this.data = data;
    }
}

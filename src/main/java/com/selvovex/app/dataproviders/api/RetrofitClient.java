package com.selvovex.app.dataproviders.api;

import okhttp3.HttpUrl;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the app's one Retrofit client, which reads and writes JSON with Gson.
 *
 * The System property "selvovex.api.url", when set, replaces the base URL the callers give, so
 * the client can be pointed at another server (e.g. a local one) without changing the code.
 */
public class RetrofitClient {

    public static final String API_URL_PROPERTY = "selvovex.api.url";

    private static Retrofit retrofit = null;

    private RetrofitClient() {
    }

    /**
     * Returns the cached client. It is built on the first call, and built again only when the base
     * URL in use changes.
     */
    public static synchronized Retrofit getClient(String baseUrl) {
        String override = System.getProperty(API_URL_PROPERTY);
        String url = override != null && !override.isEmpty() ? override : baseUrl;
        if (retrofit == null || !retrofit.baseUrl().equals(HttpUrl.parse(url))) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}

/*
 * Builds the backend APIService from RetrofitClient for a single fixed base URL.
 */
package com.selvovex.app.dataproviders.api;

import com.selvovex.app.kotlin.repository.api.APIService;

public class ApiUtils {

    private ApiUtils() {
    }

    public static APIService getAPIService() {
        return RetrofitClient.getClient("https://api.backend.example:7878/").create(APIService.class);
    }
}

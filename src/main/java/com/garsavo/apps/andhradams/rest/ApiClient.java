/*
 * Each call assembles a new Retrofit instance that decodes JSON bodies with Gson. Nothing is
 * cached, so a setting changed between calls takes effect on the next client.
 */
package com.garsavo.apps.andhradams.rest;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for ApiInterface. The base URL is the setting "apdams.base.url" (a
 * system property), read on every call; by default it points at a server on this machine.
 */
public class ApiClient {

    public static final String BASE_URL_SETTING = "apdams.base.url";

    public static Retrofit getClient() {
        // Retrofit rejects a base URL whose path lacks a trailing '/'.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_SETTING, "http://localhost:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}

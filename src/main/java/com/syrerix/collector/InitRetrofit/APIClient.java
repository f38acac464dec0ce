package com.syrerix.collector.InitRetrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client for the main API. The base URL is the system property "collector.api.url",
 * read on every call, so a changed setting is picked up by the next client.
 */
public class APIClient {

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("collector.api.url", "http://www.collector-app.example/api/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}

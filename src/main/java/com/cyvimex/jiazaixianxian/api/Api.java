package com.cyvimex.jiazaixianxian.api;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Hands out the server's Retrofit service. The server's address is the "api.host" setting
 * (a system property), so runs and tests point it at their own server.
 */
public class Api {
    private static Map<String, ApiService> sServices = new HashMap<>();

    public static synchronized ApiService getDefault(int hostType) {
        // Read on every call, so changing the property switches servers; one service is cached per
        // host.
        String host = System.getProperty("api.host", "http://localhost:8080/");
        ApiService service = sServices.get(host);
        if (service == null) {
            // Gson parses bodies, and the RxJava adapter lets calls return Observables.
            service = new Retrofit.Builder()
                    .baseUrl(host)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            sServices.put(host, service);
        }
        return service;
    }
}

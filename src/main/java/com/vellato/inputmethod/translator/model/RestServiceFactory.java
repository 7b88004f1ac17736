package com.vellato.inputmethod.translator.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

/**
 * Builds Retrofit services with a fixed scheme. Each variant fills in an OkHttp builder with a
 * cache, a 40 s connect timeout and a header interceptor.
 */
public class RestServiceFactory {

    private static final long CACHE_SIZE = 1024 * 1024; // 1 MB
    private static final String TAG_OK_HTTP = "OkHttp";

    /**
     * Create a retrofit service.
     *
     * @param context  Context used to config cache folder
     * @param baseUrl  Base url to create a service.
     * @param service  Service interface class. Ex. UserService.class
     * @param <T>      Service class.
     * @return the created service
     */
    public static <T> T create(final Context context, String baseUrl, Class<T> service) {

        // Without a trailing slash, the last path segment of the base URL would be dropped when
        // relative paths are resolved. For example, ".../api" becomes ".../api/".
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The directory comes from the application context, so any Context can be passed in.
        Cache cache = new Cache(context.getApplicationContext().getCacheDir(), CACHE_SIZE);
        builder.cache(cache);

        builder.connectTimeout(40, TimeUnit.SECONDS);

        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // max-age is 60*60*24*7 = 604800 s (7 days), and max-stale is 60*60*24*365 =
                // 31536000 s (365 days).
                request = request.newBuilder()
                        .addHeader("Cache-Control", "max-age=" + 60 * 60 * 24 * 7 + ",max-stale=" + 60 * 60 * 24 * 365)
                        .addHeader("Connection", "keep-alive")
                        .addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/40.0.2214.93 Safari/537.36")
                        .build();
                return chain.proceed(request);
            }
        });

        // Gson with default settings decodes the bodies.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();


        return retrofit.create(service);
    }

    /**
     * Create a retrofit service.
     *
     * @param context  Context used to config cache folder
     * @param baseUrl  Base url to create a service.
     * @param service  Service interface class. Ex. UserService.class
     * @param <T>      Service class.
     * @return the created service
     */
    public static <T> T createWithoutGson(final Context context, String baseUrl, Class<T> service) {

        // Same as create, but with no User-Agent header and no converter factory. Service methods
        // must therefore use only types Retrofit handles without a converter.
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Cache cache = new Cache(context.getApplicationContext().getCacheDir(), CACHE_SIZE);
        builder.cache(cache);
        builder.connectTimeout(40, TimeUnit.SECONDS);
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                request = request.newBuilder()
                        .addHeader("Cache-Control", "max-age=" + 60 * 60 * 24 * 7 + ",max-stale=" + 60 * 60 * 24 * 365)
                        .addHeader("Connection", "keep-alive")
                        .build();
                return chain.proceed(request);
            }
        });

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .build();


        return retrofit.create(service);
    }

    /**
     * Create a retrofit service.
     *
     * @param context  Context used to config cache folder
     * @param baseUrl  Base url to create a service.
     * @param service  Service interface class. Ex. UserService.class
     * @param <T>      Service class.
     * @return the created service
     */
    public static <T> T createwithoutCache(final Context context, String baseUrl, Class<T> service) {

        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // cache(null) leaves the client with no response cache. The interceptor below adds only
        // the Connection header.
        builder.cache(null);

        builder.connectTimeout(40, TimeUnit.SECONDS);

        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                request = request.newBuilder()
                        .addHeader("Connection", "keep-alive")
                        .build();
                return chain.proceed(request);
            }
        });

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();


        return retrofit.create(service);
    }


    /**
     * Create a retrofit service.
     *
     * @param context  Context used to config cache folder
     * @param baseUrl  Base url to create a service.
     * @param headers  Headers added to every request.
     * @param service  Service interface class. Ex. UserService.class
     * @param <T>      Service class.
     * @return the created service
     */
    public static <T> T create(final Context context, String baseUrl,HashMap<String,String> headers , Class<T> service) {

        // Same as create, but the caller's map supplies every header. A null map fails only when
        // the first request is intercepted.
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Cache cache = new Cache(context.getApplicationContext().getCacheDir(), CACHE_SIZE);
        builder.cache(cache);

        // A GsonBuilder with no options gives the same behaviour as default Gson.
        Gson gson = new GsonBuilder().create();

        builder.connectTimeout(40, TimeUnit.SECONDS);

        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder builder = chain.request().newBuilder();
                // The map is read on every request, so later changes to it apply to later
                // requests. addHeader keeps earlier values of the same name instead of replacing
                // them.
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    builder.addHeader(entry.getKey(), entry.getValue());
                }

                return chain.proceed(builder.build());
            }
        });

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();


        return retrofit.create(service);
    }

}

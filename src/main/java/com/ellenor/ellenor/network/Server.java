/*
 * Configures the shared Retrofit stack for the command and query servers. Each subclass supplies a
 * base URL and an API version, and generateServer joins them into the endpoint. It also wires in
 * Gson with the Joda-Time and PasswordCrypted adapters, a disk cache, timeouts and logging. Every
 * request goes through the interceptor, which adds the JSON accept header and the stored session
 * id when a session exists. The error handler clears that session when the server answers with the
 * unauthorized status.
 */
package com.ellenor.ellenor.network;

import com.ellenor.ellenor.FgbApplication;
import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.bus.events.EventUserUnauthorized;
import com.ellenor.ellenor.managers.ErrorManager;
import com.ellenor.ellenor.models.account.PasswordCrypted;
import com.ellenor.ellenor.network.adapters.DateTimeAdapter;
import com.ellenor.ellenor.network.adapters.LocalDateAdapter;
import com.ellenor.ellenor.network.adapters.LocalDateTimeAdapter;
import com.ellenor.ellenor.network.adapters.PasswordCryptedAdapter;
import com.google.gson.GsonBuilder;
import com.sellevex.toolkit.twig.Twig;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;

@SuppressWarnings("ConstantConditions")
public abstract class Server {

    /**
     * These fields are set when Server is initialised, so the getters and
     * COMMAND_SERVER/QUERY_SERVER refer to the same single instances.
     */
    public static CommandServer COMMAND_SERVER = CommandServer.getInstance();
    public static QueryServer QUERY_SERVER = QueryServer.getInstance();

    protected Server() {
    }

    /**
     * Builds a new RestAdapter on each call; subclasses call it once, from their constructors.
     */
    protected RestAdapter generateServer() {

        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(DateTime.class, new DateTimeAdapter());
        builder.registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter());
        builder.registerTypeAdapter(LocalDate.class, new LocalDateAdapter());
        builder.registerTypeAdapter(PasswordCrypted.class, new PasswordCryptedAdapter());

        // Logging is checked twice: here for indented JSON output, and again below to choose
        // between FULL and NONE Retrofit logging.
        if (FgbApplication.isLogActivated()) {
            builder = builder.setPrettyPrinting();
        }

        // 10 * 1024 * 1024 = 10,485,760 bytes on disk, under the "HttpCache" folder in the app's
        // cache directory.
        final int HTTP_CACHE_SIZE = 10 * 1024 * 1024; // 10 MiB
        File httpCacheDirectory = new File(FgbApplication.getContext().getCacheDir().getAbsolutePath(), "HttpCache");

        Cache cache = null;

        // If the Cache constructor throws an IOException, cache stays null and is passed to
        // setCache as is.
        try {
            cache = new Cache(httpCacheDirectory, HTTP_CACHE_SIZE);
        } catch (IOException e) {
            e.printStackTrace();
        }

        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setCache(cache);
        okHttpClient.setReadTimeout(30, TimeUnit.SECONDS);
        okHttpClient.setConnectTimeout(30, TimeUnit.SECONDS);

        // The endpoint is a plain string concatenation with no separator added, e.g. base URL +
        // "alpha"; the base URL must therefore end with whatever separator the version path needs.
        return new RestAdapter.Builder()
                .setEndpoint(provideBaseUrl() + provideApiVersion())
                .setRequestInterceptor(new NetworkRequestInterceptor())
                .setClient(new OkClient(okHttpClient))
                .setConverter(new GsonConverter(builder.create()))
                .setLogLevel(FgbApplication.isLogActivated() ? RestAdapter.LogLevel.FULL : RestAdapter.LogLevel.NONE)
                .setErrorHandler(new NetworkErrorHandler())
                .build();
    }


    protected abstract String provideBaseUrl();

    protected abstract String provideApiVersion();

    private static class NetworkRequestInterceptor implements RequestInterceptor {
        @Override
        public void intercept(RequestFacade request) {
            // The session header is added only when SessionManager.hasSession finds both the
            // session id and the account id stored, so requests made before login carry only the
            // accept header.
            request.addHeader("accept", "application/json");
            if (SessionManager.getInstance().hasSession()) {
                request.addHeader("X-Ellenor-Session-Id", SessionManager.getInstance().getSessionId());
            }
        }
    }

    public static class NetworkErrorHandler implements ErrorHandler {
        @Override
        public Throwable handleError(RetrofitError cause) {

            Response response = cause.getResponse();
            // Network-kind failures have no server answer, so they skip both the unauthorized
            // check and the log line.
            if (cause.getKind() != RetrofitError.Kind.NETWORK) {
                if (response != null) {
                    // On the unauthorized status, the stored session is removed first, and then
                    // EventUserUnauthorized is posted on the bus so listeners can ask for a new
                    // login.
                    if (response.getStatus() == ErrorManager.WS_UNAUTHORIZED) {
                        Twig.e("Server", "UNAUTHORIZED TOKEN");
                        //unauthorized session, session not valid or has expired, clear the session manager and request a new login
                        SessionManager.getInstance().removeSession();
                        BusProvider.getBus().post(new EventUserUnauthorized());
                    }
                }
                Twig.e("Server", "cause : " + cause);
            }
            // The original RetrofitError is returned unchanged, so callbacks still receive it
            // after any session cleanup.
            return cause;
        }
    }
}

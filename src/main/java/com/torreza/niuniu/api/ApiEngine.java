/*
 * Builds one Retrofit-backed ApiService lazily and shares it across the app. Callers take a call
 * from getApiService, pass it through getApiObservable to unwrap the ApiResult envelope and move
 * it between threads, then subscribe, usually with an HttpSubscriber.
 */
package com.torreza.niuniu.api;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * One Retrofit for the whole app. The server's host is the system property niuniu.host, whose
 * default is the address the app was built for.
 */
public class ApiEngine {
    public static final String HOST = System.getProperty("niuniu.host", "203.0.113.10");

    private static ApiEngine instance;
    private final ApiService apiService;

    private ApiEngine() {
        // The base URL ends in a slash so relative paths such as user/login in ApiService resolve
        // under it; Gson parses the bodies and the RxJava adapter lets service methods return
        // Observable.
        apiService = new Retrofit.Builder()
                .baseUrl("http://" + HOST + ":3721/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * synchronized so that two threads calling first at the same moment cannot build two engines.
     */
    public static synchronized ApiEngine getInstance() {
        if (instance == null) {
            instance = new ApiEngine();
        }
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }

    /**
     * Unwraps the envelope: data goes on when code is 0, any other code becomes an error carrying
     * the server's msg. Requests run on io and answers arrive on the main thread.
     */
    public <T> Observable<T> getApiObservable(Observable<ApiResult<T>> observable) {
        return observable.map(new Func1<ApiResult<T>, T>() {
            @Override
            public T call(ApiResult<T> result) {
                // A refusal's msg becomes the exception message, which HttpSubscriber.onError
                // shows as a Toast; for example, a wrong password reaches the user as the server's
                // own text.
                if (result.code != 0) {
                    throw new RuntimeException(result.msg);
                }
                return result.data;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}

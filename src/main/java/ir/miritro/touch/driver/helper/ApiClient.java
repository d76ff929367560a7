/*
 * Builds Retrofit proxies of ApiInterface for a given base URL. Each proxy is backed by its own
 * OkHttp client with 60-second connect and read timeouts. Responses are read as raw strings, and
 * Rx calls are scheduled on the IO pool.
 */
package ir.miritro.touch.driver.helper;

import com.google.gson.GsonBuilder;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {

    private static Retrofit createRetrofit(String baseUrl) {


        new GsonBuilder().setLenient().create();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        return  new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .client(client)
                .build();

    }

    public static ApiInterface apiBaseURL(String baseUrl)
    {
        // Each call builds a new Retrofit and a new OkHttp client. Retrofit rejects a baseUrl
        // whose path does not end with a slash.
        return createRetrofit(baseUrl).create(ApiInterface.class);
    }
}

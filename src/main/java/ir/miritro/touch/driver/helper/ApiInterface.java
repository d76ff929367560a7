/*
 * Declares two POST calls whose path is supplied per request through @Url and whose body is an
 * already-built JSON string. One returns an Rx Single; the other returns a Retrofit Call.
 */
package ir.miritro.touch.driver.helper;

import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiInterface {
    @POST
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Single<String> getData(@Url String url,@Body String request);

    @POST
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Call<String> getDataRetrofit(@Url String url,@Body String request);

}

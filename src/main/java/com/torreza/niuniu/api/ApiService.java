/*
 * Declares the server's endpoints for Retrofit, each returning an Observable of the ApiResult
 * envelope for ApiEngine.getApiObservable to unwrap. Form posts send @Field values url-encoded,
 * GETs put @Query values in the URL, and the avatar upload is multipart. Every method's path is
 * relative to the base URL that ApiEngine sets.
 */
package com.torreza.niuniu.api;

import com.torreza.niuniu.bean.Key;
import com.torreza.niuniu.bean.Push;
import com.torreza.niuniu.bean.User;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import rx.Observable;

public interface ApiService {
    @FormUrlEncoded
    @POST("user/login")
    Observable<ApiResult<User>> login(@Field("phone") String phone, @Field("password") String password);

    /**
     * pageIndex picks one page of the home list; HomeTest expects ten notices a page, with the
     * highest id first.
     */
    @GET("push/home")
    Observable<ApiResult<List<Push>>> getHomePushList(@Query("pageIndex") int pageIndex);

    @GET("push/mine")
    Observable<ApiResult<List<Push>>> getPushList(@Query("userId") int userId, @Query("type") int type);

    @FormUrlEncoded
    @POST("push/add")
    Observable<ApiResult<String>> doPushGoods(@Field("userId") int userId, @Field("name") String name,
                                              @Field("age") String age, @Field("sex") String sex,
                                              @Field("city") String city, @Field("address") String address,
                                              @Field("lose_time") String lose_time, @Field("des") String des,
                                              @Field("reason") String reason, @Field("remark") String remark);

    /**
     * The clues left on one notice, looked up by the notice's id.
     */
    @GET("key/list")
    Observable<ApiResult<List<Key>>> getKeyList(@Query("pushId") int pushId);

    @FormUrlEncoded
    @POST("key/add")
    Observable<ApiResult<String>> addKey(@Field("userId") int userId, @Field("pushId") int pushId,
                                         @Field("remark") String remark);

    @GET("key/mine")
    Observable<ApiResult<List<Key>>> getMyKeyList(@Query("userId") int userId);

    /**
     * The user id goes as its own part, and each PartMap entry becomes one more part named by its
     * key.
     */
    @Multipart
    @POST("user/avatar")
    Observable<ApiResult<String>> uploadAvatar(@Part("userId") RequestBody userId,
                                               @PartMap Map<String, RequestBody> files);

    @FormUrlEncoded
    @POST("feedback")
    Observable<ApiResult<String>> feedback(@Field("userId") int userId, @Field("content") String content);
}

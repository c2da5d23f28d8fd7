package com.torritor.roundtablepad.api;

import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the helpers. With token keys, each request carries the first
 * non-empty one of those Hawk values (tokenHead and token joined) as its Authorization header.
 */
class ApiClient {

    static <S> S create(String baseUrl, Class<S> service, String... tokenKeys) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        if (tokenKeys.length > 0) {
            client.addInterceptor(chain -> {
                Request.Builder request = chain.request().newBuilder();
                for (String key : tokenKeys) {
                    String token = Hawk.get(key, "");
                    if (!TextUtils.isEmpty(token)) {
                        request.header("Authorization", token);
                        break;
                    }
                }
                return chain.proceed(request.build());
            });
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .build()
                .create(service);
    }
}

/*
 * Acts as a Retrofit call-adapter factory. get() claims only methods that return LiveData, and its
 * adapter's adapt() wraps each Call in its own LiveData. That LiveData enqueues the request on its
 * first activation and posts either the reply or a built failure Result as its value.
 */
package com.torritor.roundtablepad.api;

import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Turns each service call into a LiveData<Result<T>> that sends the request when it first becomes
 * active. Every failure (HTTP error, IO error, unreadable reply) arrives as a Result with an error
 * code and message, so observers always hear back.
 */
public class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit ask the next registered factory for other return types.
        if (getRawType(returnType) != LiveData.class) {
            return null;
        }
        // For LiveData<Result<User>> this is Result<User>, the type the converter must parse the
        // body into.
        Type resultType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Result<Object>, LiveData<Result<Object>>>() {
            @Override
            public Type responseType() {
                return resultType;
            }

            @Override
            public LiveData<Result<Object>> adapt(Call<Result<Object>> call) {
                return new LiveData<Result<Object>>() {
                    private final AtomicBoolean started = new AtomicBoolean();

                    @Override
                    protected void onActive() {
                        // Only the first activation enqueues, because a Retrofit Call runs only
                        // once; later observers get the value already posted.
                        if (!started.compareAndSet(false, true)) {
                            return;
                        }
                        call.enqueue(new Callback<Result<Object>>() {
                            @Override
                            public void onResponse(Call<Result<Object>> call, Response<Result<Object>> response) {
                                Result<Object> body = response.body();
                                if (body == null) {
                                    // Retrofit gives no body for non-2xx replies, so an HTTP 500
                                    // becomes code 500, and an empty 2xx reply becomes -1. Neither
                                    // equals 200, so Result.isSuccessful() is false.
                                    int code = response.isSuccessful() ? -1 : response.code();
                                    body = new Result<>(code, "服务器错误(" + code + ")");
                                }
                                postValue(body);
                            }

                            @Override
                            public void onFailure(Call<Result<Object>> call, Throwable t) {
                                // Network errors and unreadable replies both arrive here with code
                                // -1.
                                postValue(new Result<>(-1, "网络错误: " + t.getMessage()));
                            }
                        });
                    }
                };
            }
        };
    }
}

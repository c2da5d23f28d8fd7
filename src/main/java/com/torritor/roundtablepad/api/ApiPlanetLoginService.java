package com.torritor.roundtablepad.api;

import androidx.lifecycle.LiveData;

import com.torritor.roundtablepad.model.UserStatModel;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Class entry of the planet backend, served under {@code <host>/planet-login/}.
 */
public interface ApiPlanetLoginService {

    @POST("stuEntClass")
    LiveData<Result<UserStatModel>> stuEntClass(@Query("token") String token, @Query("studentId") String studentId);
}

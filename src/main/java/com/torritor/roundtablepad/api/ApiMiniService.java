/*
 * One POST to host/mini/t2a for the service ApiMiniHelper builds; the body is sent as Gson JSON
 * and no token is attached.
 */
package com.torritor.roundtablepad.api;

import androidx.lifecycle.LiveData;

import com.torritor.roundtablepad.model.MiniChatModel;
import com.torritor.roundtablepad.model.MiniTextToAudioModel;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Text-to-speech service, served under {@code <host>/mini/}.
 */
public interface ApiMiniService {

    @POST("t2a")
    LiveData<Result<MiniTextToAudioModel>> getMiniAudio(@Body MiniChatModel body);
}

/*
 * Retrofit turns each method into a POST under host/ai/, as ApiAiHelper builds it, each reply
 * wrapped as LiveData of Result.
 */
package com.torritor.roundtablepad.api;

import androidx.lifecycle.LiveData;

import com.torritor.roundtablepad.model.AiCloseBody;
import com.torritor.roundtablepad.model.AiNewConfigValue;
import com.torritor.roundtablepad.model.head.AiChatBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * AI service, served under {@code <host>/ai/}.
 */
public interface ApiAiService {

    @POST("aiChatCopy")
    LiveData<Result<AiNewConfigValue>> aiChatCopy(@Body AiChatBody body);

    /**
     * roomId travels in the query string, and Retrofit omits it when null.
     */
    @POST("aiCloseVideoRecord")
    LiveData<Result<Object>> aiCloseVideoRecord(@Query("roomId") String roomId);

    @POST("closeAiChat")
    LiveData<Result<Boolean>> closeAiChat(@Body AiCloseBody body);
}

/*
 * Dispatches a live-room JSON message by its action. The start action reads data.key, stores it in
 * Hawk under AI_NEW_KEY and passes it to the listener. The close action only notifies the
 * listener.
 */
package com.torritor.roundtablepad.view.live

import com.orhanobut.hawk.Hawk
import org.json.JSONException
import org.json.JSONObject

object LiveJsonToData {
    /**
     * 解析直播间JSON数据
     */
    @Throws(JSONException::class)
    fun jsonToData(json: JSONObject, action: String, listener: JsonListener) {
        // Any other action is ignored; a missing data object or key throws JSONException before
        // anything is stored.
        if (action == "startAiModelCompanion") {
            val jsonObject = json.getJSONObject("data")
            val key = jsonObject.getString("key")
            Hawk.put("AI_NEW_KEY", key)
            listener.startAiModelCompanion(key)
        } else if(action == "closeAiModelCompanion"){
            listener.closeAiModelCompanion()
        }

    }

    interface JsonListener {

        fun startAiModelCompanion(key: String)

        fun closeAiModelCompanion()

    }
}

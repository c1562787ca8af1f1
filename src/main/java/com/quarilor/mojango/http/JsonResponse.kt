/*
 * Performs the HTTP request during construction and keeps the parsed body with its creation time
 * for cache ageing.
 */
package com.quarilor.mojango.http

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import okhttp3.Request

class JsonResponse(override val url: String) : Response {
    private val json: JsonElement? =
        MojangAPI.client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (response.isSuccessful && response.body != null) {
                JsonParser.parseString(response.body?.string())
            } else {
                // Unsuccessful responses leave json null, so reading jsonElement then throws
                // NullPointerException.
                null
            }
        }

    override val timestamp: Long = System.currentTimeMillis()

    val jsonElement: JsonElement
        get() = json!!
}

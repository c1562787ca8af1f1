/*
 * Fetches JSON through a shared OkHttp client, keeping responses in a set keyed by normalized URL.
 * A cached entry is reused while younger than Mojango.ttl, or whenever requests this minute exceed
 * Mojango.rateLimit, even if stale.
 */
package com.quarilor.mojango.http

import com.google.gson.JsonElement
import com.quarilor.mojango.Mojango
import okhttp3.OkHttpClient
import java.net.URI
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

object MojangAPI {
    const val API_RATE: Int = 60

    private val requestCount = AtomicInteger()

    private val executor: ScheduledExecutorService =
        Executors.newSingleThreadScheduledExecutor { Thread(it).apply { isDaemon = true } }

    private val cache = mutableSetOf<JsonResponse>()

    internal val client = OkHttpClient()

    /**
     * First reset fires one minute after startup, then every minute on the daemon thread.
     */
    init {
        executor.scheduleAtFixedRate(
            {
                requestCount.set(0)
            },
            1,
            1,
            TimeUnit.MINUTES,
        )
    }

    internal fun fetch(url: String): JsonElement {
        val url = normalize(url)

        val cached = cache.find { it.url == url }

        if (cached != null) {
            // With rateLimit 60, a count of 61 returns a stale entry; a count of 60 still
            // refetches.
            if (cached.isActive() || Mojango.rateLimit < requestCount.get()) {
                return cached.jsonElement
            } else {
                cache -= cached
            }
        }

        val response = JsonResponse(url)
        // Added and counted even when the request failed.
        cache += response
        requestCount.incrementAndGet()
        return response.jsonElement
    }

    private fun normalize(url: String): String {
        // Lowercases the whole URL, query values included, so differently cased names share one
        // entry.
        return URI(url.lowercase()).normalize().toString()
    }
}

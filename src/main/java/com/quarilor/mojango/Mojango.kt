/*
 * Public entry point that reuses registered accounts by UUID and holds the cache lifetime and
 * request limit that MojangAPI reads.
 */
package com.quarilor.mojango

import com.quarilor.mojango.http.Endpoint
import com.quarilor.mojango.http.MojangAPI
import java.util.UUID

object Mojango {
    /**
     * Milliseconds: 1000 * 60 * 5 = 300000, five minutes.
     */
    var ttl: Long = (1000 * 60) * 5

    /**
     * MojangAPI compares this with its per-minute request count.
     */
    var rateLimit: Int = MojangAPI.API_RATE

    fun account(uuid: UUID): MinecraftAccount {
        return MinecraftAccount.instances.find { it.uniqueId == uuid } ?: MinecraftAccount(uuid)
    }

    fun account(name: String): MinecraftAccount {
        val json = MojangAPI.fetch(Endpoint.MINECRAFT_NAME.url("name=$name")).asJsonObject
        // A name lookup always fetches, then reuses an existing instance with that UUID.
        return account(parseId(json.get("id").asString))
    }

    // Inserts the hyphens into an undashed UUID string
    private fun parseId(id: String): UUID {
        return UUID.fromString(
            id.substring(0, 8) + "-" + id.substring(8, 12) + "-" + id.substring(12, 16) + "-" +
                id.substring(16, 20) + "-" + id.substring(20),
        )
    }
}

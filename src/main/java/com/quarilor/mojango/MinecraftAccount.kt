/*
 * Models a player account by UUID, fetching its name and textures from the profile endpoint
 * through MojangAPI.fetch on each property read, so results depend on that cache. Skin and cape
 * both go through textures, which decodes the Base64 property value into JSON before picking its
 * entry. Each constructed instance adds itself to a shared companion set, which Mojango.account
 * searches before creating another.
 */
package com.quarilor.mojango

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quarilor.mojango.http.Endpoint
import com.quarilor.mojango.http.MojangAPI
import com.quarilor.mojango.texture.Cape
import com.quarilor.mojango.texture.Skin
import com.quarilor.mojango.texture.Texture
import java.util.Base64
import java.util.UUID

class MinecraftAccount(val uniqueId: UUID) {
    /**
     * Undashed form used in profile URLs, so 8-4-4-4-12 becomes 32 hex characters.
     */
    val id: String
        get() = uniqueId.toString().replace("-", "")

    val name: String
        get() {
            val json = MojangAPI.fetch(Endpoint.MINECRAFT_PROFILE.url("id=$id")).asJsonObject
            return json.get("name").asString
        }

    val skin: Skin?
        get() = textures.getAsJsonObject("SKIN")?.let { Texture.skin(it) }

    val cape: Cape?
        get() = textures.getAsJsonObject("CAPE")?.let { Texture.cape(it) }

    // The profile's first property holds the Base64-encoded textures JSON
    private val textures: JsonObject
        get() {
            val json = MojangAPI.fetch(Endpoint.MINECRAFT_PROFILE.url("id=$id")).asJsonObject
            // first() throws NoSuchElementException when the properties array is empty.
            val base64 = json.getAsJsonArray("properties").first().asJsonObject.get("value").asString
            return JsonParser.parseString(
                String(Base64.getDecoder().decode(base64), Charsets.UTF_8),
            ).asJsonObject.getAsJsonObject("textures")
        }

    companion object {
        internal val instances = mutableSetOf<MinecraftAccount>()
    }

    init {
        // Registration happens in every constructor call, including direct ones that bypass
        // Mojango.account.
        instances += this
    }
}

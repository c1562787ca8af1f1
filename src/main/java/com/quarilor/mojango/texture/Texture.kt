/*
 * Base for JSON-backed textures: the URL comes from the json url field, and asImage downloads and
 * decodes the image at that URL. The companion factories skin and cape go through a shared cache,
 * so each URL and type pair maps to one instance.
 */
package com.quarilor.mojango.texture

import com.google.gson.JsonObject
import java.awt.image.BufferedImage
import java.net.URI
import javax.imageio.ImageIO
import kotlin.reflect.KClass
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible

abstract class Texture internal constructor(protected val json: JsonObject) : ITexture {
    override val url: String
        get() = json["url"].asString

    override fun asImage(): BufferedImage {
        return URI(url).toURL().openStream().use {
            ImageIO.read(it)
        }
    }

    companion object {
        /**
         * Shared by skin and cape, and searched linearly on each create call.
         */
        private val instances: MutableSet<Texture> = mutableSetOf()

        fun skin(json: JsonObject): Skin = create(json, Skin::class)

        fun cape(json: JsonObject): Cape = create(json, Cape::class)

        // Returns the cached texture with the same URL and type, or creates and caches a new one
        private inline fun <reified T : Texture> create(json: JsonObject, clazz: KClass<out T>): T {
            val url = json["url"].asString
            // Matching on type as well lets a skin and a cape with the same URL stay separate
            // instances.
            val instance = instances.find { it.url == url && it is T } as? T
            return if (instance != null) {
                instance
            } else {
                clazz.primaryConstructor!!.apply {
                    isAccessible = true
                }.call(json).also { instances += it }
            }
        }
    }
}

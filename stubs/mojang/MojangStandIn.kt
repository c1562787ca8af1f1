// Stand-in for Mojang's services (the name lookup, the session server's profiles and the texture
// host), so that runs and tests reach no real server. It serves the players its caller adds.
package mojang

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.util.Base64
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import javax.imageio.ImageIO

class MojangStandIn : AutoCloseable {
    private class Player(val name: String, val id: String, val slim: Boolean, val cape: Boolean)

    private val players = mutableListOf<Player>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val count = AtomicInteger()

    /** Base URL of both services and the texture host, with no trailing slash. */
    val url = "http://127.0.0.1:${server.address.port}"

    /** Requests answered so far. */
    val requests: Int
        get() = count.get()

    init {
        server.createContext("/") { exchange ->
            exchange.use {
                count.incrementAndGet()
                answer(it)
            }
        }
        server.start()
    }

    fun addPlayer(name: String, uuid: UUID, slim: Boolean, cape: Boolean): MojangStandIn {
        players += Player(name, uuid.toString().replace("-", ""), slim, cape)
        return this
    }

    private fun answer(exchange: HttpExchange) {
        val parts = exchange.requestURI.path.trim('/').split("/")
        val key = parts.last()
        when {
            parts.size == 4 && parts[0] == "users" && parts[1] == "profiles" && parts[2] == "minecraft" ->
                players.find { it.name.equals(key, ignoreCase = true) }?.let {
                    send(exchange, "application/json", JsonObject().apply {
                        addProperty("id", it.id)
                        addProperty("name", it.name)
                    }.toString().toByteArray())
                }
            parts.size == 4 && parts[0] == "session" && parts[1] == "minecraft" && parts[2] == "profile" ->
                players.find { it.id.equals(key, ignoreCase = true) }?.let {
                    send(exchange, "application/json", profile(it).toString().toByteArray())
                }
            parts.size == 3 && parts[0] == "textures" && (key == "skin" || key == "cape") ->
                players.find { it.id == parts[1] && (key == "skin" || it.cape) }?.let {
                    // Every texture here is a plain gray PNG, whatever the player.
                    send(exchange, "image/png", png(64, if (key == "skin") 64 else 32))
                }
            else -> null
        } ?: exchange.sendResponseHeaders(404, -1)
    }

    private fun profile(player: Player): JsonObject {
        val textures = JsonObject()
        textures.add("SKIN", JsonObject().apply {
            addProperty("url", "$url/textures/${player.id}/skin")
            if (player.slim) add("metadata", JsonObject().apply { addProperty("model", "slim") })
        })
        if (player.cape) {
            textures.add("CAPE", JsonObject().apply { addProperty("url", "$url/textures/${player.id}/cape") })
        }
        // The encoded value holds only the textures object, while the real session server's value
        // also carries timestamp, profileId and profileName.
        val value = JsonObject().apply { add("textures", textures) }.toString()
        return JsonObject().apply {
            addProperty("id", player.id)
            addProperty("name", player.name)
            add("properties", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("name", "textures")
                    addProperty("value", Base64.getEncoder().encodeToString(value.toByteArray()))
                })
            })
        }
    }

    private fun png(width: Int, height: Int): ByteArray {
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB)
        image.createGraphics().apply {
            color = Color.GRAY
            fillRect(0, 0, width, height)
            dispose()
        }
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun send(exchange: HttpExchange, type: String, body: ByteArray) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.write(body)
    }

    override fun close() = server.stop(0)
}

/*
 * Base URLs read once from system properties, defaulting to Mojang's public API and session
 * servers.
 */
package com.quarilor.mojango.http

internal object Server {
    val API_SERVER: String = System.getProperty("mojango.api-server", "https://api.mojang.com")

    val SESSION_SERVER: String =
        System.getProperty("mojango.session-server", "https://sessionserver.mojang.com")
}

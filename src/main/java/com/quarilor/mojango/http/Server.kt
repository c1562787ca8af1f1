package com.quarilor.mojango.http

internal object Server {
    /**
     * Base URLs have no trailing slash.
     */
    const val API_SERVER = "https://api.mojang.com"

    const val SESSION_SERVER = "https://sessionserver.mojang.com"
}

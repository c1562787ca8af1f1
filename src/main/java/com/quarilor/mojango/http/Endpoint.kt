package com.quarilor.mojango.http

enum class Endpoint(private val template: String) {
    MINECRAFT_NAME(Server.API_SERVER + "/users/profiles/minecraft/{name}"),
    MINECRAFT_PROFILE(Server.SESSION_SERVER + "/session/minecraft/profile/{id}"),
    ;

    /**
     * Each `key=value` argument fills the `{key}` place of the path.
     */
    fun url(vararg params: String): String = params.fold(template) { url, param ->
        val (key, value) = param.split("=", limit = 2)
        url.replace("{$key}", value)
    }
}

/*
 * Cape texture, wrapping its JSON with only the behaviour inherited from Texture.
 */
package com.quarilor.mojango.texture

import com.google.gson.JsonObject

class Cape internal constructor(json: JsonObject) : Texture(json)

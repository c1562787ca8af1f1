/*
 * Skin texture whose model is read from the JSON metadata on each access; isWide and isSlim derive
 * from it.
 */
package com.quarilor.mojango.texture

import com.google.gson.JsonObject

class Skin internal constructor(json: JsonObject) : Texture(json) {
    /** @return スキンのモデル. */
    val model: SkinModel
        get() {
            val model = json.getAsJsonObject("metadata")
                ?.get("model")
                ?.asString

            // Only "slim" gives SLIM; missing metadata or any other value yields WIDE.
            return if (model == "slim") SkinModel.SLIM else SkinModel.WIDE
        }

    /** @return スキンがWideの場合はtrue、違う場合はfalse. */
    val isWide: Boolean
        get() = model == SkinModel.WIDE

    /** @return スキンがSlimの場合はtrue、違う場合はfalse. */
    val isSlim: Boolean
        get() = model == SkinModel.SLIM
}

/*
 * Contract for a texture: its URL and the image loaded from it.
 */
package com.quarilor.mojango.texture

import java.awt.image.BufferedImage

interface ITexture {
    /** @return テクスチャーのURL. */
    val url: String

    /** @return テクスチャーのBufferedImage. */
    fun asImage(): BufferedImage
}

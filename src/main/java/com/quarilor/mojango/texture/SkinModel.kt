/*
 * The two skin models that Skin.model can return.
 */
package com.quarilor.mojango.texture

enum class SkinModel {
    /** テクスチャーがWideの場合. */
    WIDE,

    /** テクスチャーがSlimの場合. */
    SLIM;
}

/*
 * Declares a GUI element as getter and setter pairs over material, title, lore, stack size, model,
 * aura, handler and sound. T names the implementing class, so every setter returns that type and
 * the calls chain on it. handler() returns the common Handler supertype, or null.
 */
package com.quarilor.visualkit.element

import net.kyori.adventure.text.Component
import org.bukkit.Material
import org.bukkit.Sound

/**
 * A GUI element; each setter returns the element itself, so calls can be chained.
 */
interface IVisualkitElement<T : IVisualkitElement<T>> {
    fun type(): Material

    fun title(): Component

    fun title(title: Component?): T

    fun lore(): List<Component>

    fun lore(vararg components: Component): T

    fun stack(): Int

    fun stack(stack: Int): T

    fun model(): Int

    fun model(model: Int): T

    fun aura(): Boolean

    fun aura(aura: Boolean): T

    fun handler(): Handler?

    fun handler(handler: Handler1): T

    fun handler(handler: Handler2): T

    fun sound(): Sound?

    fun sound(sound: Sound): T

    /**
     * pitch() and volume() read back the values given here; no other setters exist for them.
     */
    fun sound(sound: Sound, volume: Float, pitch: Float): T

    fun pitch(): Float

    fun volume(): Float

    fun kill()

    interface Handler

    interface Handler1 : Handler

    interface Handler2 : Handler
}

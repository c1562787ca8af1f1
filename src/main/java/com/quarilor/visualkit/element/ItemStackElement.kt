/*
 * Wraps a Bukkit ItemStack as a fluent visualkit element: each setter changes the wrapped stack or
 * local fields and returns this for chaining. Title, lore, model and aura go through the item
 * meta, while handler and sound settings live only on the element. asItemStack exposes the same
 * stack the setters change.
 */
package com.quarilor.visualkit.element

import net.kyori.adventure.text.Component
import org.bukkit.Material
import org.bukkit.Sound
import org.bukkit.enchantments.Enchantment
import org.bukkit.inventory.ItemStack

class ItemStackElement(private val itemStack: ItemStack) : IVisualkitElement<ItemStackElement> {
    private var handler: IVisualkitElement.Handler? = null
    private var sound: Sound? = null
    /**
     * Defaults used when sound is set without an explicit volume and pitch.
     */
    private var pitch: Float = 1F
    private var volume: Float = 1F

    override fun type(): Material = itemStack.type

    override fun title(): Component = itemStack.itemMeta?.displayName() ?: Component.empty()

    override fun title(title: Component?): ItemStackElement {
        // getItemMeta returns a copy, so the edited meta must be set back on the stack for the
        // change to stick.
        itemStack.itemMeta = itemStack.itemMeta?.also {
            it.displayName(title)
        }
        return this
    }

    override fun lore(): List<Component> = itemStack.itemMeta?.lore() ?: mutableListOf()

    override fun lore(vararg components: Component): ItemStackElement {
        itemStack.itemMeta = itemStack.itemMeta?.also {
            it.lore(components.toList())
        }
        return this
    }

    override fun stack(): Int = itemStack.amount

    override fun stack(stack: Int): ItemStackElement {
        itemStack.amount = stack
        return this
    }

    override fun model(): Int = itemStack.itemMeta?.customModelData ?: -1

    override fun model(model: Int): ItemStackElement {
        itemStack.itemMeta = itemStack.itemMeta?.also {
            it.setCustomModelData(model)
        }
        return this
    }

    /**
     * True for any enchantment, not only the one that aura adds.
     */
    override fun aura(): Boolean = itemStack.itemMeta?.hasEnchants() ?: false

    override fun aura(aura: Boolean): ItemStackElement {
        itemStack.itemMeta = itemStack.itemMeta?.also {
            if (aura) {
                // Adds level 1 of INFINITY without ignoring level restrictions.
                it.addEnchant(Enchantment.INFINITY, 1, false)
            } else {
                it.removeEnchant(Enchantment.INFINITY)
            }
        }
        return this
    }

    override fun handler(): IVisualkitElement.Handler? = handler

    /**
     * Both handler kinds share one field, so the last one set replaces the other.
     */
    override fun handler(handler: IVisualkitElement.Handler1): ItemStackElement {
        this.handler = handler
        return this
    }

    override fun handler(handler: IVisualkitElement.Handler2): ItemStackElement {
        this.handler = handler
        return this
    }

    override fun sound(): Sound? = sound

    /**
     * Keeps whatever volume and pitch were set before.
     */
    override fun sound(sound: Sound): ItemStackElement {
        this.sound = sound
        return this
    }

    override fun sound(sound: Sound, volume: Float, pitch: Float): ItemStackElement {
        this.sound = sound
        this.volume = volume
        this.pitch = pitch
        return this
    }

    override fun pitch(): Float = pitch

    override fun volume(): Float = volume

    fun asItemStack(): ItemStack = itemStack

    override fun kill() {
    }
}

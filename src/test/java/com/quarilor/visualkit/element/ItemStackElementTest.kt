package com.quarilor.visualkit.element

import net.kyori.adventure.text.Component
import org.bukkit.Material
import org.bukkit.Sound
import org.bukkit.enchantments.Enchantment
import org.bukkit.inventory.ItemStack
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertSame
import kotlin.test.assertTrue

class ItemStackElementTest {
    @Test
    fun `edits the wrapped stack in place`() {
        val stack = ItemStack(Material.DIAMOND)
        val handler = object : IVisualkitElement.Handler1 {}
        val element = ItemStackElement(stack)
            .title(Component.text("Title"))
            .lore(Component.text("Lore"))
            .stack(5)
            .model(3)
            .aura(true)
            .handler(handler)
            .sound(Sound.UI_BUTTON_CLICK, 0.5F, 2F)
        // The element must hand back the very stack it was given, not a copy.
        assertSame(stack, element.asItemStack())
        // The stub's itemMeta is a copy, so these reads see only what the element assigned back.
        val meta = stack.itemMeta!!
        assertEquals(Component.text("Title"), meta.displayName())
        assertEquals(listOf(Component.text("Lore")), meta.lore())
        assertEquals(5, stack.amount)
        assertEquals(3, meta.customModelData)
        assertTrue(meta.hasEnchants())
        assertSame(handler, element.handler())
        assertEquals(listOf(0.5F, 2F), listOf(element.volume(), element.pitch()))
        assertEquals(Sound.UI_BUTTON_CLICK, element.sound(Sound.UI_BUTTON_CLICK).sound())
    }

    @Test
    fun `an AIR stack has no meta, so its title stays empty and model gives -1`() {
        val element = ItemStackElement(ItemStack(Material.AIR)).title(Component.text("Title")).model(3)
        assertEquals(Component.empty(), element.title())
        assertEquals(-1, element.model())
    }

    @Test
    fun `aura(false) takes away Infinity only`() {
        assertFalse(ItemStackElement(ItemStack(Material.PAPER)).aura(true).aura(false).aura())
        val stack = ItemStack(Material.PAPER)
        // Assigned back because itemMeta is a copy; editing it without the set would leave the
        // stack unchanged.
        stack.itemMeta = stack.itemMeta!!.apply { addEnchant(Enchantment.UNBREAKING, 1, false) }
        // aura() is expected to stay true, since Unbreaking remains after aura(false) takes
        // Infinity away.
        assertTrue(ItemStackElement(stack).aura(true).aura(false).aura())
    }
}

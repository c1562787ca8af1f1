// Stand-in for Paper's API, which no registry here serves; a real server gives this class.
package org.bukkit.inventory.meta

import net.kyori.adventure.text.Component
import org.bukkit.enchantments.Enchantment

class ItemMeta {
    private var displayName: Component? = null
    private var lore: List<Component>? = null
    private var modelData = 0
    private val enchants = mutableMapOf<Enchantment, Int>()

    fun displayName(): Component? = displayName

    fun displayName(displayName: Component?) {
        this.displayName = displayName
    }

    fun lore(): List<Component>? = lore

    fun lore(lore: List<Component>?) {
        this.lore = lore?.toList()
    }

    val customModelData: Int
        get() = modelData

    fun setCustomModelData(data: Int?) {
        modelData = data ?: 0
    }

    fun hasEnchants(): Boolean = enchants.isNotEmpty()

    /**
     * ignoreLevelRestriction is ignored, so any level is stored, whereas Bukkit refuses a level
     * outside the enchantment's range unless it is true.
     */
    fun addEnchant(enchantment: Enchantment, level: Int, ignoreLevelRestriction: Boolean): Boolean =
        enchants.put(enchantment, level) != level

    fun removeEnchant(enchantment: Enchantment): Boolean = enchants.remove(enchantment) != null

    internal fun copy(): ItemMeta = ItemMeta().also {
        it.displayName = displayName
        it.lore = lore
        it.modelData = modelData
        it.enchants += enchants
    }
}

// Stand-in for Paper's API, which no registry here serves; a real server gives this class.
package org.bukkit.inventory

import org.bukkit.Material
import org.bukkit.inventory.meta.ItemMeta

class ItemStack(var type: Material, var amount: Int = 1) {
    private var meta = ItemMeta()

    /**
     * As on a real server, reading gives a copy (null for AIR), and only assigning it back edits
     * the stack.
     */
    var itemMeta: ItemMeta?
        get() = if (type == Material.AIR) null else meta.copy()
        set(value) {
            meta = value?.copy() ?: ItemMeta()
        }
}

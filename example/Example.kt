import com.quarilor.mojango.Mojango
import com.quarilor.visualkit.element.ItemStackElement
import mojang.MojangStandIn
import net.kyori.adventure.text.Component
import net.kyori.adventure.text.TextComponent
import org.bukkit.Material
import org.bukkit.inventory.ItemStack
import java.util.UUID

/**
 * Runs each job against the Mojang stand-in from stubs/ and a stand-in ItemStack.
 */
fun main() {
    val standIn = MojangStandIn()
        .addPlayer("Alex", UUID.randomUUID(), slim = true, cape = true)
        .addPlayer("Steve", UUID.randomUUID(), slim = false, cape = false)
    System.setProperty("mojango.api-server", standIn.url)
    System.setProperty("mojango.session-server", standIn.url)

    for (name in listOf("Alex", "Steve")) {
        val account = Mojango.account(name)
        val skin = account.skin!!
        val image = skin.asImage()
        println("${account.uniqueId} ${account.name}")
        println("  skin: ${skin.url} (${skin.model}), ${image.width}x${image.height}")
        println("  cape: ${account.cape?.url ?: "none"}")
    }

    val stack = ItemStack(Material.DIAMOND)
    ItemStackElement(stack)
        .title(Component.text("Diamond"))
        .lore(Component.text("Shiny"), Component.text("Rare"))
        .stack(16)
        .model(7)
        .aura(true)
    // Read only after the chain, since the stub's itemMeta is a copy taken at the moment of
    // reading.
    val meta = stack.itemMeta!!
    val title = (meta.displayName() as TextComponent).content()
    val lore = meta.lore()!!.map { (it as TextComponent).content() }
    println("stack: ${stack.amount} ${stack.type}, title $title, lore $lore")
    println("  model ${meta.customModelData}, enchanted ${meta.hasEnchants()}")

    standIn.close()
}

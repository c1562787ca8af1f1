// Stand-in for Paper's API, which no registry here serves; a real server gives this class.
package org.bukkit

enum class Material {
    AIR,
    DIAMOND,
    PAPER,
}

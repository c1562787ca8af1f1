/*
 * Ages a cached response by its creation time against Mojango.ttl.
 */
package com.quarilor.mojango.http

import com.quarilor.mojango.Mojango

interface Response {
    val url: String

    val timestamp: Long

    fun isActive(): Boolean = System.currentTimeMillis() - timestamp <= Mojango.ttl
}

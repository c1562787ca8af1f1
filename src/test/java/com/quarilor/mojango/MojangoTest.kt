package com.quarilor.mojango

import mojang.MojangStandIn
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFails
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertSame
import kotlin.test.assertTrue

class MojangoTest {
    companion object {
        private val alex = UUID.randomUUID()
        private val steve = UUID.randomUUID()
        private val standIn = MojangStandIn()
            .addPlayer("Alex", alex, slim = true, cape = true)
            .addPlayer("Steve", steve, slim = false, cape = false)

        init {
            System.setProperty("mojango.api-server", standIn.url)
            System.setProperty("mojango.session-server", standIn.url)
        }

        private fun textureUrl(uuid: UUID, kind: String) =
            "${standIn.url}/textures/${uuid.toString().replace("-", "")}/$kind"
    }

    @AfterTest
    fun reset() {
        Mojango.ttl = 300000
        Mojango.rateLimit = 60
    }

    @Test
    fun `account by name gives the account of its UUID, whatever the case`() {
        val account = Mojango.account("Alex")
        assertEquals(alex, account.uniqueId)
        // assertSame, not assertEquals: a name in another case must give the same cached instance.
        assertSame(account, Mojango.account("aLEX"))
    }

    @Test
    fun `account by UUID gives the registered instance`() {
        val uuid = UUID.randomUUID()
        // No player has this UUID, and only identity is checked, with no profile read.
        assertSame(Mojango.account(uuid), Mojango.account(uuid))
    }

    @Test
    fun `an unknown name fails`() {
        assertFails { Mojango.account("Nobody") }
    }

    @Test
    fun `name is the profile's name`() {
        assertEquals("Steve", Mojango.account(steve).name)
    }

    @Test
    fun `skin gives its URL and model`() {
        val slim = Mojango.account(alex).skin!!
        assertEquals(textureUrl(alex, "skin"), slim.url)
        assertTrue(slim.isSlim)
        assertFalse(Mojango.account(steve).skin!!.isSlim)
        assertTrue(Mojango.account(steve).skin!!.isWide)
    }

    @Test
    fun `cape gives its URL, or null without one`() {
        assertEquals(textureUrl(alex, "cape"), Mojango.account(alex).cape!!.url)
        assertNull(Mojango.account(steve).cape)
    }

    @Test
    fun `asImage loads the texture's image`() {
        val skin = Mojango.account(alex).skin!!.asImage()
        val cape = Mojango.account(alex).cape!!.asImage()
        assertEquals(listOf(64, 64, 64, 32), listOf(skin.width, skin.height, cape.width, cape.height))
    }

    @Test
    fun `the cache answers within ttl, and with expired entries over rateLimit`() {
        val account = Mojango.account(steve)
        account.name
        // Taken after name has loaded the profile, so the skin read that follows must be answered
        // from cache with no new request.
        val sent = standIn.requests
        account.skin
        assertEquals(sent, standIn.requests)
        // With ttl -1 every entry counts as expired, so the next read sends exactly one request;
        // after rateLimit is set to 0, the expired entry is expected to be served again instead of
        // being fetched.
        Mojango.ttl = -1
        account.name
        assertEquals(sent + 1, standIn.requests)
        Mojango.rateLimit = 0
        account.name
        assertEquals(sent + 1, standIn.requests)
    }

    @Test
    fun `an application that used the client exits when its main returns`() {
        val java = "${System.getProperty("java.home")}/bin/java"
        // ExampleKt is the class Kotlin makes for Example.kt's top-level main; running it in a new
        // JVM on this classpath shows whether anything the client started keeps the JVM alive once
        // main returns.
        val example = ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "ExampleKt")
            .redirectOutput(ProcessBuilder.Redirect.DISCARD)
            .start()
        val exited = example.waitFor(30, TimeUnit.SECONDS)
        // Kills the child if it is still running, so a hang fails the test without leaving a
        // process behind.
        example.destroyForcibly()
        assertTrue(exited)
        assertEquals(0, example.exitValue())
    }
}

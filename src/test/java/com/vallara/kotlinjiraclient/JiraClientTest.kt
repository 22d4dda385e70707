/*
 * Runs AbstractBaseTest's steps, with String as the field type, against a local server, and adds a
 * check that getMappings suspends instead of blocking its thread.
 */
package com.vallara.kotlinjiraclient

import com.vallara.kotlinhttpclient.api.http.HttpClient
import com.vallara.kotlinjiraclient.api.JiraConfig
import com.vallara.kotlinjiraclient.core.IssueOperator
import com.vallara.standin.StandInServer
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import java.util.concurrent.Executors

/** AbstractBaseTest's steps against the stand-in server, started on a free port. */
class JiraClientTest : AbstractBaseTest<String>() {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Port 0 lets the server take a free port, which is read back from server.port.
            // JiraConfig.httpClient is replaced once, before any step runs, so every operator
            // calls this server.
            val server = StandInServer(0)
            JiraConfig.httpClient = HttpClient("http://localhost:${server.port}", "admin", "admin")
        }
    }

    /** On a single thread, another coroutine runs while getMappings waits for a page. */
    @Test
    fun issueLinks_02GetMappingsSuspends() = Executors.newSingleThreadExecutor().asCoroutineDispatcher().use {
        runBlocking(it) {
            var otherRan = false
            // On the single thread the async block runs first, and launch can set otherRan only
            // while getMappings is suspended, so a blocking call would leave otherRan false.
            val otherRanBeforeMappings = async { IssueOperator.getMappings("$projectId", "$issueTypeId"); otherRan }
            launch { otherRan = true }
            assertTrue(otherRanBeforeMappings.await())
        }
    }
}

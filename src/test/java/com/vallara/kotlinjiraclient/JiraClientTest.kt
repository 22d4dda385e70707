package com.vallara.kotlinjiraclient

import com.vallara.kotlinhttpclient.api.http.HttpClient
import com.vallara.kotlinjiraclient.api.JiraConfig
import com.vallara.standin.StandInServer
import org.junit.BeforeClass

/** AbstractBaseTest's steps against the stand-in server, started on a free port. */
class JiraClientTest : AbstractBaseTest<String>() {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            val server = StandInServer(0)
            JiraConfig.httpClient = HttpClient("http://localhost:${server.port}", "admin", "admin")
        }
    }
}

package com.vallara.kotlinjiraclient.api

import com.vallara.kotlinhttpclient.api.http.HttpClient

/**
 * The client every operator calls. It is built from the settings jira.url, jira.user and
 * jira.password (system properties, else the environment variables JIRA_URL, JIRA_USER and
 * JIRA_PASSWORD, where the password may be an API token); a caller may replace it.
 */
object JiraConfig {
    var httpClient = HttpClient(setting("url"), setting("user"), setting("password"))

    private fun setting(name: String) =
        System.getProperty("jira.$name") ?: System.getenv("JIRA_${name.uppercase()}") ?: ""
}

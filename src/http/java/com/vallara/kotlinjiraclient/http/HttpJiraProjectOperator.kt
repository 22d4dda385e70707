/*
 * Fetches Jira projects from the REST v2 API and converts them to the shared JiraProject model.
 * Each call runs inside an Arrow either block: the client's domain error becomes a
 * JiraClientError, and bind() stops the block there, so only a successful response body reaches
 * conversion.
 */
package com.vallara.kotlinjiraclient.http

import arrow.core.Either
import arrow.core.raise.either
import com.google.gson.reflect.TypeToken
import com.vallara.kotlinatlassianclientcore.common.api.JiraProject
import com.vallara.kotlinjiraclient.api.error.JiraClientError
import com.vallara.kotlinjiraclient.api.interfaces.JiraProjectOperator
import com.vallara.kotlinjiraclient.http.model.HttpJiraProject
import com.vallara.kotlinjiraclient.http.model.toJiraProjects
import com.vallara.kotlinjiraclient.http.util.fromHttpDomainError

class HttpJiraProjectOperator(
    private val context: HttpJiraClientContext
) : JiraProjectOperator {

    override suspend fun getProjects(): Either<JiraClientError, List<JiraProject>> = either {
        // The client is read from the shared context on each call; this class keeps no state of
        // its own.
        val httpClient = context.httpClient

        val httpJiraProjects: List<HttpJiraProject> = httpClient.executeRestList(
            method = "GET",
            httpPath = "/rest/api/2/project",
            headers = emptyMap(),
            body = null,
            contentType = "application/json",
            type = object : TypeToken<List<HttpJiraProject>>() {}.type
        )
            .mapLeft { JiraClientError.fromHttpDomainError(it) }
            .bind().body

        httpJiraProjects.toJiraProjects()
    }

    override suspend fun getProject(projectId: Number): Either<JiraClientError, JiraProject?> = either {
        val httpClient = context.httpClient

        val httpJiraProject: HttpJiraProject? = httpClient.executeRest(
            method = "GET",
            httpPath = "/rest/api/2/project/$projectId",
            headers = emptyMap(),
            body = null,
            contentType = "application/json",
            type = object : TypeToken<HttpJiraProject?>() {}.type
        )
            .mapLeft { JiraClientError.fromHttpDomainError(it) }
            .bind().body

        // A null body yields a successful null result rather than an error.
        httpJiraProject?.toJiraProject()
    }
}

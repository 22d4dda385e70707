/*
 * Looks up users through the shared JiraConfig client: those who may view or be assigned a
 * project's issues, the actors of the project's Administrators role, and the members of the
 * jira-administrators group. The view and assignable lookups share getUsers. The role lookup takes
 * two calls: first the role list, then that role's actors.
 */
package com.vallara.kotlinjiraclient.core

import arrow.core.Either
import arrow.core.computations.either
import com.google.gson.reflect.TypeToken
import com.vallara.kotlinhttpclient.api.http.Page
import com.vallara.kotlinhttpclient.api.http.recursiveRestCallPaginated
import com.vallara.kotlinhttpclient.error.HttpDomainError
import com.vallara.kotlinjiraclient.api.JiraConfig
import com.vallara.kotlinjiraclient.api.model.JiraUser

/**
 * Holds the role's actors, parsed as JiraUser.
 */
private class ProjectRole(val actors: List<JiraUser>)

object JiraUserOperator {

    /** Users that may browse the project's issues. */
    suspend fun getUsersByProjectKey(projectKey: String) =
        getUsers("/rest/api/2/user/viewissue/search", mapOf("projectKey" to projectKey))

    suspend fun getAssignableUsersByProjectKey(projectKey: String) =
        getUsers("/rest/api/2/user/assignable/search", mapOf("project" to projectKey))

    /** The actors of the project's Administrators role, found by name among its roles. */
    suspend fun getProjectAdminUsers(projectKey: String): Either<HttpDomainError, List<JiraUser>> = either {
        // The role list maps role names to role URLs; a missing body is treated as having no
        // roles.
        val roles = JiraConfig.httpClient.executeGet<Map<String, String>>(
            endpoint = "/rest/api/2/project/$projectKey/role",
            params = emptyMap(),
            typeToken = object : TypeToken<Map<String, String>>() {}.type
        ).bind().body ?: mapOf()
        // Only the last segment of the URL is kept as the role id, so .../role/7 requests role/7.
        // If there is no Administrators role, or the role has no actors, the result is an empty
        // list.
        roles["Administrators"]?.let { roleUrl ->
            JiraConfig.httpClient.executeGet<ProjectRole>(
                endpoint = "/rest/api/2/project/$projectKey/role/${roleUrl.substringAfterLast('/')}",
                params = emptyMap(),
                typeToken = ProjectRole::class.java
            ).bind().body?.actors
        } ?: listOf()
    }

    /** Members of the jira-administrators group, every page. */
    suspend fun getSystemAdminUsers(): Either<HttpDomainError, List<JiraUser>> =
        recursiveRestCallPaginated { startAt, maxResults ->
            JiraConfig.httpClient.executeGet<Page<JiraUser>>(
                endpoint = "/rest/api/2/group/member",
                params = mapOf("groupname" to "jira-administrators", "startAt" to "$startAt", "maxResults" to "$maxResults"),
                typeToken = object : TypeToken<Page<JiraUser>>() {}.type
            ).map { it.body!! }
        }

    /**
     * A missing body gives an empty list, so a project with no users and an empty response look
     * alike.
     */
    private suspend fun getUsers(endpoint: String, params: Map<String, String>): Either<HttpDomainError, List<JiraUser>> = either {
        JiraConfig.httpClient.executeGet<List<JiraUser>>(
            endpoint = endpoint,
            params = params,
            typeToken = object : TypeToken<List<JiraUser>>() {}.type
        ).bind().body ?: listOf()
    }
}

/*
 * Reads Jira issue types and their create-screen fields over the REST API through
 * JiraConfig.httpClient, which is read on every call. Each function builds an endpoint from the
 * given ids and passes a Gson TypeToken so the response body is parsed into the matching response
 * model. Inside an Arrow either block, bind returns the HTTP error as the Left and skips the rest
 * of the block. On success, the body is reduced to JiraIssueType or JiraIssueTypeAttribute values.
 */
package com.vallara.kotlinjiraclient.core

import arrow.core.Either
import arrow.core.computations.either
import com.google.gson.reflect.TypeToken
import com.vallara.kotlinhttpclient.error.DomainError
import com.vallara.kotlinhttpclient.error.HttpDomainError
import com.vallara.kotlinjiraclient.api.JiraConfig
import com.vallara.kotlinjiraclient.api.interfaces.IssueTypeOperatorInterface
import com.vallara.kotlinjiraclient.api.model.JiraIssueType
import com.vallara.kotlinjiraclient.api.model.JiraIssueTypeAttribute
import com.vallara.kotlinjiraclient.api.model.JiraIssueTypeAttributesResponse
import com.vallara.kotlinjiraclient.api.model.JiraIssueTypeResponse
import com.vallara.kotlinjiraclient.api.model.JiraIssueTypesResponse

/**
 * A stateless singleton, so concurrent calls share only the HTTP client.
 */
object IssueTypeOperator: IssueTypeOperatorInterface {

    /**
     * For projectId 10000, the request goes to /rest/api/2/issue/createmeta/10000/issuetypes.
     */
    override suspend fun getIssueTypes(projectId: Long): Either<HttpDomainError, List<JiraIssueType>> = either {
        val response = JiraConfig.httpClient
            .executeRest<JiraIssueTypesResponse>(
                method = "GET",
                endpoint = "/rest/api/2/issue/createmeta/$projectId/issuetypes",
                params = emptyMap(),
                payload = null,
                mediaType = "application/json",
                typeToken = object : TypeToken<JiraIssueTypesResponse>() {}.type
            ).bind()
        // A missing body becomes an empty list, so callers cannot tell it apart from a project
        // with no issue types.
        response.body?.values ?: listOf()
    }

    /**
     * Uses executeGet, so no payload or media type is sent.
     */
    override suspend fun getIssueType(issueTypeId: Int): Either<HttpDomainError, JiraIssueType?> = either {
        val response = JiraConfig.httpClient
            .executeGet<JiraIssueTypeResponse>(
                endpoint = "/rest/api/2/issuetype/$issueTypeId",
                params = emptyMap(),
                typeToken = object : TypeToken<JiraIssueTypeResponse>() {}.type
            ).bind()
        // A response without a body yields null instead of an issue type
        response.takeIf { it.body != null }?.let {
            // The !! cannot throw here, because takeIf has already passed only when body is
            // non-null.
            val jiraIssueTypeResponse = it.body!!
            JiraIssueType(jiraIssueTypeResponse.id, jiraIssueTypeResponse.name)
        }
    }

    /**
     * Its Left type is the wider DomainError, unlike the other two functions.
     */
    override suspend fun getAttributesOfIssueType(projectId: Long, issueTypeId: Int): Either<DomainError, List<JiraIssueTypeAttribute>> = either {
        val response = JiraConfig.httpClient
            .executeRest<JiraIssueTypeAttributesResponse>(
                method = "GET",
                endpoint = "/rest/api/2/issue/createmeta/$projectId/issuetypes/$issueTypeId",
                params = emptyMap(),
                payload = null,
                mediaType = "application/json",
                typeToken = object : TypeToken<JiraIssueTypeAttributesResponse>() {}.type
            ).bind()
        // Each attribute keeps only fieldId and name; an absent body or values list gives an empty
        // list.
        response.body?.values
            ?.map { JiraIssueTypeAttribute(it.fieldId, it.name) } ?: listOf()
    }

}

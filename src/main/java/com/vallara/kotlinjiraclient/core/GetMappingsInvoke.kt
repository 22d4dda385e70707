/*
 * Fetches the create-screen fields of one issue type in a project, page by page, and returns a map
 * from each field's name to its id, or the HTTP error.
 */
package com.vallara.kotlinjiraclient.core

import arrow.continuations.generic.SuspendedScope
import arrow.core.Either
import arrow.core.right
import com.google.gson.reflect.TypeToken
import com.vallara.kotlinhttpclient.api.http.Page
import com.vallara.kotlinhttpclient.api.http.recursiveRestCallPaginated
import com.vallara.kotlinhttpclient.error.HttpDomainError
import com.vallara.kotlinjiraclient.api.JiraConfig
import com.vallara.kotlinjiraclient.core.model.HttpMappingField

internal suspend fun getMappingsInvoke(
    scope: SuspendedScope<Either<HttpDomainError, Map<String, String>>>,
    projectId: String,
    issueTypeId: String
) = scope.run {
    val fieldPage = with(GetMappingsEffect(this)) {
        // The paginator passes startIndex and pageSize, which become the startAt and maxResults
        // query parameters of each field-expanding request that returns one typed Page.
        recursiveRestCallPaginated<HttpMappingField> { startIndex: Int, pageSize: Int ->
            JiraConfig.httpClient.executeRest<Page<HttpMappingField>>(
                "GET",
                "/rest/api/2/issue/createmeta/$projectId/issuetypes/$issueTypeId",
                mapOf(
                    "startAt" to startIndex.toString(),
                    "maxResults" to pageSize.toString(),
                    "expand" to "projects.issuetypes.fields"
                ),
                null,
                "application/json",
                object : TypeToken<Page<HttpMappingField>>() {}.type
            ).map { it.body!! }
        }.bind()
    }
    // If two fields share a name, the later field's id wins, so two "Team" fields keep only the
    // second id.
    fieldPage.associateBy({ it.name }, { it.fieldId }).right()
}

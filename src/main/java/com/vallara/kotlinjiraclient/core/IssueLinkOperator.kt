/*
 * Creates and deletes issue links through the REST issueLink endpoint of the shared JiraConfig
 * client. Creation sends the link type name and both issue keys as JSON, and deletion needs the
 * link's id.
 */
package com.vallara.kotlinjiraclient.core

import arrow.core.Either
import arrow.core.computations.either
import com.google.gson.JsonObject
import com.vallara.kotlinhttpclient.error.HttpDomainError
import com.vallara.kotlinjiraclient.api.JiraConfig

object IssueLinkOperator {

    suspend fun createIssueLink(inwardKey: String, outwardKey: String, type: String): Either<HttpDomainError, Unit> = either {
        val jsonBody = JsonObject().apply {
            add("type", JsonObject().apply { addProperty("name", type) })
            add("inwardIssue", JsonObject().apply { addProperty("key", inwardKey) })
            add("outwardIssue", JsonObject().apply { addProperty("key", outwardKey) })
        }
        // The response is bound and dropped, so success gives Right(Unit) and a failed call gives
        // its Left.
        JiraConfig.httpClient.executeRestCall("POST", "/rest/api/2/issueLink", mapOf(), jsonBody.toString(), "application/json").bind()
    }

    suspend fun deleteIssueLink(id: String): Either<HttpDomainError, Unit> = either {
        JiraConfig.httpClient.executeRestCall("DELETE", "/rest/api/2/issueLink/$id", mapOf(), null, "application/json").bind()
    }
}

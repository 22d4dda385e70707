/*
 * Lists an issue's transitions and performs one by id through the REST transitions endpoint of the
 * shared JiraConfig client. Gson parses the listing into Transitions, and performing a transition
 * posts its id as JSON.
 */
package com.vallara.kotlinjiraclient.core

import arrow.core.Either
import arrow.core.computations.either
import com.google.gson.JsonObject
import com.vallara.kotlinhttpclient.error.HttpDomainError
import com.vallara.kotlinjiraclient.api.JiraConfig
import com.vallara.kotlinjiraclient.api.interfaces.JiraTransitionOperatorInterface
import com.vallara.kotlinjiraclient.api.model.JiraTransition

/**
 * Matches the transitions array of the response so that Gson can fill it.
 */
private class Transitions(val transitions: List<JiraTransition>)

object JiraTransitionOperator : JiraTransitionOperatorInterface {

    override suspend fun getAvailableTransitions(issueKey: String): Either<HttpDomainError, List<JiraTransition>> = either {
        // A missing body counts as no transitions, the same as an empty list.
        JiraConfig.httpClient
            .executeGet<Transitions>(
                endpoint = "/rest/api/2/issue/$issueKey/transitions",
                params = emptyMap(),
                typeToken = Transitions::class.java
            ).bind().body?.transitions ?: listOf()
    }

    /** Right(true) once the server has moved the issue. */
    override suspend fun doTransition(issueKey: String, transitionId: String): Either<HttpDomainError, Boolean> = either {
        val jsonBody = JsonObject().apply {
            add("transition", JsonObject().apply { addProperty("id", transitionId) })
        }
        JiraConfig.httpClient.executeRestCall(
            "POST", "/rest/api/2/issue/$issueKey/transitions", mapOf(), jsonBody.toString(), "application/json"
        ).bind()
        // This line runs only when the POST gave no Left, so the result is never false.
        true
    }
}

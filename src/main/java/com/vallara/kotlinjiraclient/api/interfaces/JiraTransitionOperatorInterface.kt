/*
 * Declares listing an issue's transitions and performing one by its id. Both suspend and have an
 * HttpDomainError on their Left.
 */
package com.vallara.kotlinjiraclient.api.interfaces

import arrow.core.Either
import com.vallara.kotlinhttpclient.error.HttpDomainError
import com.vallara.kotlinjiraclient.api.model.JiraTransition

interface JiraTransitionOperatorInterface {
    suspend fun getAvailableTransitions(issueKey: String): Either<HttpDomainError, List<JiraTransition>>
    suspend fun doTransition(issueKey: String, transitionId: String): Either<HttpDomainError, Boolean>
}

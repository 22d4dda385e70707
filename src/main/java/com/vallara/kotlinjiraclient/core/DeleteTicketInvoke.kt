/*
 * Deletes a Jira issue by key with an HTTP DELETE and yields Unit, or the HTTP error as Left.
 */
package com.vallara.kotlinjiraclient.core

import arrow.continuations.generic.SuspendedScope
import arrow.core.Either
import arrow.core.right
import com.vallara.kotlinhttpclient.error.HttpDomainError
import com.vallara.kotlinjiraclient.api.JiraConfig

internal suspend fun deleteTicketInvoke(
    scope: SuspendedScope<Either<HttpDomainError, Unit>>,
    ticketKey: String
) = scope.run {
    // bind() leaves the scope early with the call's error, so Unit.right() is reached only when
    // the delete succeeded.
    with(DeleteTicketEffect(this)) {
        JiraConfig.httpClient.executeRestCall(
            "DELETE",
            "/rest/api/2/issue/$ticketKey",
            emptyMap(),
            null,
            "application/json"
        ).bind()
    }
    Unit.right()
}

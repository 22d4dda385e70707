/*
 * Returns an issue's raw JSON looked up by key, or null when the lookup fails.
 */
package com.vallara.kotlinjiraclient

import arrow.core.Either
import com.google.gson.JsonObject
import com.vallara.kotlinjiraclient.core.IssueOperator

suspend fun getIssueLinksJsonResponse(ticketKey: String): JsonObject? {
    // The parser ignores its map argument and passes the JSON through unchanged as Right.
    return IssueOperator.getTicketByKey(ticketKey, { json: JsonObject, _: Map<String, String> ->
        Either.Right(json)
    }).orNull()
}

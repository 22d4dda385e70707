/*
 * Fetches one issue by key from the REST issue endpoint, expanding field names and transitions,
 * then hands it to the caller's parser. A 404 or a body without an id gives Right(null). Any other
 * HTTP error, or a parser error, short-circuits as Left.
 */
package com.vallara.kotlinjiraclient.core

import arrow.continuations.generic.DelimitedScope
import arrow.core.Either
import arrow.core.getOrHandle
import arrow.core.left
import arrow.core.right
import arrow.core.computations.EitherEffect
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.vallara.kotlinhttpclient.error.HttpDomainError
import com.vallara.kotlinjiraclient.api.JiraConfig

suspend fun <A> getTicketByKeyInvoke(
    key: String,
    parser: suspend (JsonObject, Map<String, String>) -> Either<HttpDomainError, A>,
    control: DelimitedScope<Either<HttpDomainError, A>>
): Either<HttpDomainError, A?> =
    EitherEffect<HttpDomainError, A> { control }.run {
        val successResponse = JiraConfig.httpClient.executeGetCall(
            url = "/rest/api/2/issue/$key",
            queryParams = mapOf("expand" to "names,transitions")
        ).map { it.body }.getOrHandle {
            // An unknown issue key yields an empty result instead of an error
            if (it.statusCode == 404) return null.right()
            // Any status other than 404 ends the computation with that error.
            it.left().bind()
        }

        val jObject = JsonParser.parseString(successResponse).asJsonObject
        // A body without an id is treated like a missing ticket.
        if (!jObject.has("id")) return null.right()
        val names: JsonObject = jObject.get("names").asJsonObject
        // Turns names from field id to display name into display name to field id, e.g.
        // {"customfield_1": "Points"} becomes {"Points": "customfield_1"}; with duplicate display
        // names, the later entry wins.
        val nameIdMap = names.keySet().map { names.get(it).asString to it }.associate { it }

        parser(jObject, nameIdMap).bind().right()
    }

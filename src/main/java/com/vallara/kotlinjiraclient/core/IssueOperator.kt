// Reset, which opens the scopes the *Invoke pieces take, is internal to arrow-continuations.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.vallara.kotlinjiraclient.core

import arrow.continuations.Reset
import arrow.continuations.generic.DelimitedScope
import arrow.core.Either
import arrow.core.computations.either
import arrow.core.right
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.vallara.kotlinhttpclient.error.HttpDomainError
import com.vallara.kotlinjiraclient.api.JiraConfig

/**
 * Issues by key and by JQL, created, changed and deleted. Each issue found goes through the
 * caller's parser with the map of field names to field ids.
 */
object IssueOperator {

    suspend fun <A> getTicketByKey(
        key: String,
        parser: suspend (JsonObject, Map<String, String>) -> Either<HttpDomainError, A>
    ): Either<HttpDomainError, A?> = Reset.suspended { getTicketByKeyInvoke<A?>(key, parser, this) }

    suspend fun <A> getTicketByJQL(
        jql: String,
        parser: suspend (JsonObject, Map<String, String>) -> Either<HttpDomainError, A>
    ): Either<HttpDomainError, A?> = Reset.suspended { getTicketByJqlInvoke<HttpDomainError, A?>(jql, parser, this) }

    /**
     * Every page of the search. A failed request reaches the caller as a Left of the parser's own
     * error type E, which for this library's parsers is HttpDomainError.
     */
    suspend fun <E, A> getTicketsByJQL(
        jql: String,
        parser: suspend (JsonObject, Map<String, String>) -> Either<E, A>
    ): Either<E, List<A>> = either {
        val tickets = mutableListOf<A>()
        do {
            val (total, page) = search(jql, tickets.size, 50, parser).bind()
            tickets += page
        } while (page.isNotEmpty() && tickets.size < total)
        tickets
    }

    suspend fun <E, A> getTicketsByJQLPaginated(
        jql: String,
        startAt: Int,
        maxResults: Int,
        parser: suspend (JsonObject, Map<String, String>) -> Either<E, A>
    ): Either<E, List<A>> = search(jql, startAt, maxResults, parser).map { it.second }

    suspend fun <A> getTicketsByIssueType(
        projectId: Long,
        issueTypeId: Int,
        parser: suspend (JsonObject, Map<String, String>) -> Either<HttpDomainError, A>
    ): Either<HttpDomainError, List<A>> = Reset.suspended {
        // The invoke binds only Lefts into its scope, so the scope of the list serves it.
        @Suppress("UNCHECKED_CAST")
        getTicketsByIssueTypeInvoke(projectId.toInt(), issueTypeId, parser, this as DelimitedScope<Either<HttpDomainError, A>>)
    }

    suspend fun <A> getTicketsByIssueTypePaginated(
        projectId: Long,
        issueTypeId: Int,
        startAt: Int,
        maxResults: Int,
        parser: suspend (JsonObject, Map<String, String>) -> Either<HttpDomainError, A>
    ): Either<HttpDomainError, List<A>> = Reset.suspended {
        with(GetTicketsByIssueTypePaginatedEffect(this)) {
            getTicketsByJQLPaginated("project=$projectId AND issueType=$issueTypeId", startAt, maxResults, parser).bind().right()
        }
    }

    suspend fun deleteTicket(key: String): Either<HttpDomainError, Unit> = Reset.suspended { deleteTicketInvoke(this, key) }

    /** Field names to field ids of the fields that an issue of the type can be created with. */
    suspend fun getMappings(projectId: String, issueTypeId: String): Either<HttpDomainError, Map<String, String>> =
        Reset.suspended { getMappingsInvoke(this, projectId, issueTypeId) }

    /** Creates an issue from field ids and their values and returns its key. */
    suspend fun createTicket(projectId: Long, issueTypeId: Int, fields: Map<String, Any?>): Either<HttpDomainError, String> = either {
        val allFields = fields + mapOf("project" to mapOf("id" to "$projectId"), "issuetype" to mapOf("id" to "$issueTypeId"))
        val response = JiraConfig.httpClient.executeRestCall(
            "POST", "/rest/api/2/issue", mapOf(), Gson().toJson(mapOf("fields" to allFields)), "application/json"
        ).bind()
        JsonParser.parseString(response.body).asJsonObject["key"].asString
    }

    /** Sets the given field ids to their values. */
    suspend fun updateTicket(key: String, fields: Map<String, Any?>): Either<HttpDomainError, Unit> = either {
        JiraConfig.httpClient.executeRestCall(
            "PUT", "/rest/api/2/issue/$key", mapOf(), Gson().toJson(mapOf("fields" to fields)), "application/json"
        ).bind()
    }

    /** One page of a search: the total of matches and the parsed issues of the page. */
    private suspend fun <E, A> search(
        jql: String,
        startAt: Int,
        maxResults: Int,
        parser: suspend (JsonObject, Map<String, String>) -> Either<E, A>
    ): Either<E, Pair<Int, List<A>>> = Reset.suspended {
        with(GetTicketByJqlEffect(this)) {
            @Suppress("UNCHECKED_CAST")
            val response = JiraConfig.httpClient.executeGetCall(
                "/rest/api/2/search",
                mapOf("jql" to jql, "startAt" to "$startAt", "maxResults" to "$maxResults", "expand" to "names")
            ).mapLeft { it as E }.bind()
            val result = JsonParser.parseString(response.body).asJsonObject
            val names = result["names"].asJsonObject
            val nameIdMap = names.keySet().associateBy { names[it].asString }
            (result["total"].asInt to result["issues"].asJsonArray.map { parser(it.asJsonObject, nameIdMap).bind() }).right()
        }
    }
}

/*
 * Wraps the Jira REST comment endpoints for one issue: it reads every comment page by page, and
 * creates, updates or deletes a single comment. Each method runs in Arrow's either block, so
 * bind() on the shared JiraConfig.httpClient call ends the method early with that HttpDomainError
 * as Left. Otherwise the parsed list or Unit comes back as Right. Create and update send a
 * Gson-built JSON object whose only property is body.
 */
package com.vallara.kotlinjiraclient.core

import arrow.core.Either
import arrow.core.computations.either
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.vallara.kotlinhttpclient.error.HttpDomainError
import com.vallara.kotlinjiraclient.api.JiraConfig
import com.vallara.kotlinjiraclient.api.interfaces.CommentOperatorInterface
import com.vallara.kotlinjiraclient.api.model.IssueComment

object CommentOperator: CommentOperatorInterface {
    override suspend fun getComments(issueKey: String): Either<HttpDomainError, List<IssueComment>> = either {
        val commentsToLoad = 1000
        var startAt = 0
        var commentObjects: List<IssueComment> = listOf()
        // Page through the comments until all of them are loaded
        do {
            val response = JiraConfig.httpClient.executeGetCall(
                "/rest/api/2/issue/$issueKey/comment",
                mapOf("startAt" to startAt.toString(), "maxResults" to commentsToLoad.toString())
            ).bind()
            val json = response.body as String
            val jsonObject = JsonParser.parseString(json).asJsonObject

            val total = jsonObject["total"].asInt
            // The next offset is the server's reported startAt plus the page size, not the count
            // actually returned; with total 2500 the requests start at 0, 1000 and 2000, then 3000
            // ends the loop.
            startAt = jsonObject["startAt"].asInt + commentsToLoad
            // When total is 0, the comments array is never read.
            val currentComments = if (total == 0) {
                listOf()
            } else {
                jsonObject["comments"].asJsonArray.map {
                    val obj = it.asJsonObject
                    val id = obj["id"].asString
                    val body = obj["body"].asString
                    // The author is taken from the nested author object's name field.
                    val author = obj["author"].asJsonObject["name"].asString
                    val created = obj["created"].asString
                    IssueComment(id, body, author, created)
                }
            }
            // plus returns a new list, so pages are kept in request order.
            commentObjects = commentObjects.plus(currentComments)
        } while (startAt < total)
        commentObjects
    }

    override suspend fun createComment(issueKey: String, content: String): Either<HttpDomainError, Unit> = either {
        val jsonBody = JsonObject().apply {
            addProperty("body", content)
        }
        JiraConfig.httpClient.executeRestCall("POST", "/rest/api/2/issue/$issueKey/comment", mapOf(), jsonBody.toString(), "application/json").bind()
    }

    override suspend fun updateComment(issueKey: String, commentId: String, content: String): Either<HttpDomainError, Unit> = either {
        val jsonBody = JsonObject().apply {
            addProperty("body", content)
        }
        JiraConfig.httpClient.executeRestCall("PUT", "/rest/api/2/issue/$issueKey/comment/$commentId", mapOf(), jsonBody.toString(), "application/json").bind()
    }

    override suspend fun deleteComment(issueKey: String, id: String): Either<HttpDomainError, Unit> = either {
        // DELETE sends no body; only the path identifies the comment.
        JiraConfig.httpClient.executeRestCall("DELETE", "/rest/api/2/issue/$issueKey/comment/$id", mapOf(), null, "application/json").bind()
    }
}

/*
 * Declares the comment calls on an issue by its key: list, create, update by comment id and delete
 * by id. Each call suspends and has an HttpDomainError on its Left.
 */
package com.vallara.kotlinjiraclient.api.interfaces

import arrow.core.Either
import com.vallara.kotlinhttpclient.error.HttpDomainError
import com.vallara.kotlinjiraclient.api.model.IssueComment

interface CommentOperatorInterface {
    suspend fun getComments(issueKey: String): Either<HttpDomainError, List<IssueComment>>
    suspend fun createComment(issueKey: String, content: String): Either<HttpDomainError, Unit>
    suspend fun updateComment(issueKey: String, commentId: String, content: String): Either<HttpDomainError, Unit>
    suspend fun deleteComment(issueKey: String, id: String): Either<HttpDomainError, Unit>
}

/*
 * Deletes the given comment from issue TEST-1 by its id and returns the operator's result
 * unchanged.
 */
package com.vallara.kotlinjiraclient

import com.vallara.kotlinjiraclient.api.model.IssueComment
import com.vallara.kotlinjiraclient.core.CommentOperator

suspend fun deleteCommentResponse(commentToDelete: IssueComment) =
    CommentOperator.deleteComment("TEST-1", commentToDelete.id)

/*
 * Sets the text of the given comment on TEST-1 to "Test-Update". Only the comment's id is used,
 * and CommentOperator's result is returned unchanged.
 */
package com.vallara.kotlinjiraclient

import com.vallara.kotlinjiraclient.api.model.IssueComment
import com.vallara.kotlinjiraclient.core.CommentOperator

internal suspend fun updateCommentResponse(commentToUpdate: IssueComment) = CommentOperator.updateComment("TEST-1", commentToUpdate.id, "Test-Update")

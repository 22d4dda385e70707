/*
 * Adds a comment reading "Test" to issue TEST-1 and returns CommentOperator's result unchanged.
 */
package com.vallara.kotlinjiraclient

import com.vallara.kotlinjiraclient.core.CommentOperator

internal suspend fun createCommentResponse() = CommentOperator.createComment("TEST-1", "Test")

/*
 * Reads the comments on issue TEST-1, giving null when the operator returns an error.
 */
package com.vallara.kotlinjiraclient

import com.vallara.kotlinjiraclient.core.CommentOperator

suspend fun commentsBeforeDeletion() = CommentOperator.getComments("TEST-1").orNull()
